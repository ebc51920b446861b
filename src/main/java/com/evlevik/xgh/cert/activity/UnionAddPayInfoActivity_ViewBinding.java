/*
 * Connects the activity's annotated fields to views from its layout and sends clicks on the time
 * row, the photo and the next-step button to the activity's onClick. The constructor looks up each
 * view by id and keeps the clickable ones, so that unbind can later detach their listeners and
 * clear every bound field on the activity.
 */
package com.evlevik.xgh.cert.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;
import com.evlevik.xgh.widget.UserInfoEditItemLayout;

/**
 * @ClassName: UnionAddPayInfoActivity_ViewBinding
 */
public class UnionAddPayInfoActivity_ViewBinding implements Unbinder {
  public UnionAddPayInfoActivity target;

  public View viewPhotoPositive;

  public View viewSetStime;

  public View viewNextStep;

  @UiThread
  public UnionAddPayInfoActivity_ViewBinding(UnionAddPayInfoActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole content set
    // by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnionAddPayInfoActivity_ViewBinding(final UnionAddPayInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the given field when the id is absent or has
    // another type, so the layout and the fields must stay in step.
    target.actName = Utils.findRequiredViewAsType(source, R.id.actName, "field 'actName'", EditText.class);
    target.payName = Utils.findRequiredViewAsType(source, R.id.payName, "field 'payName'", EditText.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bankName, "field 'bankName'", EditText.class);
    target.payNum = Utils.findRequiredViewAsType(source, R.id.payNum, "field 'payNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lay_set_stime, "field 'lay_set_stime' and method 'onClick'");
    target.lay_set_stime = Utils.castView(view, R.id.lay_set_stime, "field 'lay_set_stime'", UserInfoEditItemLayout.class);
    viewSetStime = view;
    // DebouncingOnClickListener drops a click that follows right after another, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_photo_positive, "field 'photoPositive' and method 'onClick'");
    target.photoPositive = Utils.castView(view, R.id.card_photo_positive, "field 'photoPositive'", ImageView.class);
    viewPhotoPositive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tbToobar = Utils.findRequiredViewAsType(source, R.id.tb_toobar, "field 'tbToobar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_next_step, "method 'onClick'");
    viewNextStep = view;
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
    UnionAddPayInfoActivity target = this.target;
    // A second call throws, which is why onDestroy sets its Unbinder to null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actName = null;
    target.payName = null;
    target.bankName = null;
    target.payNum = null;
    target.lay_set_stime = null;
    target.photoPositive = null;
    target.tbToobar = null;

    // The listeners are removed so these views no longer hold the activity through their
    // callbacks.
    viewSetStime.setOnClickListener(null);
    viewSetStime = null;
    viewPhotoPositive.setOnClickListener(null);
    viewPhotoPositive = null;
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
  }
}
