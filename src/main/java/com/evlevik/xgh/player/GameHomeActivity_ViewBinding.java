/*
 * Connects GameHomeActivity's annotated fields and click method to views found under a root view,
 * and undoes that in unbind. The car, iv_cs, iv_sb and iv_mine views each get a debouncing
 * listener that forwards to target.onClick, and they are kept here so unbind can detach those
 * listeners.
 */
package com.evlevik.xgh.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class GameHomeActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind call is detected.
   */
  public GameHomeActivity target;

  public View csView;

  public View carView;

  public View sbView;

  public View mineView;

  @UiThread
  public GameHomeActivity_ViewBinding(GameHomeActivity target) {
    // Uses the window's decor view as root, so the layout must already be set, as onCreate does
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameHomeActivity_ViewBinding(final GameHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted text names
    // the field in that error.
    target.game_bg = Utils.findRequiredView(source, R.id.game_bg, "field 'game_bg'");
    target.gameBt = Utils.findRequiredViewAsType(source, R.id.game_top_bt, "field 'gameBt'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.car, "field 'car' and method 'onClick'");
    target.car = view;
    carView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_cs, "method 'onClick'");
    csView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sb, "method 'onClick'");
    sbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mine, "method 'onClick'");
    mineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameHomeActivity target = this.target;
    // A second unbind throws; the target's fields are nulled before the listeners are removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.game_bg = null;
    target.gameBt = null;
    target.car = null;
    target.mScrollview = null;

    carView.setOnClickListener(null);
    carView = null;
    csView.setOnClickListener(null);
    csView = null;
    sbView.setOnClickListener(null);
    sbView = null;
    mineView.setOnClickListener(null);
    mineView = null;
  }
}
