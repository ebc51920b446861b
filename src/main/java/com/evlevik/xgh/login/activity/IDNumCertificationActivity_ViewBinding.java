/*
 * Wires the activity's ID number field and tips text to their views and routes clicks on the
 * next-step button to the activity's onClick. unbind reverses each of these links.
 */
package com.evlevik.xgh.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class IDNumCertificationActivity_ViewBinding implements Unbinder {
  public IDNumCertificationActivity target;

  public View clickView;

  @UiThread
  public IDNumCertificationActivity_ViewBinding(IDNumCertificationActivity target) {
    // The single-argument constructor looks views up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IDNumCertificationActivity_ViewBinding(IDNumCertificationActivity target, View source) {
    this.target = target;

    target.edtPersonId = Utils.findRequiredViewAsType(source, R.id.edt_person_id, "field 'edtPersonId'", EditText.class);
    target.tips_tv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tips_tv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.card_next_step, "method 'onClick'");
    this.clickView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not submit twice.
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
    IDNumCertificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPersonId = null;
    target.tips_tv = null;

    // Removing the listener drops the anonymous listener's reference to the activity; unbinding
    // twice throws at the check above.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
