/*
 * Points PostDetailsActivity's four view fields at views in the layout by id, and clears them
 * again. ButterKnife.bind finds this class by the activity's class name plus "_ViewBinding".
 * findRequiredViewAsType throws if an id is missing or the view has the wrong type, and the error
 * names the field.
 */
package com.evlevik.xgh.official.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;
import com.evlevik.xgh.widget.HnErrorLayout;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class PostDetailsActivity_ViewBinding implements Unbinder {
  public PostDetailsActivity activity;

  @UiThread
  public PostDetailsActivity_ViewBinding(PostDetailsActivity activity) {
    // The decor view is the root of the whole window, so every view added by setContentView can be
    // found from it.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PostDetailsActivity_ViewBinding(PostDetailsActivity activity, View source) {
    this.activity = activity;

    activity.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    activity.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", BridgeWebView.class);
    activity.layProgress = Utils.findRequiredViewAsType(source, R.id.lay_progress, "field 'layProgress'", RelativeLayout.class);
    activity.empty_view = Utils.findRequiredViewAsType(source, R.id.layout_network_error, "field 'empty_view'", HnErrorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostDetailsActivity activity = this.activity;
    // activity is nulled on the first call, so a second unbind throws instead of clearing the
    // fields twice.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.rvComment = null;
    activity.webView = null;
    activity.layProgress = null;
    activity.empty_view = null;
  }
}
