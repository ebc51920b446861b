/*
 * Fills the nine @BindView fields of SelectBankTypeActivity from the layout. It routes taps on
 * btn_next, card_n and card_v to the activity's onClick through debouncing listeners. Views
 * fetched with findRequiredViewAsType are also cast, so an id that points to a view of another
 * class fails when binding. unbind nulls every field in the activity and detaches the three
 * listeners, and it must run at most once.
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

public class SelectBankTypeActivity_ViewBinding implements Unbinder {
  public SelectBankTypeActivity target;

  public View viewBtnNext;

  public View viewCardN;

  public View viewCardV;

  @UiThread
  public SelectBankTypeActivity_ViewBinding(SelectBankTypeActivity target) {
    // Looks views up from the window decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectBankTypeActivity_ViewBinding(final SelectBankTypeActivity target, View source) {
    this.target = target;

    View view;
    target.card_ll = Utils.findRequiredView(source, R.id.card_ll, "field 'card_ll'");
    target.card_name = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'card_name'", TextView.class);
    // One lookup serves both the field and the click handler, and the view is also kept here so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = view;
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_n, "field 'card_n' and method 'onClick'");
    target.card_n = view;
    viewCardN = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_v, "field 'card_v' and method 'onClick'");
    target.card_v = view;
    viewCardV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rule_tv = Utils.findRequiredViewAsType(source, R.id.rule_tv, "field 'rule_tv'", TextView.class);
    target.bank_v = Utils.findRequiredViewAsType(source, R.id.bank_v, "field 'bank_v'", CheckBox.class);
    target.bank_n = Utils.findRequiredViewAsType(source, R.id.bank_n, "field 'bank_n'", CheckBox.class);
    target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so its fields can still be cleared after the shared
    // reference is nulled.
    SelectBankTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_ll = null;
    target.card_name = null;
    target.btn_next = null;
    target.card_n = null;
    target.card_v = null;
    target.rule_tv = null;
    target.bank_v = null;
    target.bank_n = null;
    target.iv_check = null;

    // Listeners are removed through the views kept in this binding, which are still valid even
    // though the activity's fields were just nulled.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewCardN.setOnClickListener(null);
    viewCardN = null;
    viewCardV.setOnClickListener(null);
    viewCardV = null;
  }
}
