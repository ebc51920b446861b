/*
 * Wires the two entries of UnionManageSettingActivity to its onClick through debouncing listeners,
 * and detaches them again in unbind. No views are stored in the activity, so binding only attaches
 * click handlers. Both ids are required, and binding fails if either is missing.
 */
package com.evlevik.xgh.cert.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class UnionManageSettingActivity_ViewBinding implements Unbinder {
    public UnionManageSettingActivity target;
    public View certView;
    public View changeView;

    @UiThread
    public UnionManageSettingActivity_ViewBinding(UnionManageSettingActivity target) {
        // Uses the window's decor view, so both ids are looked up across the whole activity
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UnionManageSettingActivity_ViewBinding(final UnionManageSettingActivity target, View source) {
        this.target = target;

        View cert = Utils.findRequiredView(source, R.id.union_manage_cert, "method 'onClick'");
        certView = cert;
        cert.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View change = Utils.findRequiredView(source, R.id.union_manage_change, "method 'onClick'");
        changeView = change;
        change.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        UnionManageSettingActivity target = this.target;
        // A second unbind throws because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        certView.setOnClickListener(null);
        certView = null;
        changeView.setOnClickListener(null);
        changeView = null;

    }
}
