/*
 * Binds AddBankActivity's button and four EditTexts from its window. The bind button gets a click
 * listener that forwards to the activity's onClick. unbind clears those fields and detaches the
 * listener, and may be called only once.
 */
package com.evlevik.xgh.pay.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class AddBankActivity_ViewBinding implements Unbinder {
  public AddBankActivity target;

  public View viewBtnBind;

  @UiThread
  public AddBankActivity_ViewBinding(AddBankActivity target) {
    // The window's decor view is the lookup root, so setContentView must already have run when
    // this is constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankActivity_ViewBinding(final AddBankActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout; the description string names
    // the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btn_bind' and method 'onClick'");
    target.btn_bind = Utils.castView(view, R.id.btn_bind, "field 'btn_bind'", Button.class);
    viewBtnBind = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not call
    // submitAccount twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtPersonId = Utils.findRequiredViewAsType(source, R.id.edt_person_id, "field 'edtPersonId'", EditText.class);
    target.edtAccountId = Utils.findRequiredViewAsType(source, R.id.edt_account_id, "field 'edtAccountId'", EditText.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'edtName'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone_id, "field 'editPhone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_bind = null;
    target.edtPersonId = null;
    target.edtAccountId = null;
    target.edtName = null;
    target.editPhone = null;

    // Removing the listener drops the anonymous listener's reference to the activity held by the
    // button.
    viewBtnBind.setOnClickListener(null);
    viewBtnBind = null;
  }
}
