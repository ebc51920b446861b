/*
 * Binds AboutUsActivity's two text views from a view tree and clears them again on unbind. The
 * one-argument constructor searches the activity's decor view, so the content view must already be
 * set. findRequiredViewAsType fails when an id is missing or its view has another type.
 */
package com.evlevik.xgh.userinfo.minesetting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class AboutUsActivity_ViewBinding implements Unbinder {
    public AboutUsActivity target;

    @UiThread
    public AboutUsActivity_ViewBinding(AboutUsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
        this.target = target;

        target.appAgreement = Utils.findRequiredViewAsType(source, R.id.app_agreement, "field 'appAgreement'", TextView.class);
        target.appPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.app_privacy, "field 'appPrivacyPolicy'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutUsActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appAgreement = null;
        target.appPrivacyPolicy = null;
    }
}
