/*
 * Butter Knife binding for the wallet home screen: it fills four view fields on the activity and
 * sends clicks on the add-bank, all-bank and all-coupons views to its onClick. The clickable views
 * are kept in fields so unbind can detach their listeners. unbind then nulls both those fields and
 * the activity's fields, and a second call throws.
 */
package com.evlevik.xgh.pay.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class UnionWalletActivity_ViewBinding implements Unbinder {
    public UnionWalletActivity target;

    public View addBankView;
    public View allBankView;
    public View allCouponsView;

    @UiThread
    public UnionWalletActivity_ViewBinding(UnionWalletActivity target) {
        // A decor view as the root means the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UnionWalletActivity_ViewBinding(final UnionWalletActivity target, View source) {
        this.target = target;

        View view;
        target.bt_open = Utils.findRequiredViewAsType(source, R.id.bt_open, "field 'bt_open'", TextView.class);
        target.homeStatusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'homeStatusBar'");
        target.bankRv = Utils.findRequiredViewAsType(source, R.id.bank_list, "field 'bankRv'", RecyclerView.class);
        target.couponsRv = Utils.findRequiredViewAsType(source, R.id.coupons_list, "field 'couponsRv'", RecyclerView.class);
        // The same local is reused for each clickable view, and each view is stored in its own
        // field before its listener is attached.
        view = Utils.findRequiredView(source, R.id.add_bank, "method 'onClick'");
        addBankView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not open
        // the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.all_bank, "method 'onClick'");
        allBankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.all_coupons, "method 'onClick'");
        allCouponsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UnionWalletActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bt_open = null;
        target.homeStatusBar = null;
        target.bankRv = null;
        target.couponsRv = null;

        // Removing the listeners drops their reference to the activity, which these views would
        // otherwise keep reachable.
        addBankView.setOnClickListener(null);
        addBankView = null;
        allBankView.setOnClickListener(null);
        allBankView = null;
        allCouponsView.setOnClickListener(null);
        allCouponsView = null;
    }
}
