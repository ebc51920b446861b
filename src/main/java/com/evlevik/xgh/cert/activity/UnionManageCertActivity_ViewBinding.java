/*
 * Connects the activity's annotated fields and its click handler to views in its layout. The
 * constructor looks up each required view, assigns four fields and sends clicks from five views to
 * target.onClick through debounced listeners. unbind reverses all of this, and a second call to
 * unbind throws.
 */
package com.evlevik.xgh.cert.activity;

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

public class UnionManageCertActivity_ViewBinding implements Unbinder {
  public UnionManageCertActivity target;

  public View btnCertView;

  public View uploadIvView;

  public View searchRlView;

  public View downloadBtnView;

  public View shareBtnView;

  @UiThread
  public UnionManageCertActivity_ViewBinding(UnionManageCertActivity target) {
    // Without an explicit source, views are searched in the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnionManageCertActivity_ViewBinding(final UnionManageCertActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is not in the layout, so a
    // layout change that drops one of these ids fails at binding time.
    view = Utils.findRequiredView(source, R.id.btn_cert, "field 'btnCert' and method 'onClick'");
    target.btnCert = Utils.castView(view, R.id.btn_cert, "field 'btnCert'", Button.class);
    btnCertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_iv, "field 'uploadIv' and method 'onClick'");
    target.uploadIv = Utils.castView(view, R.id.upload_iv, "field 'uploadIv'", ImageView.class);
    uploadIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.union_tv = Utils.findRequiredViewAsType(source, R.id.union_tv, "field 'union_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_rl, "field 'search_rl' and method 'onClick'");
    target.search_rl = view;
    searchRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // download_btn and share_btn have no field in the activity; their views are kept here only so
    // that unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.download_btn, "method 'onClick'");
    downloadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_btn, "method 'onClick'");
    shareBtnView = view;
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
    UnionManageCertActivity target = this.target;
    // target is cleared first, so a repeated unbind fails instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCert = null;
    target.uploadIv = null;
    target.union_tv = null;
    target.search_rl = null;

    // Removing the listeners drops their references to the activity, so the views no longer hold
    // onto it.
    btnCertView.setOnClickListener(null);
    btnCertView = null;
    uploadIvView.setOnClickListener(null);
    uploadIvView = null;
    searchRlView.setOnClickListener(null);
    searchRlView = null;
    downloadBtnView.setOnClickListener(null);
    downloadBtnView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
  }
}
