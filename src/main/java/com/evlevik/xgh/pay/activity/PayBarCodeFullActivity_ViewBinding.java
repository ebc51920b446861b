/*
 * Connects PayBarCodeFullActivity's barCodeIv to the bar_code_iv view and later clears it. The
 * one-argument constructor searches the activity's window decor view, so the layout must be set
 * first. unbind may run only once: it nulls target, so a second call hits the
 * IllegalStateException check.
 */
package com.evlevik.xgh.pay.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

/**
 * 付款码
 */
public class PayBarCodeFullActivity_ViewBinding implements Unbinder {
    public PayBarCodeFullActivity target;

    @UiThread
    public PayBarCodeFullActivity_ViewBinding(PayBarCodeFullActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayBarCodeFullActivity_ViewBinding(PayBarCodeFullActivity target, View source) {
        this.target = target;

        // Fails with the quoted field description if the view is absent or is not an ImageView.
        target.barCodeIv = Utils.findRequiredViewAsType(source, R.id.bar_code_iv, "field 'barCodeIv'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PayBarCodeFullActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barCodeIv = null;
    }
}
