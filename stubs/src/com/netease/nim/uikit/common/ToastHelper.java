// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), which no registry serves; it works on
// the in-memory NIM SDK stand-in under stubs/src/com/netease/nimlib.
package com.netease.nim.uikit.common;

import android.content.Context;
import android.widget.Toast;

import com.netease.nim.uikit.impl.NimUIKitImpl;

/** Short toasts; a null context (e.g. a detached fragment's) falls back to the app context. */
public class ToastHelper {

    public static void showToast(Context context, String text) {
        Context c = context != null ? context.getApplicationContext() : NimUIKitImpl.getContext();
        if (c != null) {
            Toast.makeText(c, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, int resId) {
        Context c = context != null ? context : NimUIKitImpl.getContext();
        if (c != null) {
            showToast(c, c.getString(resId));
        }
    }
}
