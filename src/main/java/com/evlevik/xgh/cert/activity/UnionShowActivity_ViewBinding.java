/*
 * Binds the toolbar, step image and banner text of UnionShowActivity to its public fields and
 * clears them on unbind; the activity's onDestroy calls unbind once and then nulls its reference.
 */
package com.evlevik.xgh.cert.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class UnionShowActivity_ViewBinding implements Unbinder {
  public UnionShowActivity target;

  @UiThread
  public UnionShowActivity_ViewBinding(UnionShowActivity target) {
    // With no explicit root given, views are looked up under the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnionShowActivity_ViewBinding(UnionShowActivity target, View source) {
    this.target = target;

    // Each id must exist in the layout as the given type.
    target.tbToobar = Utils.findRequiredViewAsType(source, R.id.tb_toobar, "field 'tbToobar'", Toolbar.class);
    target.step_iv = Utils.findRequiredViewAsType(source, R.id.step_iv, "field 'step_iv'", ImageView.class);
    target.detailsTv = Utils.findRequiredViewAsType(source, R.id.details_tv, "field 'detailsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnionShowActivity target = this.target;
    // A repeated unbind throws, which UnionShowActivity avoids by setting its unbinder to null
    // after the call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToobar = null;
    target.step_iv = null;
    target.detailsTv = null;
  }
}
