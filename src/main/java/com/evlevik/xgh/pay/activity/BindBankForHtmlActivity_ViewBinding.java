/*
 * Binds only the FrameLayout that hosts the WebView; the activity creates the WebView itself in
 * code. unbind clears the field and throws if it is called twice.
 */
package com.evlevik.xgh.pay.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class BindBankForHtmlActivity_ViewBinding implements Unbinder {
  public BindBankForHtmlActivity target;

  @UiThread
  public BindBankForHtmlActivity_ViewBinding(BindBankForHtmlActivity target) {
    // The decor view is the lookup root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindBankForHtmlActivity_ViewBinding(BindBankForHtmlActivity target, View source) {
    this.target = target;

    target.flWebviewContent = Utils.findRequiredViewAsType(source, R.id.fl_webview_content, "field 'flWebviewContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindBankForHtmlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flWebviewContent = null;
  }
}
