/*
 * Binds OfficialSettingActivity's close_iv field to the view with that id as a plain View without
 * a listener, and nulls the field on unbind.
 */
package com.evlevik.xgh.official.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class OfficialSettingActivity_ViewBinding implements Unbinder {
    public OfficialSettingActivity target;

    @UiThread
    public OfficialSettingActivity_ViewBinding(OfficialSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OfficialSettingActivity_ViewBinding(OfficialSettingActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the layout has no close_iv view.
        target.close_iv = Utils.findRequiredView(source, R.id.close_iv, "field 'close_iv'");
    }

    @Override
    @CallSuper
    public void unbind() {
        OfficialSettingActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.close_iv = null;
    }
}
