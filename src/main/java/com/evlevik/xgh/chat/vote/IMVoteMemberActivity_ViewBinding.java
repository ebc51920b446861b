/*
 * Connects IMVoteMemberActivity's tab strip and pager fields to views in its layout, and clears
 * them again on unbind. The one-argument constructor looks the views up in the activity window's
 * decor view. findRequiredViewAsType throws if an id is missing or the view has another type.
 */
package com.evlevik.xgh.chat.vote;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;
import com.dalvetro.widget.tablayout.SlidingTabLayout;

public class IMVoteMemberActivity_ViewBinding implements Unbinder {
  public IMVoteMemberActivity target;

  @UiThread
  public IMVoteMemberActivity_ViewBinding(IMVoteMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMVoteMemberActivity_ViewBinding(IMVoteMemberActivity target, View source) {
    this.target = target;

    target.topicTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_topic, "field 'topicTabLayout'", SlidingTabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMVoteMemberActivity target = this.target;
    // target is nulled on the first call, so a second unbind ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicTabLayout = null;
    target.viewPage = null;
  }
}
