/*
 * Wires PlayerDetailsActivity's view fields and click handlers. The constructor looks up the
 * player, both lists and both panels by id, then gives four clickable views listeners that forward
 * to target.onClick. unbind nulls those fields, detaches the listeners and drops its own view
 * references. unbind may run only once.
 */
package com.evlevik.xgh.player;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

import xyz.doikki.videoplayer.player.VideoView;

public class PlayerDetailsActivity_ViewBinding implements Unbinder {
  private PlayerDetailsActivity target;

  /**
   * The four clickable views are kept so that unbind can remove the listeners set on them.
   */
  private View viewLayComment;

  private View viewIvClose;

  private View viewEdtComment;

  private View viewReplyClose;

  @UiThread
  public PlayerDetailsActivity_ViewBinding(PlayerDetailsActivity target) {
    // Without an explicit root, lookups start at the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerDetailsActivity_ViewBinding(final PlayerDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so a layout
    // mismatch fails here at bind time.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.player, "field 'mVideoView'", VideoView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'mRecyclerView'", RecyclerView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.commentView = Utils.findRequiredView(source, R.id.comment_view, "field 'commentView'");
    target.layReplyView = Utils.findRequiredView(source, R.id.lay_reply_view, "field 'layReplyView'");
    // Clickable views are stored only in this binding, not in activity fields.
    view = Utils.findRequiredView(source, R.id.lay_comment, "method 'onClick'");
    viewLayComment = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one double tap does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_comment, "method 'onClick'");
    viewEdtComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reply_close, "method 'onClick'");
    viewReplyClose = view;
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
    PlayerDetailsActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mRecyclerView = null;
    target.rvComment = null;
    target.commentView = null;
    target.layReplyView = null;

    // Removing the listeners stops later clicks from calling into an unbound activity.
    viewLayComment.setOnClickListener(null);
    viewLayComment = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewEdtComment.setOnClickListener(null);
    viewEdtComment = null;
    viewReplyClose.setOnClickListener(null);
    viewReplyClose = null;
  }
}
