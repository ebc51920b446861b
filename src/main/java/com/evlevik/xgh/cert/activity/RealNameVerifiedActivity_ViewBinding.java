/*
 * Binds the activity's views by id and routes clicks on btn_cert and other_type to target.onClick
 * through debouncing listeners. unbind nulls the fields and removes the listeners, and it may run
 * only once.
 */
package com.evlevik.xgh.cert.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class RealNameVerifiedActivity_ViewBinding implements Unbinder {
  public RealNameVerifiedActivity target;

  public View btnCertView;

  public View otherTypeView;

  @UiThread
  public RealNameVerifiedActivity_ViewBinding(RealNameVerifiedActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameVerifiedActivity_ViewBinding(final RealNameVerifiedActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail if the layout lacks the id or holds a view of another type.
    target.edtPersonId = Utils.findRequiredViewAsType(source, R.id.edt_person_id, "field 'edtPersonId'", EditText.class);
    target.edtPersonName = Utils.findRequiredViewAsType(source, R.id.edt_real_name, "field 'edtPersonName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cert, "field 'btnCert' and method 'onClick'");
    target.btnCert = Utils.castView(view, R.id.btn_cert, "field 'btnCert'", Button.class);
    // The view is kept so that unbind can remove its click listener.
    btnCertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_type, "field 'otherType' and method 'onClick'");
    target.otherType = view;
    otherTypeView = view;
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
    RealNameVerifiedActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPersonId = null;
    target.edtPersonName = null;
    target.btnCert = null;
    target.otherType = null;

    btnCertView.setOnClickListener(null);
    btnCertView = null;
    otherTypeView.setOnClickListener(null);
    otherTypeView = null;
  }
}
