/*
 * Connects IDFragment's annotated view fields to views inside the inflated layout, then clears
 * them again. The constructor looks up each id in source, and the typed lookups also check the
 * view's class. unbind nulls every field so the fragment stops holding views after onDestroy.
 */
package com.evlevik.xgh.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;
import com.dalvetro.widget.image.CircleImageView;

public class IDFragment_ViewBinding implements Unbinder {
  public IDFragment target;

  @UiThread
  public IDFragment_ViewBinding(IDFragment target, View source) {
    this.target = target;

    target.imHeadbg = Utils.findRequiredViewAsType(source, R.id.im_headbg, "field 'imHeadbg'", ImageView.class);
    // homeStatusBar is declared as a plain View, so no type check or cast is needed.
    target.homeStatusBar = Utils.findRequiredView(source, R.id.home_statusBar, "field 'homeStatusBar'");
    target.barCodeIv = Utils.findRequiredViewAsType(source, R.id.bar_code_iv, "field 'barCodeIv'", ImageView.class);
    target.qrcodeIv = Utils.findRequiredViewAsType(source, R.id.qrcode_iv, "field 'qrcodeIv'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'name'", TextView.class);
    target.unionName = Utils.findRequiredViewAsType(source, R.id.union_name, "field 'unionName'", TextView.class);
    target.unionId = Utils.findRequiredViewAsType(source, R.id.union_id, "field 'unionId'", TextView.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IDFragment target = this.target;
    // target is cleared on the first unbind, so a second call fails here; IDFragment avoids this
    // by nulling its unbinder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imHeadbg = null;
    target.homeStatusBar = null;
    target.barCodeIv = null;
    target.qrcodeIv = null;
    target.name = null;
    target.unionName = null;
    target.unionId = null;
    target.userAvatar = null;
  }
}
