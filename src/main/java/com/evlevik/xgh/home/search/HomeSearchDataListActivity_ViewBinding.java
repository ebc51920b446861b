/*
 * Assigns HomeSearchDataListActivity's six view fields from the layout by id, and clears them
 * again in unbind. Each lookup is a required lookup, so a missing id or a view of the wrong class
 * fails at bind time with a message naming the field.
 */
package com.evlevik.xgh.home.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;
import com.dalvetro.widget.tablayout.SlidingTabLayout;

public class HomeSearchDataListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live. unbind clears it first.
   */
  public HomeSearchDataListActivity target;

  @UiThread
  public HomeSearchDataListActivity_ViewBinding(HomeSearchDataListActivity target) {
    // Searches the window's decor view, so it has to run after setContentView has put the layout
    // in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSearchDataListActivity_ViewBinding(HomeSearchDataListActivity target, View source) {
    this.target = target;

    target.mTab = Utils.findRequiredViewAsType(source, R.id.tablayout_fix, "field 'mTab'", SlidingTabLayout.class);
    target.llFix = Utils.findRequiredViewAsType(source, R.id.ll_fix, "field 'llFix'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'mViewPager'", ViewPager.class);
    // rl_search is bound as a plain View, so no type cast is checked for it.
    target.rl_search = Utils.findRequiredView(source, R.id.rl_search, "field 'rl_search'");
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSearchDataListActivity target = this.target;
    // A second unbind throws here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.llFix = null;
    target.mViewPager = null;
    target.rl_search = null;
    target.tv_search = null;
    target.iv_back = null;
  }
}
