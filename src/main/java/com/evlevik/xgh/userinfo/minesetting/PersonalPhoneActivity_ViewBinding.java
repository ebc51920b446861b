/*
 * Connects PersonalPhoneActivity's two view fields to views in its layout and clears them again on
 * unbind.
 */
package com.evlevik.xgh.userinfo.minesetting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class PersonalPhoneActivity_ViewBinding implements Unbinder {
  public PersonalPhoneActivity target;

  @UiThread
  public PersonalPhoneActivity_ViewBinding(PersonalPhoneActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalPhoneActivity_ViewBinding(PersonalPhoneActivity target, View source) {
    this.target = target;

    // The quoted text only labels the error thrown when the id is missing from the view tree.
    target.saveBt = Utils.findRequiredView(source, R.id.btn_et_phone, "field 'saveBt'");
    target.bindPhone = Utils.findRequiredViewAsType(source, R.id.bind_phone, "field 'bindPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalPhoneActivity target = this.target;
    // Clearing target first makes any second unbind call fail here instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saveBt = null;
    target.bindPhone = null;
  }
}
