/*
 * Assigns topicTabLayout and viewPage of UnionMemberActivity by id, searching the decor view
 * unless a root view is passed in. unbind nulls both fields and clears target.
 */
package com.evlevik.xgh.cert.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;
import com.dalvetro.widget.tablayout.SlidingTabLayout;

public class UnionMemberActivity_ViewBinding implements Unbinder {
  private UnionMemberActivity target;

  @UiThread
  public UnionMemberActivity_ViewBinding(UnionMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnionMemberActivity_ViewBinding(UnionMemberActivity target, View source) {
    this.target = target;

    target.topicTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_topic, "field 'topicTabLayout'", SlidingTabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnionMemberActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicTabLayout = null;
    target.viewPage = null;
  }
}
