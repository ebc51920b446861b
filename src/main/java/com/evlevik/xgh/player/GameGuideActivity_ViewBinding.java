/*
 * Connects GameGuideActivity's annotated fields and click handler to views found in its layout,
 * and undoes that connection on unbind. The constructor looks up each required view by id, casts
 * the typed ones, and gives the four clickable views a debouncing listener that forwards to
 * target.onClick. It keeps those four views so unbind can detach their listeners. unbind clears
 * every field set here and can succeed only once.
 */
package com.evlevik.xgh.player;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class GameGuideActivity_ViewBinding implements Unbinder {
  public GameGuideActivity target;

  public View ivBackView;
  public View joinGameView;
  public View flCheckView;
  public View userAgreementView;

  @UiThread
  public GameGuideActivity_ViewBinding(GameGuideActivity target) {
    // This form searches the activity's whole decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameGuideActivity_ViewBinding(final GameGuideActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when an id is absent, so every id used here must exist in the
    // inflated layout.
    target.homeStatusBar = Utils.findRequiredView(source, R.id.home_statusBar, "field 'homeStatusBar'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debouncing listener absorbs rapid repeated taps, so one quick double tap does not start
    // joinGame twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.join_game, "field 'join_game' and method 'onClick'");
    target.join_game = Utils.castView(view, R.id.join_game, "field 'join_game'", ImageView.class);
    joinGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.info_iv = Utils.findRequiredViewAsType(source, R.id.info_iv, "field 'info_iv'", ImageView.class);
    target.info_iv2 = Utils.findRequiredViewAsType(source, R.id.info_iv2, "field 'info_iv2'", ImageView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", CheckBox.class);
    target.lay_rule = Utils.findRequiredView(source, R.id.lay_rule, "field 'lay_rule'");
    // fl_check and user_agreement have no field on the activity, only a click route into onClick.
    view = Utils.findRequiredView(source, R.id.fl_check, "method 'onClick'");
    flCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement, "method 'onClick'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameGuideActivity target = this.target;
    // A second call throws, which is why GameGuideActivity.onDestroy sets its unbinder to null
    // after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeStatusBar = null;
    target.iv_back = null;
    target.join_game = null;
    target.info_iv = null;
    target.info_iv2 = null;
    target.ivCheck = null;
    target.lay_rule = null;

    // Listeners are removed so the views no longer hold a reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    joinGameView.setOnClickListener(null);
    joinGameView = null;
    flCheckView.setOnClickListener(null);
    flCheckView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
  }
}
