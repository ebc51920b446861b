/*
 * Binds the coupon screen's tab layout and view pager by id into the activity's public fields, and
 * clears them on unbind. The one-argument constructor searches the window's decor view, so the
 * content view must already be set.
 */
package com.evlevik.xgh.pay.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;
import com.dalvetro.widget.tablayout.SlidingTabLayout;

public class MyCouponsListActivity_ViewBinding implements Unbinder {
  public MyCouponsListActivity target;

  @UiThread
  public MyCouponsListActivity_ViewBinding(MyCouponsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCouponsListActivity_ViewBinding(MyCouponsListActivity target, View source) {
    this.target = target;

    target.topicTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_topic, "field 'topicTabLayout'", SlidingTabLayout.class);
    // A required lookup fails, naming the field, if the id is missing or is not a ViewPager.
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind throw at the check above.
    this.target = null;

    target.topicTabLayout = null;
    target.viewPage = null;
  }
}
