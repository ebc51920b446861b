/*
 * Looks up the toolbar and the top step image for BaseCertificationProcessActivity and clears them
 * in unbind. The one-argument constructor searches from the window's decor view. A missing view,
 * or a view of the wrong type, throws during binding.
 */
package com.evlevik.xgh.cert.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;
import com.dalvetro.widget.roundwidget.RatioRoundImageView;

public class BaseCertificationProcessActivity_ViewBinding implements Unbinder {
  public BaseCertificationProcessActivity target;

  @UiThread
  public BaseCertificationProcessActivity_ViewBinding(BaseCertificationProcessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseCertificationProcessActivity_ViewBinding(BaseCertificationProcessActivity target,
      View source) {
    this.target = target;

    target.tbToobar = Utils.findRequiredViewAsType(source, R.id.tb_toobar, "field 'tbToobar'", Toolbar.class);
    target.topIv = Utils.findRequiredViewAsType(source, R.id.iv_top_cert, "field 'topIv'", RatioRoundImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCertificationProcessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw instead of clearing the fields again.
    this.target = null;

    target.tbToobar = null;
    target.topIv = null;
  }
}
