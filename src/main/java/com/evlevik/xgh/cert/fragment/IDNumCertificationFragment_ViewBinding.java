/*
 * Wires an IDNumCertificationFragment to its inflated layout. The constructor finds the card_id
 * and name text views and stores them on the fragment. It also sends debounced clicks on the
 * card_next_step view to the fragment's onClick. unbind undoes all of this and may run only once:
 * it clears target first, so a second call throws.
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

public class IDNumCertificationFragment_ViewBinding implements Unbinder {
  public IDNumCertificationFragment target;

  public View cardNextStepView;

  @UiThread
  public IDNumCertificationFragment_ViewBinding(final IDNumCertificationFragment target,
      View source) {
    this.target = target;

    target.cardId = Utils.findRequiredViewAsType(source, R.id.card_id, "field 'cardId'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    View view;
    // The view is also kept in cardNextStepView so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.card_next_step, "method 'onClick'");
    cardNextStepView = view;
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
    IDNumCertificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardId = null;
    target.name = null;

    cardNextStepView.setOnClickListener(null);
    cardNextStepView = null;
  }
}
