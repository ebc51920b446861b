/*
 * Binds the pay-password screen's views into PaySetPwdActivity's fields and sends taps on four of
 * them to its single onClick. The two-argument constructor looks up each required id under the
 * given root, casts it where the field has a declared type, and keeps the four clickable views in
 * its own fields. unbind reverses this: it clears the activity's fields, then detaches the four
 * listeners. Each lookup fails fast with an exception naming the field if the id is missing or of
 * the wrong type, and unbind may run only once.
 */
package com.evlevik.xgh.pay.activity;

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

public class PaySetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so null here means the bindings are already
   * cleared.
   */
  public PaySetPwdActivity target;

  /**
   * Kept apart from target.btnNext because unbind nulls the activity's fields before it detaches
   * the listeners and still needs the views.
   */
  public View btnNextView;

  public View msgCodeView;

  public View imgPwdShowView;

  public View imgPwdConfirmView;

  @UiThread
  public PaySetPwdActivity_ViewBinding(PaySetPwdActivity target) {
    // Uses the window's decor view as the search root, so any id inside the activity's content
    // view is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySetPwdActivity_ViewBinding(final PaySetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.layPasswordSetting = Utils.findRequiredViewAsType(source, R.id.lay_password_setting, "field 'layPasswordSetting'", LinearLayout.class);
    // Assigned without a cast, so the activity's layVerification field has to be declared as a
    // View (or a supertype of it).
    target.layVerification = Utils.findRequiredView(source, R.id.lay_older_verification, "field 'layVerification'");
    // The description names both the field and the method, so a missing id is reported against
    // both.
    view = Utils.findRequiredView(source, R.id.btn_goto_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_goto_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // ButterKnife's debouncing listener drops further debounced clicks until the main thread
    // handles its next message, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick, so the activity must tell the views apart by
        // id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_older_msg_code, "field 'msgCode' and method 'onClick'");
    target.msgCode = Utils.castView(view, R.id.tv_older_msg_code, "field 'msgCode'", TextView.class);
    msgCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editCode = Utils.findRequiredViewAsType(source, R.id.older_phone_code, "field 'editCode'", EditText.class);
    target.editConfirm = Utils.findRequiredViewAsType(source, R.id.edit_pwd_confirm, "field 'editConfirm'", EditText.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_pwd_show, "field 'imgPwdShow' and method 'onClick'");
    // A CheckBox flips its own checked state before the click listener runs, so onClick sees the
    // new state.
    target.imgPwdShow = Utils.castView(view, R.id.img_pwd_show, "field 'imgPwdShow'", CheckBox.class);
    imgPwdShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pwd_confirm_show, "field 'imgPwdConfirm' and method 'onClick'");
    target.imgPwdConfirm = Utils.castView(view, R.id.img_pwd_confirm_show, "field 'imgPwdConfirm'", CheckBox.class);
    imgPwdConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorTips = Utils.findRequiredViewAsType(source, R.id.error_tips, "field 'errorTips'", TextView.class);
    target.typeTitle = Utils.findRequiredViewAsType(source, R.id.type_title, "field 'typeTitle'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.older_phone_tv, "field 'userPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so a second unbind hits the check above and throws.
    this.target = null;

    target.layPasswordSetting = null;
    target.layVerification = null;
    target.btnNext = null;
    target.msgCode = null;
    target.editCode = null;
    target.editConfirm = null;
    target.editPwd = null;
    target.imgPwdShow = null;
    target.imgPwdConfirm = null;
    target.errorTips = null;
    target.typeTitle = null;
    target.userPhone = null;

    // Removing each listener drops the anonymous class that holds a reference to the activity.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    msgCodeView.setOnClickListener(null);
    msgCodeView = null;
    imgPwdShowView.setOnClickListener(null);
    imgPwdShowView = null;
    imgPwdConfirmView.setOnClickListener(null);
    imgPwdConfirmView = null;
  }
}
