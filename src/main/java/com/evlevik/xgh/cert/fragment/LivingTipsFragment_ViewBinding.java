/*
 * Binds LivingTipsFragment's cert_tips text view into certTips and sends debounced clicks on
 * tips_next_step to the fragment's onClick. unbind clears both and throws if it is called again.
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

public class LivingTipsFragment_ViewBinding implements Unbinder {
  public LivingTipsFragment target;

  public View tipsNextStepView;

  @UiThread
  public LivingTipsFragment_ViewBinding(final LivingTipsFragment target, View source) {
    this.target = target;

    target.certTips = Utils.findRequiredViewAsType(source, R.id.cert_tips, "field 'certTips'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tips_next_step, "method 'onClick'");
    // Held so unbind can remove the listener afterwards.
    tipsNextStepView = view;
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
    LivingTipsFragment target = this.target;
    // Clearing target first makes a repeated unbind fail here, before it reaches the already
    // nulled tipsNextStepView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.certTips = null;

    tipsNextStepView.setOnClickListener(null);
    tipsNextStepView = null;
  }
}
