/*
 * Binds LoginActivity's view fields to views in its layout by ID and sends clicks on ten views to
 * the activity's single onClick(View) handler. The constructor looks up each view under a root
 * view, casts it to the field's declared type and assigns it to the activity. Views that receive
 * clicks are also kept in this object's own fields. unbind undoes both steps: it clears the
 * activity's fields and detaches each stored click listener, and it may run only once per binding.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
   */
  public LoginActivity target;

  /**
   * Each view that gets a click listener is kept here so unbind can remove its listener without
   * another lookup.
   */
  public View forgetPwdView;

  public View loginView;

  public View pwdShowView;

  public View verificationTypeView;

  public View msgCodeView;

  public View cleanPhoneView;

  public View privacyPolicyView;

  public View backView;

  public View checkView;

  public View userAgreementView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so IDs are found anywhere in the activity's
    // window; the activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the ID is missing or the view is
    // not of the given class, so layout IDs and field types must stay in step.
    target.layAccountLogin = Utils.findRequiredViewAsType(source, R.id.lay_account_login, "field 'layAccountLogin'", LinearLayout.class);
    target.loginTopTitle = Utils.findRequiredViewAsType(source, R.id.login_top_tips, "field 'loginTopTitle'", TextView.class);
    View view;
    // For a view that is both a field and a click target, the view is fetched once, then cast for
    // the field and given the listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onClick'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    forgetPwdView = view;
    // Every listener forwards the clicked view to target.onClick, so the activity tells sources
    // apart by view ID. DebouncingOnClickListener drops further clicks on any debounced view until
    // a re-enable task posted to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editAccount = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'editAccount'", EditText.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_pwd_show, "field 'imgPwdShow' and method 'onClick'");
    target.imgPwdShow = Utils.castView(view, R.id.img_pwd_show, "field 'imgPwdShow'", CheckBox.class);
    pwdShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lay_fast_login = Utils.findRequiredViewAsType(source, R.id.lay_fast_login, "field 'lay_fast_login'", LinearLayout.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_verification_code, "field 'loginType' and method 'onClick'");
    target.loginType = Utils.castView(view, R.id.tv_verification_code, "field 'loginType'", TextView.class);
    verificationTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type with this ID is accepted.
    target.ll_guide_one = Utils.findRequiredView(source, R.id.ll_guide_one, "field 'll_guide_one'");
    view = Utils.findRequiredView(source, R.id.tv_get_msg_code, "field 'msgCode' and method 'onClick'");
    target.msgCode = Utils.castView(view, R.id.tv_get_msg_code, "field 'msgCode'", TextView.class);
    msgCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    target.fastLoginTips = Utils.findRequiredViewAsType(source, R.id.fast_login_tips, "field 'fastLoginTips'", TextView.class);
    target.rule_tv = Utils.findRequiredViewAsType(source, R.id.rule_tv, "field 'rule_tv'", TextView.class);
    // From here on the views only receive clicks: the activity has no field for them, and only
    // this object keeps a reference.
    view = Utils.findRequiredView(source, R.id.clean_phone, "method 'onClick'");
    cleanPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'onClick'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_fl, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_check, "method 'onClick'");
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement, "method 'onClick'");
    userAgreementView = view;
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
    // Reads target into a local and nulls the field before clearing anything, so a second call
    // finds null and throws instead of clearing twice.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references so they no longer point at this window's views after
    // unbinding.
    target.layAccountLogin = null;
    target.loginTopTitle = null;
    target.tvForgetPwd = null;
    target.btnLogin = null;
    target.editAccount = null;
    target.editPwd = null;
    target.imgPwdShow = null;
    target.lay_fast_login = null;
    target.ivCheck = null;
    target.loginType = null;
    target.ll_guide_one = null;
    target.msgCode = null;
    target.editCode = null;
    target.fastLoginTips = null;
    target.rule_tv = null;

    // Removing each listener drops the anonymous listener's hold on the activity; the stored view
    // is then nulled as well.
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    pwdShowView.setOnClickListener(null);
    pwdShowView = null;
    verificationTypeView.setOnClickListener(null);
    verificationTypeView = null;
    msgCodeView.setOnClickListener(null);
    msgCodeView = null;
    cleanPhoneView.setOnClickListener(null);
    cleanPhoneView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    backView.setOnClickListener(null);
    backView = null;
    checkView.setOnClickListener(null);
    checkView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
  }
}
