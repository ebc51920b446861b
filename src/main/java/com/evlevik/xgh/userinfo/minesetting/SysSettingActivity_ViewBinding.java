/*
 * Connects SysSettingActivity to its layout. The constructor looks up twelve required views under
 * a root view, stores five of them in the activity's fields, and gives all twelve a debouncing
 * click listener that forwards to target.onClick. unbind reverses this: it clears the activity's
 * fields, detaches every listener and drops the view references. A second call to unbind throws.
 */
package com.evlevik.xgh.userinfo.minesetting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;
import com.evlevik.xgh.widget.CommonCheckSelectLayout;
import com.evlevik.xgh.widget.UserInfoEditItemLayout;

/**
 * One instance serves one activity; after unbind it cannot be reused, because target is cleared.
 */
public class SysSettingActivity_ViewBinding implements Unbinder {
  public SysSettingActivity target;

  /**
   * Each of these View fields keeps a reference to a clicked view only so that unbind can remove
   * its listener later; they are separate from the activity's own fields.
   */
  public View aboutAppView;

  public View cleanCacheView;

  public View upDataView;

  public View loginOutView;

  public View notificationAcceptView;

  public View laySafeSettingView;

  public View addressBookSettingView;

  public View layPersonSettingView;

  public View layPhoneSettingView;

  public View layPwdSettingView;

  public View layCertSettingView;

  public View loginOutAllView;

  @UiThread
  public SysSettingActivity_ViewBinding(SysSettingActivity target) {
    // With no explicit root, the lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SysSettingActivity_ViewBinding(final SysSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.about_us, "field 'aboutApp' and method 'onClick'");
    target.aboutApp = Utils.castView(view, R.id.about_us, "field 'aboutApp'", UserInfoEditItemLayout.class);
    aboutAppView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the previous one has
    // been handled, so double taps do not open a screen or dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_cache, "field 'cleanCache' and method 'onClick'");
    target.cleanCache = Utils.castView(view, R.id.clean_cache, "field 'cleanCache'", UserInfoEditItemLayout.class);
    cleanCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_updata, "field 'upData' and method 'onClick'");
    target.upData = Utils.castView(view, R.id.check_updata, "field 'upData'", UserInfoEditItemLayout.class);
    upDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_out, "field 'loginOut' and method 'onClick'");
    target.loginOut = Utils.castView(view, R.id.login_out, "field 'loginOut'", TextView.class);
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_notification_setting, "field 'notificationAccept' and method 'onClick'");
    target.notificationAccept = Utils.castView(view, R.id.message_notification_setting, "field 'notificationAccept'", CommonCheckSelectLayout.class);
    notificationAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Ids bound only to onClick are not stored in the activity; only this class keeps them, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.lay_safe_setting, "method 'onClick'");
    laySafeSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_book_setting, "method 'onClick'");
    addressBookSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_person_setting, "method 'onClick'");
    layPersonSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_phone_setting, "method 'onClick'");
    layPhoneSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_pwd_setting, "method 'onClick'");
    layPwdSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_cert_setting, "method 'onClick'");
    layCertSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_out_all, "method 'onClick'");
    loginOutAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SysSettingActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the five @BindView fields exist in the activity; the click-only views have no field to
    // clear there.
    target.aboutApp = null;
    target.cleanCache = null;
    target.upData = null;
    target.loginOut = null;
    target.notificationAccept = null;

    // Removing the listeners breaks the reference from each view back to target held by the
    // anonymous listener.
    aboutAppView.setOnClickListener(null);
    aboutAppView = null;
    cleanCacheView.setOnClickListener(null);
    cleanCacheView = null;
    upDataView.setOnClickListener(null);
    upDataView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
    notificationAcceptView.setOnClickListener(null);
    notificationAcceptView = null;
    laySafeSettingView.setOnClickListener(null);
    laySafeSettingView = null;
    addressBookSettingView.setOnClickListener(null);
    addressBookSettingView = null;
    layPersonSettingView.setOnClickListener(null);
    layPersonSettingView = null;
    layPhoneSettingView.setOnClickListener(null);
    layPhoneSettingView = null;
    layPwdSettingView.setOnClickListener(null);
    layPwdSettingView = null;
    layCertSettingView.setOnClickListener(null);
    layCertSettingView = null;
    loginOutAllView.setOnClickListener(null);
    loginOutAllView = null;
  }
}
