/*
 * Opens the phone dialer prefilled with callNum, but only when the stored context is an Activity
 * that is not finishing. requestPermission first asks for the contact permissions, stores the
 * answer in isSavePhoneNumber and then dials, so the dial step runs whether or not the permissions
 * are granted. callPhone dials directly without asking for any permission.
 */
package com.dalvetro.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalvetro.permissions.PermissionUtils;

public class CallPhoneUtil {
    public Context ctx;
    public String callNum;

    public boolean isSavePhoneNumber;

    public long requestStartTime = 0;
    // 25分钟
    public long waitTime = 1500000L;


    public CallPhoneUtil(Context context) {
        ctx = context;
    }

    public CallPhoneUtil(Context context, String callNum) {
        this.ctx = context;
        this.callNum = callNum;

    }

    private boolean isValidContextForDialog(Context context) {
        // Only an Activity that is not finishing passes; an application or service context makes
        // toCall return silently.
        return context instanceof Activity && context != null && !((Activity) context).isFinishing();
    }


    /**
     * 申请联系人权限
     */
    private void requestPermission() {
        String[] requestPermissions = {
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS
        };
        // ctx is cast to Activity, so this method requires the Activity constructor argument.
        PermissionUtils.Build((Activity) ctx).setPermissions(requestPermissions)
                .setRequestListener(new PermissionUtils.RequestListener() {
                    @Override
                    public void onRequestCallback(Boolean grant) {
                        isSavePhoneNumber = grant;
                        toCall(callNum);
                    }
                })
                .start();
    }

    private void toCall(String callNumber) {
            if (!isValidContextForDialog(ctx)) {
                return;
            }

            // ACTION_DIAL only opens the dialer with the number filled in, so the user still
            // places the call and no calling permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + callNumber));


            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                ctx.startActivity(intent);
            } catch (Exception e) {
                // A failure to start the dialer, for example when no app handles the intent, is
                // reported with a toast.
                UiUtil.toast("请手动拨打");
            }

    }


    /**
     * 拨打电话号码
     */
    public void callPhone() {
        toCall(callNum);
    }
}
