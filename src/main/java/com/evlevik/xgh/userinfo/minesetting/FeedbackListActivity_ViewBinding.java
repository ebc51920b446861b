/*
 * Connects FeedbackListActivity's views for ButterKnife. The constructor looks up the list, the
 * refresh layout and the error layout in a root view and stores them in the activity's fields. It
 * also routes taps on go_feed_back through a debouncing listener to the activity's onClick. unbind
 * clears those fields and the listener, and throws if called a second time.
 */
package com.evlevik.xgh.userinfo.minesetting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;
import com.evlevik.xgh.widget.HnErrorLayout;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class FeedbackListActivity_ViewBinding implements Unbinder {
  public FeedbackListActivity target;

  public View goFeedbackButton;

  @UiThread
  public FeedbackListActivity_ViewBinding(FeedbackListActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackListActivity_ViewBinding(FeedbackListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", HnSwipeRefreshLayout.class);
    target.hnErrorLayout = Utils.findRequiredViewAsType(source, R.id.hnErrorLayout, "field 'hnErrorLayout'", HnErrorLayout.class);
    goFeedbackButton = Utils.findRequiredView(source, R.id.go_feed_back, "method 'onClick'");
    // Rapid repeat taps are dropped, which keeps the form from being opened twice.
    goFeedbackButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackListActivity target = this.target;
    // Clearing target first makes any later call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.hnErrorLayout = null;

    goFeedbackButton.setOnClickListener(null);
    goFeedbackButton = null;
  }
}
