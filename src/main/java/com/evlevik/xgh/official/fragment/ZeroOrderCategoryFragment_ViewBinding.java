/*
 * Connects ZeroOrderCategoryFragment's four view fields to views found by id in the given root,
 * sends clicks on search_bt to the fragment's onClick, and undoes both on unbind. view2 keeps the
 * search button so that unbind can remove its listener.
 */
package com.evlevik.xgh.official.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;
import com.dalvetro.widget.tablayout.SlidingTabLayout;

public class ZeroOrderCategoryFragment_ViewBinding implements Unbinder {
  public ZeroOrderCategoryFragment target;

  public View view2;

  @UiThread
  public ZeroOrderCategoryFragment_ViewBinding(final ZeroOrderCategoryFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field or method when its id is absent from the
    // layout.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.homeStatusBar = Utils.findRequiredView(source, R.id.home_statusBar, "field 'homeStatusBar'");
    target.topicTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_topic, "field 'topicTabLayout'", SlidingTabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.search_bt, "method 'onClick'");
    view2 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding one to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZeroOrderCategoryFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.homeStatusBar = null;
    target.topicTabLayout = null;
    target.viewPage = null;

    // Removing the listener drops the button's reference to the fragment through it.
    view2.setOnClickListener(null);
    view2 = null;
  }
}
