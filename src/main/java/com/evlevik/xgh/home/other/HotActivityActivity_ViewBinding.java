/*
 * Binds the recyclerView, top_iv and hnErrorLayout fields of HotActivityActivity to views in a
 * layout and clears them again. The one-argument constructor searches the activity's window decor
 * view. unbind nulls the three fields and drops the target, so calling it a second time throws
 * IllegalStateException.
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

public class HotActivityActivity_ViewBinding implements Unbinder {
    public HotActivityActivity target;

    @UiThread
    public HotActivityActivity_ViewBinding(HotActivityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HotActivityActivity_ViewBinding(HotActivityActivity target, View source) {
        this.target = target;

        // Each lookup fails with a message naming the field when the id is missing or the view is
        // of a different type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.top_iv = Utils.findRequiredViewAsType(source, R.id.top_iv, "field 'top_iv'", ImageView.class);
        target.hnErrorLayout = Utils.findRequiredViewAsType(source, R.id.hnErrorLayout, "field 'hnErrorLayout'", HnErrorLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HotActivityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any repeated unbind call hit the check above.
        this.target = null;

        target.recyclerView = null;
        target.top_iv = null;
        target.hnErrorLayout = null;
    }
}
