/*
 * Binds XiaoFeiDetialsActivity's view fields to the views in its layout by id and routes clicks on
 * the coupon button to the activity's onClick. unbind reverses all of this. Every lookup is
 * required, so the constructor must run after setContentView, as ButterKnife.bind does in
 * onCreate.
 */
package com.evlevik.xgh.pay.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

public class XiaoFeiDetialsActivity_ViewBinding implements Unbinder {
    public XiaoFeiDetialsActivity target;

    public View couponsBtView;

    @UiThread
    public XiaoFeiDetialsActivity_ViewBinding(XiaoFeiDetialsActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public XiaoFeiDetialsActivity_ViewBinding(final XiaoFeiDetialsActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        // The button view is also kept in couponsBtView so unbind can detach its listener later.
        view = Utils.findRequiredView(source, R.id.coupons_bt, "field 'couponsBt' and method 'onClick'");
        target.couponsBt = Utils.castView(view, R.id.coupons_bt, "field 'couponsBt'", ImageView.class);
        couponsBtView = view;
        // ButterKnife's debouncing listener drops clicks that arrive before the previous one has
        // been dispatched, then forwards to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.couponsType = Utils.findRequiredViewAsType(source, R.id.coupons_type, "field 'couponsType'", HnUIRoundButton.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XiaoFeiDetialsActivity target = this.target;
        // A second unbind throws here, which is why the activity sets its Unbinder to null after
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are cleared, the activity no longer refers to its views, and any later
        // use of them in the activity sees null.
        target.title = null;
        target.type = null;
        target.time = null;
        target.couponsBt = null;
        target.couponsType = null;
        target.recyclerView = null;

        couponsBtView.setOnClickListener(null);
        couponsBtView = null;
    }
}
