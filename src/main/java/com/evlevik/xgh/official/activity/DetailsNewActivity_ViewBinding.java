/*
 * Binds the views of a details screen to fields of DetailsNewActivity and routes taps on nine
 * views to the activity's onClick. The constructor looks up each view by id under a root view and
 * casts it where the field needs a subtype. It then assigns the view to the target, and for
 * clickable views it keeps its own reference so the listener can be removed later. unbind reverses
 * this and may run only once: it clears the activity's fields and then detaches every click
 * listener it set.
 */
package com.evlevik.xgh.official.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;
import com.dalvetro.widget.image.CircleImageView;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import com.dalvetro.widget.roundwidget.RoundedImageView;
import com.dalvetro.widget.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;

public class DetailsNewActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  public DetailsNewActivity target;

  /**
   * The nine View fields below hold the clickable views, so unbind can detach their listeners
   * after the activity's own fields are cleared; ivShareView has no matching activity field at
   * all.
   */
  public View expansionIvView;

  public View ivBackView;

  public View topFollowView;

  public View followBtView;

  public View infoTypeView;

  public View btn1View;

  public View btn2View;

  public View btn3View;

  public View ivShareView;

  @UiThread
  public DetailsNewActivity_ViewBinding(DetailsNewActivity target) {
    // Uses the window's decor view as the search root, so every id must already be in the
    // activity's content hierarchy; call only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsNewActivity_ViewBinding(final DetailsNewActivity target, View source) {
    // Stored first so unbind has a target; a failed lookup below throws before the binding is
    // returned, and fields assigned before that point stay set.
    this.target = target;

    // Reused for each view that is both a field and a click source, so one lookup serves the cast,
    // the saved reference and the listener.
    View view;
    // findRequiredViewAsType throws an IllegalStateException when the id is missing or the view is
    // not of the given class; the quoted text only names the binding in that error message.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    target.tvMyLinkMan = Utils.findRequiredViewAsType(source, R.id.tv_my_link_man, "field 'tvMyLinkMan'", TextView.class);
    // Plain findRequiredView is used where the activity field is a bare View, so no cast is
    // needed.
    target.recommendInfo = Utils.findRequiredView(source, R.id.recommend_info, "field 'recommendInfo'");
    target.layUserInfo = Utils.findRequiredViewAsType(source, R.id.lay_user_info, "field 'layUserInfo'", RelativeLayout.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ViewPager.class);
    target.homeStatusBar = Utils.findRequiredView(source, R.id.home_statusBar, "field 'homeStatusBar'");
    target.topicTabLayout = Utils.findRequiredViewAsType(source,R.id.tl_topic, "field 'topicTabLayout'", SlidingTabLayout.class);
    target.header = Utils.findRequiredViewAsType(source,R.id.abl_header, "field 'header'", AppBarLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source,R.id.root_view, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.userInfoView = Utils.findRequiredView(source, R.id.view_user_info, "field 'userInfoView'");
    target.recommendRv = Utils.findRequiredViewAsType(source, R.id.recyclerView_recommend, "field 'recommendRv'", RecyclerView.class);
    // For clickable views the lookup message names both the field and onClick, so a missing id is
    // reported against both bindings.
    view = Utils.findRequiredView(source, R.id.expansion_iv, "field 'expansionIv' and method 'onClick'");
    target.expansionIv = Utils.castView(view, R.id.expansion_iv, "field 'expansionIv'", ImageView.class);
    expansionIvView = view;
    // ButterKnife's DebouncingOnClickListener lets only one click through until the main thread
    // runs its next queued task, so a quick double tap calls onClick once; every clickable view
    // here forwards to the same onClick, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.headIv = Utils.findRequiredViewAsType(source,R.id.im_headbg, "field 'headIv'", ImageView.class);
    target.toolbar_view = Utils.findRequiredView(source, R.id.rl_tool_bar, "field 'toolbar_view'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view,R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivHeaderTop = Utils.findRequiredViewAsType(source,R.id.iv_header_top, "field 'ivHeaderTop'", RoundedImageView.class);
    target.userName = Utils.findRequiredViewAsType(source,R.id.user_top_name, "field 'userName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_follow, "field 'topFollow' and method 'onClick'");
    target.topFollow = Utils.castView(view,R.id.top_follow, "field 'topFollow'", ImageView.class);
    topFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.topSearch = Utils.findRequiredViewAsType(source,R.id.top_search, "field 'topSearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.follow_bt, "field 'followBt' and method 'onClick'");
    target.followBt = Utils.castView(view, R.id.follow_bt, "field 'followBt'", ImageView.class);
    followBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.certInfo = Utils.findRequiredViewAsType(source,R.id.cert_info, "field 'certInfo'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source,R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", HnSwipeRefreshLayout.class);
    target.hnErrorLayout = Utils.findRequiredView(source, R.id.hnErrorLayout, "field 'hnErrorLayout'");
    target.unionInfo = Utils.findRequiredViewAsType(source,R.id.union_info, "field 'unionInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_type, "field 'infoType' and method 'onClick'");
    target.infoType = Utils.castView(view, R.id.info_type, "field 'infoType'", ImageView.class);
    infoTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn_1 to btn_3 are stored as plain Views, so the same object goes into the activity field
    // and the listener-tracking field without a cast.
    view = Utils.findRequiredView(source, R.id.btn_1, "field 'btn_1' and method 'onClick'");
    target.btn_1 = view;
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "field 'btn_2' and method 'onClick'");
    target.btn_2 = view;
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_3, "field 'btn_3' and method 'onClick'");
    target.btn_3 = view;
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The icon and label parts of the three buttons are bound without listeners; only the btn_1 to
    // btn_3 containers receive taps.
    target.btn_iv1 = Utils.findRequiredView(source, R.id.btn_iv1, "field 'btn_iv1'");
    target.btn_iv2 = Utils.findRequiredView(source, R.id.btn_iv2, "field 'btn_iv2'");
    target.btn_iv3 = Utils.findRequiredView(source, R.id.btn_iv3, "field 'btn_iv3'");
    target.btn_tv1 = Utils.findRequiredViewAsType(source,R.id.btn_tv1, "field 'btn_tv1'", TextView.class);
    target.btn_tv2 = Utils.findRequiredViewAsType(source,R.id.btn_tv2, "field 'btn_tv2'", TextView.class);
    target.btn_tv3 = Utils.findRequiredViewAsType(source,R.id.btn_tv3, "field 'btn_tv3'", TextView.class);
    target.bottomBtView = Utils.findRequiredView(source, R.id.bottom_bt_view, "field 'bottomBtView'");
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    // iv_share is bound only for its click; the activity keeps no field for it, so ivShareView is
    // the only reference used to detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases the activity's views so that this binding no longer holds them; a second call finds
   * target null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    DetailsNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared up front; the local copy keeps the activity reachable for the field resets below.
    this.target = null;

    // Every view field the constructor assigned is reset, including the clickable ones, whose
    // listeners are removed separately below.
    target.ivHeader = null;
    target.tvMyLinkMan = null;
    target.recommendInfo = null;
    target.layUserInfo = null;
    target.tvLikeNum = null;
    target.tvFollowNum = null;
    target.viewPage = null;
    target.homeStatusBar = null;
    target.topicTabLayout = null;
    target.header = null;
    target.coordinatorLayout = null;
    target.userInfoView = null;
    target.recommendRv = null;
    target.expansionIv = null;
    target.headIv = null;
    target.toolbar_view = null;
    target.iv_back = null;
    target.ivHeaderTop = null;
    target.userName = null;
    target.topFollow = null;
    target.topSearch = null;
    target.followBt = null;
    target.certInfo = null;
    target.swipeRefreshLayout = null;
    target.hnErrorLayout = null;
    target.unionInfo = null;
    target.infoType = null;
    target.btn_1 = null;
    target.btn_2 = null;
    target.btn_3 = null;
    target.btn_iv1 = null;
    target.btn_iv2 = null;
    target.btn_iv3 = null;
    target.btn_tv1 = null;
    target.btn_tv2 = null;
    target.btn_tv3 = null;
    target.bottomBtView = null;
    target.bottomLine = null;

    // Listeners are detached through the binding's own references because the activity fields were
    // just nulled; each view drops its DebouncingOnClickListener, which held the activity.
    expansionIvView.setOnClickListener(null);
    expansionIvView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    topFollowView.setOnClickListener(null);
    topFollowView = null;
    followBtView.setOnClickListener(null);
    followBtView = null;
    infoTypeView.setOnClickListener(null);
    infoTypeView = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
    // The share view is detached last; its reference existed only in this binding.
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
