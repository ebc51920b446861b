/*
 * Connects ScanActivity's four clickable views to its onClick. Each view is looked up from the
 * window's decor view, must exist, and gets a debouncing listener that forwards the click. The
 * views are kept in fields so that unbind, called from ScanActivity's onDestroy, can remove those
 * listeners and drop every reference.
 */
package com.evlevik.xgh.pay.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class ScanActivity_ViewBinding implements Unbinder {
  public ScanActivity target;

  public View viewBack;

  public View viewFlush;

  public View viewPhoto;

  public View viewMineQr;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    // With no explicit root, views are searched from the Activity window's decor view, so
    // setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ScanActivity.toggleLight later replaces this listener with its own, because it sets a
    // listener on the same view after binding.
    view = Utils.findRequiredView(source, R.id.flush_btn, "method 'onClick'");
    viewFlush = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_btn, "method 'onClick'");
    viewPhoto = view;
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
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewFlush.setOnClickListener(null);
    viewFlush = null;
    viewPhoto.setOnClickListener(null);
    viewPhoto = null;
    viewMineQr.setOnClickListener(null);
    viewMineQr = null;
  }
}
