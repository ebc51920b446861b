/*
 * Binds AutoBankActivity's RecyclerView and search EditText from its window and clears both on
 * unbind. It attaches no listeners; the activity sets its own in initView.
 */
package com.evlevik.xgh.pay.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class AutoBankActivity_ViewBinding implements Unbinder {
  public AutoBankActivity target;

  @UiThread
  public AutoBankActivity_ViewBinding(AutoBankActivity target) {
    // Uses the decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoBankActivity_ViewBinding(AutoBankActivity target, View source) {
    this.target = target;

    target.bankRv = Utils.findRequiredViewAsType(source, R.id.bank_list, "field 'bankRv'", RecyclerView.class);
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoBankActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankRv = null;
    target.mEditSearch = null;
  }
}
