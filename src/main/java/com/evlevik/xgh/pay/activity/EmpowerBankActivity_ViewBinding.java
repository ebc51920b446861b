/*
 * Connects an EmpowerBankActivity's views to its fields and click handler, and removes those
 * connections on unbind. The constructor finds the bind button, the rule text and the check box
 * under the given root view. Clicks on the bind button and on the check frame both go to the
 * activity's onClick through debouncing listeners. unbind clears the activity's fields and both
 * listeners, and works only once.
 */
package com.evlevik.xgh.pay.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class EmpowerBankActivity_ViewBinding implements Unbinder {
  public EmpowerBankActivity target;

  public View addBtn;

  public View checkbox;

  @UiThread
  public EmpowerBankActivity_ViewBinding(EmpowerBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmpowerBankActivity_ViewBinding(final EmpowerBankActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when this id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'addBtn' and method 'onClick'");
    target.addBtn = view;
    addBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rule_tv = Utils.findRequiredViewAsType(source, R.id.rule_tv, "field 'rule_tv'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", CheckBox.class);
    // The check frame has no field on the activity, so the binding keeps it in checkbox so that
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.fl_check, "method 'onClick'");
    checkbox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmpowerBankActivity target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addBtn = null;
    target.rule_tv = null;
    target.ivCheck = null;

    // Each anonymous listener holds the activity, so clearing the listener drops that reference.
    addBtn.setOnClickListener(null);
    addBtn = null;
    checkbox.setOnClickListener(null);
    checkbox = null;
  }
}
