/*
 * Wires PayPasswordSettingActivity to its layout: it fills the two password fields by id and
 * forwards taps on btn_confirm to the activity's onClick. unbind reverses both, nulling the fields
 * and removing the listener. Because target is set to null first, a second unbind fails the check
 * with IllegalStateException.
 */
package com.evlevik.xgh.pay.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;
import com.dalvetro.widget.ClearableSearchIconEditText;

public class PayPasswordSettingActivity_ViewBinding implements Unbinder {
    public PayPasswordSettingActivity target;

    /**
     * Held only so unbind can detach the click listener from the button.
     */
    public View viewBtnConfirm;

    @UiThread
    public PayPasswordSettingActivity_ViewBinding(PayPasswordSettingActivity target) {
        // Looks views up in the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayPasswordSettingActivity_ViewBinding(final PayPasswordSettingActivity target, View source) {
        this.target = target;

        target.passWordEd = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'passWordEd'", ClearableSearchIconEditText.class);
        target.confirmPasswordEd = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirmPasswordEd'", ClearableSearchIconEditText.class);
        viewBtnConfirm = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        // DebouncingOnClickListener suppresses rapid repeat taps before handing the clicked view
        // to the activity.
        viewBtnConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PayPasswordSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.passWordEd = null;
        target.confirmPasswordEd = null;

        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
    }
}
