/*
 * Binds BaseWebViewCacheActivity's seven views by id and clears them on unbind; the activity sets
 * up its own click handling.
 */
package com.evlevik.xgh.webview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;
import com.evlevik.xgh.widget.HnErrorLayout;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class BaseWebViewCacheActivity_ViewBinding implements Unbinder {
  public BaseWebViewCacheActivity activity;

  @UiThread
  public BaseWebViewCacheActivity_ViewBinding(BaseWebViewCacheActivity activity) {
    // Looks ids up under the decor view, so call it after the content view is set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public BaseWebViewCacheActivity_ViewBinding(BaseWebViewCacheActivity activity, View view) {
    this.activity = activity;

    // A missing id or a wrong view type throws at bind time, and the message uses the field name
    // from the description string.
    activity.webView = Utils.findRequiredViewAsType(view, R.id.web_view, "field 'webView'", BridgeWebView.class);
    activity.ivProgress = Utils.findRequiredViewAsType(view, R.id.iv_progress, "field 'ivProgress'", ImageView.class);
    activity.layProgress = Utils.findRequiredViewAsType(view, R.id.lay_progress, "field 'layProgress'", RelativeLayout.class);
    activity.layoutNetworkError = Utils.findRequiredViewAsType(view, R.id.layout_network_error, "field 'layoutNetworkError'", HnErrorLayout.class);
    activity.closeWeb = Utils.findRequiredViewAsType(view, R.id.back, "field 'closeWeb'", ImageView.class);
    activity.tvTitle = Utils.findRequiredViewAsType(view, R.id.title_text, "field 'tvTitle'", TextView.class);
    activity.titleLayout = Utils.findRequiredViewAsType(view, R.id.webview_title, "field 'titleLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the binding's own reference first turns a second unbind into an
    // IllegalStateException.
    BaseWebViewCacheActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Drops the activity's references to its views; the view hierarchy itself is not changed.
    activity.webView = null;
    activity.ivProgress = null;
    activity.layProgress = null;
    activity.layoutNetworkError = null;
    activity.closeWeb = null;
    activity.tvTitle = null;
    activity.titleLayout = null;
  }
}
