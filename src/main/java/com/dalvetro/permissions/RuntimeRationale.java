/*
 * Supplies AndPermission with a rationale step and with a follow-up for permissions that are
 * always denied. showRationale asks the user through a dialog, then resumes or cancels the pending
 * request through the RequestExecutor. The static showPersiontion offers to open the app's
 * settings page when any permission is always denied. Both methods take an Activity from the given
 * context or from the top activity, and stop if none is usable.
 */
package com.dalvetro.permissions;

import android.app.Activity;
import android.content.Context;

import app.activity.ActivityProviderProxy;
import app.widget.dialog.MessageDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import com.dalvetro.base.R;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UIHandler;

import java.util.List;

public final class RuntimeRationale implements Rationale<List<String>> {
    public String tigMsg;
    public RuntimeRationale(String tigMsg){
        this.tigMsg=tigMsg;
    }
    /**
     * Leaves tigMsg null, so the dialog falls back to the string_help_text resource.
     */
    public RuntimeRationale() {


        LogUtil.d("RuntimeRationale");
    }

    public static void showPersiontion(Context context, List<String> permissions, String rationale) {
        if (permissions == null) {
            return;
        }
        Activity activity = context instanceof Activity ? (Activity) context : ActivityProviderProxy.getInstance().getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The dialog appears only when some permission is always denied; otherwise nothing is
        // shown. The left button does nothing.
        if (AndPermission.hasAlwaysDeniedPermission(activity, permissions)) {
            MessageDialog.create(activity, "申请权限", StringUtil.isEmpty(rationale) ?  activity.getString(R.string.string_help_text)  : rationale, "暂不申请", "立即申请", new MessageDialog.EmptyButtonListener() {
                @Override
                public void onClickRightButton() {
                    if (ActivityProviderProxy.getInstance().getAppContext() != null){
                        // Opens the app's settings page; no result is awaited (request code -1).
                        AndPermission.with(ActivityProviderProxy.getInstance().getAppContext()).runtime().setting().start(-1);
                    }


                }

            }).show();
        }
    }

    @Override
    public void showRationale(final Context context, List<String> data, final RequestExecutor executor) {
        // The dialog is attached to the resolved activity, while the fallback text is read from
        // the given context.
        Activity activity = context instanceof Activity ? (Activity) context : ActivityProviderProxy.getInstance().getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        final Activity finalActivity = activity;
        UIHandler.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MessageDialog.create(finalActivity, "申请权限", StringUtil.isEmpty(tigMsg) ? context.getString(R.string.string_help_text) : tigMsg, "暂不申请", "立即申请", new MessageDialog.EmptyButtonListener() {
                    @Override
                    public void onCancel() {
                        onClickLeftButton();
                    }

                    // Cancelling the dialog is treated like the left button, so closing it either
                    // way cancels the pending request.
                    @Override
                    public void onClickLeftButton() {
                        executor.cancel();
                    }

                    @Override
                    public void onClickRightButton() {
                        // Lets AndPermission continue the request it was holding.
                        executor.execute();
                    }
                }).show();
            }
        });
    }



}
