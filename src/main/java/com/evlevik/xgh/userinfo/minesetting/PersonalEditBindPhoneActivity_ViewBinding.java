/*
 * Binds PersonalEditBindPhoneActivity's views for ButterKnife. The constructor looks up each
 * required view in source, assigns it to the activity's field, and sends clicks from four views to
 * the activity's onClick. It keeps its own references to those clickable views so unbind can
 * detach their listeners. unbind clears the target's fields and works once; a second call throws
 * IllegalStateException. The activity gets this binder from ButterKnife.bind in onCreate and calls
 * unbind in onDestroy.
 */
package com.evlevik.xgh.userinfo.minesetting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class PersonalEditBindPhoneActivity_ViewBinding implements Unbinder {
  public PersonalEditBindPhoneActivity target;

  public View btnNextView;
  public View msgCodeView;
  public View olderMsgCodeView;
  public View cleanPhoneView;

  @UiThread
  public PersonalEditBindPhoneActivity_ViewBinding(PersonalEditBindPhoneActivity target) {
    // With no source given, views are looked up in the window's decor view, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalEditBindPhoneActivity_ViewBinding(final PersonalEditBindPhoneActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails at bind time if the id is missing or the view is of another type. The quoted text
    // names the field in that error.
    target.layNewVerification = Utils.findRequiredViewAsType(source, R.id.lay_verification, "field 'layNewVerification'", LinearLayout.class);
    // Clickable views are found first and cast second, so the raw View can be kept for removing
    // its listener later.
    view = Utils.findRequiredView(source, R.id.btn_goto_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_goto_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editAccount = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'editAccount'", EditText.class);
    target.layOlderVerification = Utils.findRequiredViewAsType(source, R.id.lay_older_verification, "field 'layOlderVerification'", LinearLayout.class);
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
    target.editOlderPhone = Utils.findRequiredViewAsType(source, R.id.older_phone_code, "field 'editOlderPhone'", EditText.class);
    target.olderPhone = Utils.findRequiredViewAsType(source, R.id.older_phone_tv, "field 'olderPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_older_msg_code, "field 'olderMsgCode' and method 'onClick'");
    target.olderMsgCode = Utils.castView(view, R.id.tv_older_msg_code, "field 'olderMsgCode'", TextView.class);
    olderMsgCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.typeTitle = Utils.findRequiredViewAsType(source, R.id.type_title, "field 'typeTitle'", TextView.class);
    target.errorTips = Utils.findRequiredViewAsType(source, R.id.error_tips, "field 'errorTips'", TextView.class);
    // clean_phone has no field in the activity. Only its click listener is bound, and the stored
    // view exists so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.clean_phone, "method 'onClick'");
    cleanPhoneView = view;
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
    PersonalEditBindPhoneActivity target = this.target;
    // Guards against unbinding twice, since the fields below are already null after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the target before the fields, so a failure partway through still leaves the binder
    // marked as unbound.
    this.target = null;

    target.layNewVerification = null;
    target.btnNext = null;
    target.editAccount = null;
    target.layOlderVerification = null;
    target.msgCode = null;
    target.editCode = null;
    target.editOlderPhone = null;
    target.olderPhone = null;
    target.olderMsgCode = null;
    target.typeTitle = null;
    target.errorTips = null;

    // Removing the listeners drops their references to the activity held through target.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    msgCodeView.setOnClickListener(null);
    msgCodeView = null;
    olderMsgCodeView.setOnClickListener(null);
    olderMsgCodeView = null;
    cleanPhoneView.setOnClickListener(null);
    cleanPhoneView = null;
  }
}
