/*
 * Connects a NewsFragment to its layout: the constructor fills homeStatusBar, mTab and mViewPager
 * from the source view and attaches a debouncing click listener to add_btn that forwards to
 * NewsFragment.onClick. unbind clears the target, the three fields and the listener, and throws if
 * called a second time.
 */
package com.evlevik.xgh.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;
import com.evlevik.xgh.widget.CustomScrollViewPager;
import com.dalvetro.widget.tablayout.SlidingTabLayout;

public class NewsFragment_ViewBinding implements Unbinder {
  public NewsFragment target;

  /**
   * Kept so unbind can detach the click listener; the button itself is not stored on the fragment.
   */
  public View addBtnView;

  @UiThread
  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    target.homeStatusBar = Utils.findRequiredView(source, R.id.home_statusBar, "field 'homeStatusBar'");
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab_news, "field 'mTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'mViewPager'", CustomScrollViewPager.class);
    addBtnView = Utils.findRequiredView(source, R.id.add_btn, "method 'onClick'");
    addBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeStatusBar = null;
    target.mTab = null;
    target.mViewPager = null;

    addBtnView.setOnClickListener(null);
    addBtnView = null;
  }
}
