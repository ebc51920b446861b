/*
 * Builds and starts a runtime permission request for an Activity, and offers static helpers around
 * AndPermission. Callers set the permission list, the rationale text and a listener through the
 * chaining setters, then call start(). If everything is already granted, start() reports success
 * at once; otherwise it shows a confirmation dialog and then hands the same fields to a new
 * PermissionUtils. The static createPermissionRequestDialog overloads follow the same pattern with
 * an AndPermission Action: lacksPermissions decides whether to skip the dialog, and
 * executePermissionAction calls the callback directly.
 */
package com.dalvetro.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.widget.dialog.MessageDialog;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import com.dalvetro.base.R;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UIHandler;
import com.dalvetro.common.utils.UiUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionRequestBuild {
    /**
     * These fields are read when start() and its dialog callbacks run, not copied when set, so a
     * later reassignment changes what gets checked and requested.
     */
    public Activity activity;
    public String[] permissions;
    public String rationale;
    /**
     * If both listeners are set, requestListener is used and requestEachListener is ignored, both
     * on the already-granted path and when choosing request() over requestEach().
     */
    public PermissionUtils.RequestListener requestListener;
    public PermissionUtils.RequestEachListener requestEachListener;
    public PermissionRequestBuild(Activity activity){
        this.activity=activity;
    }

    public PermissionRequestBuild setPermissions(String[] permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * Concatenates the groups in order and keeps duplicates, so {A,B} and {B} become {A,B,B}; a
     * call with a single String[] resolves to the other overload.
     */
    public PermissionRequestBuild setPermissions(String[]... permissions) {
        final List<String> list =new ArrayList<>();
        for (String[] ps :permissions ) {
            list.addAll(Arrays.asList(ps));
        }
        this.permissions = list.toArray(new String[list.size()]);
        return this;
    }

    public PermissionRequestBuild setRationale(String ration) {
        this.rationale = ration;
        return this;
    }

    public PermissionRequestBuild setRequestEachListener(PermissionUtils.RequestEachListener requestEachListener) {
        this.requestEachListener = requestEachListener;
        return this;
    }

    public PermissionRequestBuild setRequestListener(PermissionUtils.RequestListener requestListener) {
        this.requestListener = requestListener;
        return this;
    }

    public void start() {
        // Returns quietly when the activity is gone or finishing, or when no permissions were set;
        // no listener is called in these cases.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (this.permissions==null||this.permissions.length<=0){
            return;
        }

        UIHandler.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Below API 23 (M) this block is skipped, so the dialog is always shown there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean premission =true;
                    for (String per :permissions) {
                        int isGranted = activity.checkSelfPermission(per);
                        if (isGranted!= PackageManager.PERMISSION_GRANTED) {
                            // There is no break, so every permission is checked after one is found
                            // missing; the flag stays true only if all are granted.
                            premission=false;
                        }
                    }
                    if (premission){
                        // requestListener wins over requestEachListener. The per-permission
                        // listener gets one call for each permission.
                        if (requestListener!=null){
                            requestListener.onRequestCallback(true);
                        }else if (requestEachListener!=null){
                            for (String per :permissions) {
                                requestEachListener.onRequestCallback(per,true);
                            }
                        }
                        return;
                    }
                }
                // Shows the rationale when it is non-empty and the string_help_text resource
                // otherwise. The left button and cancel do nothing, so no listener hears about a
                // decline.
                MessageDialog.create(activity,"权限申请",StringUtil.isEmpty(rationale)? activity.getString(R.string.string_help_text) :rationale,
                        "暂不申请",
                        "立即申请",
                        new MessageDialog.EmptyButtonListener(){
                            @Override
                            public void onCancel() {
                                onClickLeftButton();
                            }

                            @Override
                            public void onClickRightButton() {
                                final PermissionUtils permissionUtils=new PermissionUtils(activity);
                                permissionUtils.setPermissions(permissions);
                                permissionUtils.setRationale(rationale);
                                permissionUtils.setRequestListener(requestListener);
                                permissionUtils.setRequestEachListener(requestEachListener);
                                // With neither listener set, the right button builds the
                                // PermissionUtils but starts no request.
                                if (requestListener!=null){
                                    permissionUtils.request();
                                }else if (requestEachListener!=null){
                                    permissionUtils.requestEach();
                                }
                            }

                            @Override
                            public void onClickLeftButton() {
                            }
                        }).show();

            }
        });

    }

    /**
     * 默认动态权限申请框
     */
    public  static void createPermissionRequestDialog (@NonNull final Context context, final String dialogContent, final Action<List<String>> callBack, final  String... permissions){
        // lacksPermissions returns true only when nothing is denied, so a set that is already
        // granted runs the callback at once with every requested name and shows no dialog.
        if (lacksPermissions(permissions,context)){
            executePermissionAction(callBack,permissions);
            return;
        }
        MessageDialog.create(context, "申请权限", dialogContent,
                "暂不申请", "立即申请", true, new MessageDialog.ButtonListener() {
                    @Override
                    public void onClickLeftButton() {
                    }

                    @Override
                    public void onClickRightButton() {

                        // On denial the callback is not called; dialogContent is shown as a toast
                        // instead.
                        AndPermission.with(context).runtime().permission(permissions)
                                .onGranted(callBack).
                                onDenied(
                                        permissions -> UiUtil.toast(dialogContent)
                                ).start();
                    }

                    @Override
                    public void onCancel() {
                        onClickLeftButton();
                    }
                }, true).show();
    }




    /**
     * 默认动态权限申请框
     */
    public static void createPermissionRequestDialog(@NonNull final Context context,final String dialogContent, final Action<List<String>> callBack, final String[]... permissions) {
        boolean granted =true;
        int len =permissions.length;
        for (int i = 0; i < len; i++) {
            String[] per =permissions[i];
            // The first group that contains a denied permission clears the flag and stops the
            // scan; with zero groups the flag stays true and the callback gets an empty list.
            if (!lacksPermissions(per,context)){
                granted=false;
                break;
            }
        }
        if (granted){
            executePermissionAction(callBack, mergePermissions(permissions));
            return;
        }
        MessageDialog.create(context,
                "申请权限",
                dialogContent,
                "暂不申请",
                "立即申请",
                true, new MessageDialog.ButtonListener() {
                    @Override
                    public void onClickLeftButton() {
                    }

                    @Override
                    public void onClickRightButton() {

                        AndPermission.with(context).runtime().permission(permissions).
                                onGranted(callBack).
                                onDenied(
                                        permissions -> UiUtil.toast(dialogContent)
                                ).start();
                    }

                    @Override
                    public void onCancel() {
                        onClickLeftButton();
                    }
                }, true).show();
    }




    /**
     * 判断是否已授予全部权限
     */
    public  static boolean lacksPermissions(String[] ps,Context context){
        // Returns true when every permission is granted and false at the first denied one; an
        // empty array returns true.
        boolean allGranted =true;
        for (String p:ps) {
            int ds = ContextCompat.checkSelfPermission(context, p);
            if (ds == PackageManager.PERMISSION_DENIED) {
                allGranted=false;
                break;
            }
        }
        return allGranted;
    }


    /**
     * 合并多个权限
     */
    public static String[] mergePermissions(String[]... premissions){
        int len =premissions.length;
        int totalLen=0;
        for (int i = 0; i < len; i++) {
            totalLen+=premissions[i].length;
        }
        // The lengths are summed first so that one array can hold every group, copied in order;
        // for example, lengths 2 and 3 give a 5-slot array with the second group starting at index
        // 2.
        String[] mergePer = new String[totalLen];
        int index=0;
        for (int i = 0; i < len; i++) {
            int length = premissions[i].length;
            System.arraycopy(premissions[i], 0, mergePer, index, length);
            index+=length;
        }
        return mergePer;
    }

    /**
     * 执行动态权限申请Action回调
     */
    public static void executePermissionAction(Action<List<String>> callBack, String[] premissions){
        // The callback receives a fixed-size list view over the given array. Any exception it
        // throws is logged and swallowed, so the caller never sees it.
        List<String> grantlist =Arrays.asList(premissions);
        try {
            callBack.onAction(grantlist);
        }catch (Exception e){
            Log.e("AndPermission", "Please check the onGranted() method body for bugs.", e);
        }
    }



}
