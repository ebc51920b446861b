/*
 * Binds the three view fields of ActiveConfigurationActivity to views in a layout and clears them
 * again. The one-argument constructor searches the activity's window decor view. unbind nulls the
 * fields and drops the target, so a second call throws IllegalStateException.
 */
package com.evlevik.xgh.home.other;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;
import com.evlevik.xgh.widget.HnErrorLayout;

public class ActiveConfigurationActivity_ViewBinding implements Unbinder {
    public ActiveConfigurationActivity target;

    @UiThread
    public ActiveConfigurationActivity_ViewBinding(ActiveConfigurationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActiveConfigurationActivity_ViewBinding(ActiveConfigurationActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails with a message naming the field when the id is missing or
        // the view has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.topIv = Utils.findRequiredViewAsType(source, R.id.top_iv, "field 'topIv'", ImageView.class);
        target.hnErrorLayout = Utils.findRequiredViewAsType(source, R.id.hnErrorLayout, "field 'hnErrorLayout'", HnErrorLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ActiveConfigurationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later unbind call hits the check above.
        this.target = null;

        target.recyclerView = null;
        target.topIv = null;
        target.hnErrorLayout = null;
    }
}
