// Stand-in for Umeng share's SocializeUtils (com.umeng.umsdk:share-core), because the share SDK is
// not served. Shows and closes a dialog, doing nothing for a missing one or a finished window.
package com.umeng.socialize.utils;

import android.app.Dialog;

public class SocializeUtils {

    public static void safeShowDialog(Dialog dialog) {
        try {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (RuntimeException ignored) {
        }
    }

    public static void safeCloseDialog(Dialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (RuntimeException ignored) {
        }
    }
}
