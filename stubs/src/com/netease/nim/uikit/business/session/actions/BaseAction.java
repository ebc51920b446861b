// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), which no registry serves; it works on
// the in-memory NIM SDK stand-in under stubs/src/com/netease/nimlib.
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

/** A button under a chat's input box (send a file, start a vote...), acting on that chat. */
public abstract class BaseAction implements Serializable {
    private final int iconResId;
    private final int titleId;
    private transient MessageFragment fragment;
    private transient int index;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    /** Called by MessageFragment: the chat this action works in and its place in the action row. */
    public void setContainer(MessageFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public Activity getActivity() {
        return fragment.getActivity();
    }

    public String getAccount() {
        return fragment.getSessionId();
    }

    public SessionTypeEnum getSessionType() {
        return fragment.getSessionType();
    }

    public void sendMessage(IMMessage message) {
        fragment.sendMessage(message);
    }

    /**
     * A request code that brings the activity's result back to this action: the low 8 bits are
     * requestCode, the next 8 the action's place + 1.
     */
    protected int makeRequestCode(int requestCode) {
        if ((requestCode & 0xffffff00) != 0) {
            throw new IllegalArgumentException("Can only use lower 8 bits for requestCode");
        }
        return ((index + 1) << 8) + (requestCode & 0xff);
    }

    public abstract void onClick();

    /** requestCode is the one given to makeRequestCode. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
