/*
 * Binds a LoginOutForgetPwdActivity layout to the activity's fields and sends clicks on six views
 * to the activity's one onClick method. The constructor looks up each required view by resource id
 * under the source view. Where the activity has a typed field, it casts the view into that field.
 * It also keeps its own reference to every clicked view. unbind reverses the work: it nulls the
 * activity fields, then detaches each listener through those kept references. It can run only
 * once, because the first call clears target and a second call then throws.
 */
package com.evlevik.xgh.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class LoginOutForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that null is also the sign that
   * bindings were already cleared.
   */
  public LoginOutForgetPwdActivity target;

  /**
   * The six View fields keep the clickable views so unbind can remove their listeners after the
   * activity's own fields have been nulled.
   */
  public View btnNextView;

  public View msgCodeView;

  public View imgPwdShowView;

  public View imgPwdConfirmView;

  public View cleanPhoneView;

  public View closeRlView;

  @UiThread
  public LoginOutForgetPwdActivity_ViewBinding(LoginOutForgetPwdActivity target) {
    // Binds against the window's decor view, so it only works after the activity has set its
    // content view; otherwise the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginOutForgetPwdActivity_ViewBinding(final LoginOutForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.layPasswordSetting = Utils.findRequiredViewAsType(source, R.id.lay_password_setting, "field 'layPasswordSetting'", LinearLayout.class);
    target.loginTopTitle = Utils.findRequiredViewAsType(source, R.id.login_top_tips, "field 'loginTopTitle'", TextView.class);
    // The description string only feeds the error message that ButterKnife raises when the id is
    // absent or the cast to Button fails.
    view = Utils.findRequiredView(source, R.id.btn_goto_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_goto_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // Each listener forwards to target.onClick(v), so the activity tells the buttons apart by
    // v.getId(); the debouncing base class drops extra taps arriving before the first click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editAccount = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'editAccount'", EditText.class);
    target.layVerification = Utils.findRequiredViewAsType(source, R.id.lay_verification, "field 'layVerification'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_get_msg_code, "field 'msgCode' and method 'onClick'");
    target.msgCode = Utils.castView(view, R.id.tv_get_msg_code, "field 'msgCode'", TextView.class);
    msgCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    target.editConfirm = Utils.findRequiredViewAsType(source, R.id.edit_pwd_confirm, "field 'editConfirm'", EditText.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_pwd_show, "field 'imgPwdShow' and method 'onClick'");
    target.imgPwdShow = Utils.castView(view, R.id.img_pwd_show, "field 'imgPwdShow'", CheckBox.class);
    imgPwdShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pwd_confirm_show, "field 'imgPwdConfirm' and method 'onClick'");
    target.imgPwdConfirm = Utils.castView(view, R.id.img_pwd_confirm_show, "field 'imgPwdConfirm'", CheckBox.class);
    imgPwdConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.errorTips = Utils.findRequiredViewAsType(source, R.id.error_tips, "field 'errorTips'", TextView.class);
    // clean_phone and close_rl are bound for clicks only; the activity gets no field for them, so
    // only the view id reaches onClick.
    view = Utils.findRequiredView(source, R.id.clean_phone, "method 'onClick'");
    cleanPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_rl, "method 'onClick'");
    closeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginOutForgetPwdActivity target = this.target;
    // Guards against a second unbind, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that the binding no longer refers to the activity,
    // whatever happens below.
    this.target = null;

    target.layPasswordSetting = null;
    target.loginTopTitle = null;
    target.btnNext = null;
    target.editAccount = null;
    target.layVerification = null;
    target.msgCode = null;
    target.editCode = null;
    target.editConfirm = null;
    target.editPwd = null;
    target.imgPwdShow = null;
    target.imgPwdConfirm = null;
    target.errorTips = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // stop keeping it reachable.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    msgCodeView.setOnClickListener(null);
    msgCodeView = null;
    imgPwdShowView.setOnClickListener(null);
    imgPwdShowView = null;
    imgPwdConfirmView.setOnClickListener(null);
    imgPwdConfirmView = null;
    cleanPhoneView.setOnClickListener(null);
    cleanPhoneView = null;
    closeRlView.setOnClickListener(null);
    closeRlView = null;
  }
}
