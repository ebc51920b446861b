/*
 * Connects UnionManageChangeActivity to its layout. It looks up the six views the activity keeps
 * as fields and routes clicks on the certify button, the tips view and the clear icon to the
 * activity's onClick through debouncing listeners. unbind undoes all of it. Each lookup is
 * required, so a missing id fails during binding instead of later as a null field. unbind may run
 * only once; a second call throws because target has been cleared.
 */
package com.evlevik.xgh.cert.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class UnionManageChangeActivity_ViewBinding implements Unbinder {
    public UnionManageChangeActivity target;
    public View btnCertView;
    public View changeTipsView;
    public View cleanView;

    @UiThread
    public UnionManageChangeActivity_ViewBinding(UnionManageChangeActivity target) {
        // The one-argument form binds against the window's decor view, so every id is searched for
        // across the whole activity content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UnionManageChangeActivity_ViewBinding(final UnionManageChangeActivity target, View source) {
        this.target = target;

        // The certify button is both a field and a click target, so one lookup serves both uses,
        // and the description string names both for the error message.
        View cert = Utils.findRequiredView(source, R.id.btn_cert, "field 'btnCert' and method 'onClick'");
        target.btnCert = Utils.castView(cert, R.id.btn_cert, "field 'btnCert'", Button.class);
        btnCertView = cert;
        cert.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.userRv = Utils.findRequiredViewAsType(source, R.id.user_lv, "field 'userRv'", RecyclerView.class);
        target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEditSearch'", EditText.class);
        target.phoneItem = Utils.findRequiredView(source, R.id.phone_item, "field 'phoneItem'");
        target.emptyLayout = Utils.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
        target.selectPhone = Utils.findRequiredViewAsType(source, R.id.select_phone, "field 'selectPhone'", TextView.class);
        View tips = Utils.findRequiredView(source, R.id.change_tips, "method 'onClick'");
        changeTipsView = tips;
        tips.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View clean = Utils.findRequiredView(source, R.id.clean_iv, "method 'onClick'");
        cleanView = clean;
        clean.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        UnionManageChangeActivity target = this.target;
        // target works as the bound flag: it is cleared first, so a repeated unbind throws instead
        // of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnCert = null;
        target.userRv = null;
        target.mEditSearch = null;
        target.phoneItem = null;
        target.emptyLayout = null;
        target.selectPhone = null;

        // Removes the click listeners through the view references kept here; the tips view and
        // clear icon have no field in the activity, so these references are the only way to reach
        // them.
        btnCertView.setOnClickListener(null);
        btnCertView = null;
        changeTipsView.setOnClickListener(null);
        changeTipsView = null;
        cleanView.setOnClickListener(null);
        cleanView = null;
    }
}
