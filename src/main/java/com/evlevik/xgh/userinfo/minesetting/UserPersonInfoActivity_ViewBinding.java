/*
 * Binds the user profile screen's views to fields of UserPersonInfoActivity and sends their clicks
 * to its onClick. The two-argument constructor looks up each id under a root view and stores the
 * result in the activity's field. For clickable rows it also attaches a debouncing listener that
 * passes the clicked view to activity.onClick, so that method must tell rows apart by the view it
 * receives. unbind uses the view references kept here to detach those listeners, nulls the
 * activity's fields, and works only once.
 */
package com.evlevik.xgh.userinfo.minesetting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;
import com.evlevik.xgh.widget.UserInfoEditItemLayout;
import com.dalvetro.widget.image.CircleImageView;

public class UserPersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  public UserPersonInfoActivity activity;

  /**
   * This field and the View fields below hold clickable views so that unbind can remove their
   * listeners and drop the references.
   */
  public View headerView;

  public View laySetNicknameView;

  public View laySetBirthdayView;

  public View laySetCallView;

  public View certSettingView;

  public View introductionIconView;

  @UiThread
  public UserPersonInfoActivity_ViewBinding(UserPersonInfoActivity activity) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout; call it only after setContentView, or the lookups find nothing and fail.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public UserPersonInfoActivity_ViewBinding(final UserPersonInfoActivity activity, View view) {
    this.activity = activity;

    View view1;
    // findRequiredView throws when the id is absent, and castView throws if the view has another
    // type; the description string is used in that error, so a layout change shows up at bind
    // time.
    view1 = Utils.findRequiredView(view, R.id.header, "field 'header' and method 'onClick'");
    activity.header = Utils.castView(view1, R.id.header, "field 'header'", CircleImageView.class);
    headerView = view1;
    // The debouncing listener ignores a repeated tap that arrives before the previous one has been
    // handled, so a fast double tap calls onClick once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.lay_user_name, "field 'laySetNickname' and method 'onClick'");
    activity.laySetNickname = view1;
    laySetNicknameView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // The gender row is bound as a field only; no click listener is attached.
    activity.laySetGender = Utils.findRequiredViewAsType(view, R.id.lay_set_gender, "field 'laySetGender'", UserInfoEditItemLayout.class);
    view1 = Utils.findRequiredView(view, R.id.lay_set_birthday, "field 'laySetBirthday' and method 'onClick'");
    activity.laySetBirthday = Utils.castView(view1, R.id.lay_set_birthday, "field 'laySetBirthday'", UserInfoEditItemLayout.class);
    laySetBirthdayView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.lay_set_call, "field 'laySetCall' and method 'onClick'");
    activity.laySetCall = Utils.castView(view1, R.id.lay_set_call, "field 'laySetCall'", UserInfoEditItemLayout.class);
    laySetCallView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.lay_cert_setting, "field 'certSetting' and method 'onClick'");
    activity.certSetting = Utils.castView(view1, R.id.lay_cert_setting, "field 'certSetting'", UserInfoEditItemLayout.class);
    certSettingView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.lay_set_vip, "field 'laySetVip' and method 'onClick'");
    activity.laySetVip = Utils.castView(view1, R.id.lay_set_vip, "field 'laySetVip'", UserInfoEditItemLayout.class);
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // The introduction text, the back icon, the cert icon and the user name are bound as fields
    // only, with no click handling.
    activity.introductionInfo = Utils.findRequiredViewAsType(view, R.id.introduction_info, "field 'introductionInfo'", TextView.class);
    activity.backIv = Utils.findRequiredViewAsType(view, R.id.back_name_iv, "field 'backIv'", ImageView.class);
    activity.userCert = Utils.findRequiredViewAsType(view, R.id.user_cert_iv, "field 'userCert'", ImageView.class);
    activity.userName = Utils.findRequiredViewAsType(view, R.id.tv_user_name, "field 'userName'", TextView.class);
    // The introduction icon is not stored on the activity; only its click is routed, through the
    // same onClick.
    view1 = Utils.findRequiredView(view, R.id.introduction_iv, "method 'onClick'");
    introductionIconView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and then nulling this.activity first makes a second call throw instead of touching
    // the activity again.
    UserPersonInfoActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.header = null;
    activity.laySetNickname = null;
    activity.laySetGender = null;
    activity.laySetBirthday = null;
    activity.laySetCall = null;
    activity.certSetting = null;
    activity.laySetVip = null;
    activity.introductionInfo = null;
    activity.backIv = null;
    activity.userCert = null;
    activity.userName = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the bound
    // views stop referencing it after unbind.
    headerView.setOnClickListener(null);
    headerView = null;
    laySetNicknameView.setOnClickListener(null);
    laySetNicknameView = null;
    laySetBirthdayView.setOnClickListener(null);
    laySetBirthdayView = null;
    laySetCallView.setOnClickListener(null);
    laySetCallView = null;
    certSettingView.setOnClickListener(null);
    certSettingView = null;
    introductionIconView.setOnClickListener(null);
    introductionIconView = null;
  }
}
