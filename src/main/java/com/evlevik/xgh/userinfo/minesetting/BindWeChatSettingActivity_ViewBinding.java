/*
 * Wires BindWeChatSettingActivity to its layout. It fills item_content and routes clicks on the
 * bind row to the activity's onClick through a debouncing listener, which ignores rapid repeat
 * taps. unbind clears the field and the listener, and it throws if called twice.
 */
package com.evlevik.xgh.userinfo.minesetting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class BindWeChatSettingActivity_ViewBinding implements Unbinder {
    public BindWeChatSettingActivity target;
    public View wechatBindView;

    @UiThread
    public BindWeChatSettingActivity_ViewBinding(BindWeChatSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindWeChatSettingActivity_ViewBinding(final BindWeChatSettingActivity target, View source) {
        this.target = target;

        target.item_content = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'item_content'", TextView.class);
        View view;
        // The bind row is kept in wechatBindView so that unbind can remove its click listener;
        // without that, the row would still call into the activity after unbinding.
        view = Utils.findRequiredView(source, R.id.bind_item, "method 'onClick'");
        wechatBindView = view;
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
        BindWeChatSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.item_content = null;

        wechatBindView.setOnClickListener(null);
        wechatBindView = null;
    }
}
