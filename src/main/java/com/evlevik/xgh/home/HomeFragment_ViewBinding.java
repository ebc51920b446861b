/*
 * Binds the views of a HomeFragment's layout to its fields and wires a debounced click handler,
 * then releases them again. The constructor looks up each required view in the source view by id
 * and assigns it to the fragment, and sends clicks on the search title to the fragment's onClick.
 * Calling unbind clears those fields and the listener, and it may run only once per binding.
 */
package com.evlevik.xgh.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;
import com.evlevik.xgh.widget.HnErrorLayout;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a second call.
   */
  public HomeFragment target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  public View titleSearchView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", HnSwipeRefreshLayout.class);
    target.hnErrorLayout = Utils.findRequiredViewAsType(source, R.id.hnErrorLayout, "field 'hnErrorLayout'", HnErrorLayout.class);
    target.rv_bottom_list = Utils.findRequiredViewAsType(source, R.id.rv_bottom_list, "field 'rv_bottom_list'", RecyclerView.class);
    target.homeStatusBar = Utils.findRequiredView(source, R.id.home_statusBar, "field 'homeStatusBar'");
    target.locationCity = Utils.findRequiredViewAsType(source, R.id.location_city, "field 'locationCity'", TextView.class);
    titleSearchView = Utils.findRequiredView(source, R.id.home_title_search, "method 'onClick'");
    titleSearchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.hnErrorLayout = null;
    target.rv_bottom_list = null;
    target.homeStatusBar = null;
    target.locationCity = null;

    // Removing the listener stops clicks from reaching a fragment that is no longer bound.
    titleSearchView.setOnClickListener(null);
    titleSearchView = null;
  }
}
