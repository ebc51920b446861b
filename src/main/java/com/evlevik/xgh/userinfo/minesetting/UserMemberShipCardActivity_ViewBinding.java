/*
 * Connects UserMemberShipCardActivity's fields to views found by ID and routes clicks on tv_back
 * to its onClick through a debounced listener. unbind undoes this by nulling every bound field and
 * detaching the listener. The one-argument constructor searches the activity's decor view, so the
 * layout must be set before it runs.
 */
package com.evlevik.xgh.userinfo.minesetting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;
import com.dalvetro.widget.image.CircleImageView;

public class UserMemberShipCardActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, which is how a second unbind is detected.
   */
  public UserMemberShipCardActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back button.
   */
  public View backView;

  @UiThread
  public UserMemberShipCardActivity_ViewBinding(UserMemberShipCardActivity target) {
    // Searches the whole window, so any view in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMemberShipCardActivity_ViewBinding(final UserMemberShipCardActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is missing, and the quoted text names the field or method in
    // that error.
    target.homeStatusBar = Utils.findRequiredView(source, R.id.home_statusBar, "field 'homeStatusBar'");
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.unionName = Utils.findRequiredViewAsType(source, R.id.union_name, "field 'unionName'", TextView.class);
    target.unionId = Utils.findRequiredViewAsType(source, R.id.union_id, "field 'unionId'", TextView.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", CircleImageView.class);
    target.qrcodeIv = Utils.findRequiredViewAsType(source, R.id.qrcode_iv, "field 'qrcodeIv'", ImageView.class);
    target.unionBottomId = Utils.findRequiredViewAsType(source, R.id.union_bottom_id, "field 'unionBottomId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    backView = view;
    // The debouncing listener drops rapid repeated clicks before forwarding to onClick.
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
    UserMemberShipCardActivity target = this.target;
    // Calling unbind twice fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeStatusBar = null;
    target.name = null;
    target.unionName = null;
    target.unionId = null;
    target.userAvatar = null;
    target.qrcodeIv = null;
    target.unionBottomId = null;

    // Removes the listener so the back view no longer holds a reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
