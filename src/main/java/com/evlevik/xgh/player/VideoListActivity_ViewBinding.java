/*
 * Connects VideoListActivity's toolbar, status-bar spacer and back view by id, and routes back
 * clicks to onClick. unbind clears the fields and the listener, and throws if called a second
 * time.
 */
package com.evlevik.xgh.player;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class VideoListActivity_ViewBinding implements Unbinder {
  private VideoListActivity target;

  private View viewTvBack;

  @UiThread
  public VideoListActivity_ViewBinding(VideoListActivity target) {
    // The lookup root is the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoListActivity_ViewBinding(final VideoListActivity target, View source) {
    this.target = target;

    View view;
    target.clToolbar = Utils.findRequiredViewAsType(source, R.id.cl_toolbar, "field 'clToolbar'", ConstraintLayout.class);
    target.homeStatusBar = Utils.findRequiredView(source, R.id.home_statusBar, "field 'homeStatusBar'");
    // One lookup fills both the tv_back field and the listener slot, so the missing-view message
    // names both uses.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onClick'");
    target.tv_back = view;
    viewTvBack = view;
    // Debounced clicks forward to onClick, which finishes the activity.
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
    VideoListActivity target = this.target;
    // Throws on a second unbind, once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clToolbar = null;
    target.homeStatusBar = null;
    target.tv_back = null;

    // Detaching the listener stops a late back click from reaching the unbound activity.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
  }
}
