/*
 * Connects CardPhotoCertificationFragment to its layout. The constructor looks up each view by id,
 * stores it in the fragment's fields, and routes clicks on the two photos and the next-step button
 * to the fragment's onClick. unbind reverses this: it nulls the fields and detaches the listeners,
 * and a second call throws.
 */
package com.evlevik.xgh.cert.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class CardPhotoCertificationFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  public CardPhotoCertificationFragment target;

  /**
   * Click targets are kept so unbind can remove their listeners.
   */
  public View photoPositiveView;

  public View photoNegativeView;

  public View nextStepView;

  @UiThread
  public CardPhotoCertificationFragment_ViewBinding(final CardPhotoCertificationFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.card_photo_positive, "field 'photoPositive' and method 'onClick'");
    target.photoPositive = Utils.castView(view, R.id.card_photo_positive, "field 'photoPositive'", ImageView.class);
    photoPositiveView = view;
    // The debouncing listener forwards to the fragment's onClick and ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_photo_negative, "field 'photoNegative' and method 'onClick'");
    target.photoNegative = Utils.castView(view, R.id.card_photo_negative, "field 'photoNegative'", ImageView.class);
    photoNegativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two re-upload labels are bound as fields only, with no click handler.
    target.reUploadPositive = Utils.findRequiredViewAsType(source, R.id.re_upload_positive, "field 'reUploadPositive'", TextView.class);
    target.reUploadNegative = Utils.findRequiredViewAsType(source, R.id.re_upload_negative, "field 'reUploadNegative'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'nextBt' and method 'onClick'");
    target.nextBt = Utils.castView(view, R.id.tv_next_step, "field 'nextBt'", Button.class);
    nextStepView = view;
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
    CardPhotoCertificationFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoPositive = null;
    target.photoNegative = null;
    target.reUploadPositive = null;
    target.reUploadNegative = null;
    target.nextBt = null;

    // Removing the listeners stops the views from keeping the fragment reachable after
    // destruction.
    photoPositiveView.setOnClickListener(null);
    photoPositiveView = null;
    photoNegativeView.setOnClickListener(null);
    photoNegativeView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
