/*
 * Binds XiaoFeiGuideActivity's fields to its layout views by id, sends back-image clicks to the
 * activity's onClick, and undoes both in unbind. Every lookup is required, so the layout must
 * contain each id when ButterKnife.bind runs in onCreate.
 */
package com.evlevik.xgh.pay.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class XiaoFeiGuideActivity_ViewBinding implements Unbinder {
    public XiaoFeiGuideActivity target;

    public View ivBackView;

    @UiThread
    public XiaoFeiGuideActivity_ViewBinding(XiaoFeiGuideActivity target) {
        // Searches from the window's decor view, which covers the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public XiaoFeiGuideActivity_ViewBinding(final XiaoFeiGuideActivity target, View source) {
        this.target = target;

        View view;
        // homeStatusBar and the two error views are bound as plain View, so a view of any type
        // with those ids fits.
        target.homeStatusBar = Utils.findRequiredView(source, R.id.home_statusBar, "field 'homeStatusBar'");
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        ivBackView = view;
        // The debouncing listener forwards the click to onClick, which closes the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
        target.hnErrorLayoutTv = Utils.findRequiredView(source, R.id.hnErrorLayoutTv, "field 'hnErrorLayoutTv'");
        target.hnErrorLayoutIv = Utils.findRequiredView(source, R.id.hnErrorLayoutIv, "field 'hnErrorLayoutIv'");
    }

    @Override
    @CallSuper
    public void unbind() {
        XiaoFeiGuideActivity target = this.target;
        // Clearing target first makes a second unbind fail at once with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeStatusBar = null;
        target.iv_back = null;
        target.recyclerView = null;
        target.hnErrorLayoutTv = null;
        target.hnErrorLayoutIv = null;

        // Detaches the listener, since its anonymous class holds a reference to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
