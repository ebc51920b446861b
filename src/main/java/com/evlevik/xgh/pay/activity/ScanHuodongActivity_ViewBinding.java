/*
 * Wires the four clickable views of ScanHuodongActivity to its onClick through debouncing
 * listeners. It keeps each view in a field so unbind can detach the listener later. No view is
 * written into the activity; only listeners are set. findRequiredView throws if an id is missing
 * from the source view tree.
 */
package com.evlevik.xgh.pay.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class ScanHuodongActivity_ViewBinding implements Unbinder {
  public ScanHuodongActivity target;

  public View viewIvBack;

  public View viewFlushBtn;

  public View viewPhotoBtn;

  public View viewMineQr;

  @UiThread
  public ScanHuodongActivity_ViewBinding(ScanHuodongActivity target) {
    // Searches the whole window decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanHuodongActivity_ViewBinding(final ScanHuodongActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    // The debouncing listener ignores further clicks on any bound view until the main thread
    // re-enables it, so quick double taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.flush_btn, "method 'onClick'");
    viewFlushBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_btn, "method 'onClick'");
    viewPhotoBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_qr, "method 'onClick'");
    viewMineQr = view;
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
    // A second unbind throws, so it must be called only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewFlushBtn.setOnClickListener(null);
    viewFlushBtn = null;
    viewPhotoBtn.setOnClickListener(null);
    viewPhotoBtn = null;
    viewMineQr.setOnClickListener(null);
    viewMineQr = null;
  }
}
