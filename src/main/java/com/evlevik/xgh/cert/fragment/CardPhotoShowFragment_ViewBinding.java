/*
 * Connects CardPhotoShowFragment to its layout: eight target fields are filled and nine views get
 * debouncing click listeners, all of which call the target's one onClick. Views found by
 * findRequiredView must exist, or construction throws naming the field or method. unbind nulls the
 * eight fields and detaches every listener, and a second call throws.
 */
package com.evlevik.xgh.cert.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;
import com.evlevik.xgh.widget.UserInfoEditItemLayout;

public class CardPhotoShowFragment_ViewBinding implements Unbinder {
  public CardPhotoShowFragment target;

  public View photoPositiveView;

  public View photoNegativeView;

  public View nextStepView;

  public View setStimeView;

  public View setNumView;

  public View setBankView;

  public View setEtimeView;

  public View photoDownView;

  public View photoDown2View;

  @UiThread
  public CardPhotoShowFragment_ViewBinding(final CardPhotoShowFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.card_photo_positive, "field 'photoPositive' and method 'onClick'");
    target.photoPositive = Utils.castView(view, R.id.card_photo_positive, "field 'photoPositive'", ImageView.class);
    photoPositiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view with id card_photo_positive2 fills the photoNegative field.
    view = Utils.findRequiredView(source, R.id.card_photo_positive2, "field 'photoNegative' and method 'onClick'");
    target.photoNegative = Utils.castView(view, R.id.card_photo_positive2, "field 'photoNegative'", ImageView.class);
    photoNegativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'nextBt' and method 'onClick'");
    target.nextBt = Utils.castView(view, R.id.tv_next_step, "field 'nextBt'", Button.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four UserInfoEditItemLayout rows (stime, num, bank, etime) are each both a bound field
    // and a click source.
    view = Utils.findRequiredView(source, R.id.lay_set_stime, "field 'lay_set_stime' and method 'onClick'");
    target.lay_set_stime = Utils.castView(view, R.id.lay_set_stime, "field 'lay_set_stime'", UserInfoEditItemLayout.class);
    setStimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_set_num, "field 'lay_set_num' and method 'onClick'");
    target.lay_set_num = Utils.castView(view, R.id.lay_set_num, "field 'lay_set_num'", UserInfoEditItemLayout.class);
    setNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_set_bank, "field 'lay_set_bank' and method 'onClick'");
    target.lay_set_bank = Utils.castView(view, R.id.lay_set_bank, "field 'lay_set_bank'", UserInfoEditItemLayout.class);
    setBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_set_etime, "field 'lay_set_etime' and method 'onClick'");
    target.lay_set_etime = Utils.castView(view, R.id.lay_set_etime, "field 'lay_set_etime'", UserInfoEditItemLayout.class);
    setEtimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // actName is bound as an EditText but gets no click listener.
    target.actName = Utils.findRequiredViewAsType(source, R.id.actName, "field 'actName'", EditText.class);
    // The two card_photo_down views only get listeners; no target field holds them.
    view = Utils.findRequiredView(source, R.id.card_photo_down, "method 'onClick'");
    photoDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_photo_down2, "method 'onClick'");
    photoDown2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the eight target fields first, then detaches and drops all nine listener views.
   */
  @Override
  @CallSuper
  public void unbind() {
    CardPhotoShowFragment target = this.target;
    // Throws when the bindings were already cleared, so repeated unbinding fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoPositive = null;
    target.photoNegative = null;
    target.nextBt = null;
    target.lay_set_stime = null;
    target.lay_set_num = null;
    target.lay_set_bank = null;
    target.lay_set_etime = null;
    target.actName = null;

    photoPositiveView.setOnClickListener(null);
    photoPositiveView = null;
    photoNegativeView.setOnClickListener(null);
    photoNegativeView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    setStimeView.setOnClickListener(null);
    setStimeView = null;
    setNumView.setOnClickListener(null);
    setNumView = null;
    setBankView.setOnClickListener(null);
    setBankView = null;
    setEtimeView.setOnClickListener(null);
    setEtimeView = null;
    photoDownView.setOnClickListener(null);
    photoDownView = null;
    photoDown2View.setOnClickListener(null);
    photoDown2View = null;
  }
}
