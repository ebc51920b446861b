/*
 * Connects CertificationResultFragment to its layout: it fills realName and idCard and sends
 * clicks on join_unit and btn_close to the target's onClick through debouncing listeners. A
 * missing id throws during construction, and unbind clears it all.
 */
package com.evlevik.xgh.cert.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class CertificationResultFragment_ViewBinding implements Unbinder {
  public CertificationResultFragment target;

  public View joinUnitView;

  public View closeView;

  @UiThread
  public CertificationResultFragment_ViewBinding(final CertificationResultFragment target,
      View source) {
    this.target = target;

    View view;
    // The text views are bound as fields only; they get no listeners.
    target.realName = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'realName'", TextView.class);
    target.idCard = Utils.findRequiredViewAsType(source, R.id.id_card, "field 'idCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.join_unit, "method 'onClick'");
    joinUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls both text fields and detaches both listeners; the target is cleared first, so a repeat
   * call hits the exception.
   */
  @Override
  @CallSuper
  public void unbind() {
    CertificationResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.realName = null;
    target.idCard = null;

    joinUnitView.setOnClickListener(null);
    joinUnitView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
