/*
 * Assigns back, topicTabLayout and viewPage by id and routes taps on search_bt to the activity's
 * onClick. unbind nulls those fields and detaches the click listener.
 */
package com.evlevik.xgh.official.activity;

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

public class ZeroOrderCategoryActivity_ViewBinding implements Unbinder {
  public ZeroOrderCategoryActivity activity;

  public View searchButton;

  @UiThread
  public ZeroOrderCategoryActivity_ViewBinding(ZeroOrderCategoryActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ZeroOrderCategoryActivity_ViewBinding(final ZeroOrderCategoryActivity activity, View source) {
    this.activity = activity;

    View view;
    activity.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    activity.topicTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_topic, "field 'topicTabLayout'", SlidingTabLayout.class);
    activity.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ViewPager.class);
    // The button is kept in a field only so unbind can detach its listener; the message names the
    // method that needs this view.
    view = Utils.findRequiredView(source, R.id.search_bt, "method 'onClick'");
    searchButton = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap opens the search screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZeroOrderCategoryActivity activity = this.activity;
    // activity is nulled on the first call, so a second unbind throws.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.back = null;
    activity.topicTabLayout = null;
    activity.viewPage = null;

    // Detaching the listener drops the anonymous class's reference to the activity, so the button
    // no longer keeps it alive.
    searchButton.setOnClickListener(null);
    searchButton = null;
  }
}
