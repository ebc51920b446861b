/*
 * Binds the activity's three view fields and the btn_cert click handler, and releases them in
 * unbind. The one-argument constructor searches from the window's decor view. A missing view, or a
 * view of the wrong type, throws during binding.
 */
package com.evlevik.xgh.cert.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class AdvanceCertificationActivity_ViewBinding implements Unbinder {
  public AdvanceCertificationActivity target;

  public View btnCertView;

  @UiThread
  public AdvanceCertificationActivity_ViewBinding(AdvanceCertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvanceCertificationActivity_ViewBinding(final AdvanceCertificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.edtRealName = Utils.findRequiredViewAsType(source, R.id.edt_real_name, "field 'edtRealName'", EditText.class);
    target.tvPersonIdTip = Utils.findRequiredViewAsType(source, R.id.tv_person_id_tip, "field 'tvPersonIdTip'", TextView.class);
    target.edtPersonId = Utils.findRequiredViewAsType(source, R.id.edt_person_id, "field 'edtPersonId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cert, "field 'btnCert' and method 'nextStep'");
    target.btnCert = Utils.castView(view, R.id.btn_cert, "field 'btnCert'", Button.class);
    // Kept so that unbind can remove the listener after the target's btnCert field is cleared.
    btnCertView = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a fast double
    // tap does not call nextStep twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextStep();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvanceCertificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw the exception above instead of clearing
    // the fields again.
    this.target = null;

    target.edtRealName = null;
    target.tvPersonIdTip = null;
    target.edtPersonId = null;
    target.btnCert = null;

    btnCertView.setOnClickListener(null);
    btnCertView = null;
  }
}
