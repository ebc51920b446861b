/*
 * Runs a runtime permission request through RxPermissions and passes the outcome to a listener.
 * Callers fill the public fields through the setters, or get a PermissionRequestBuild from Build.
 * They then call request() for one combined result or requestEach() for one result per permission;
 * each returns the subscription as a Disposable. The subscriber callbacks read the activity,
 * permissions, listeners and rationale fields when results arrive, and they drop a result if the
 * activity has finished in the meantime.
 */
package com.dalvetro.permissions;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;

import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class PermissionUtils {

    public static final String TAG="PermissionUtils";
    public Activity activity;
    public PermissionUtils(Activity activity){
         this.activity=activity;
    }
    public String[] permissions;
    public String rationale;
    public RequestListener requestListener;
    public RequestEachListener requestEachListener;
    /**
     * Entry point for the chaining builder, which later creates its own PermissionUtils.
     */
    public static PermissionRequestBuild Build(Activity activity){
        return new PermissionRequestBuild(activity);
    }


    /**
     * 如果subscribe不传入处理，在每次回调时都会抛出异常 OnErrorNotImplementedException
     */

    public Disposable	request(){
        // Returns null without subscribing when there is no usable activity or no permissions, so
        // callers must handle a null Disposable.
        if (activity == null || activity.isFinishing() || permissions == null || permissions.length <= 0) {
            return null;
        }
        return  new RxPermissions(activity)
                .request(permissions)

                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }

                        if (requestListener!=null){
                            requestListener.onRequestCallback(granted);
                        }
                        // After a refusal, a toast is shown if at least one permission currently
                        // reports no rationale to show, as happens after a permanent "never ask
                        // again" denial.
                        if (!granted && hasAlwaysDeniedPermission(activity, permissions)) {
                            showPersiontion(activity, rationale);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        // An error in the stream reaches the listener as a refusal.
                        if (requestListener!=null){
                            requestListener.onRequestCallback(false);
                        }
                    }
                });
    }

    public Disposable	requestEach() {
        if (activity == null || activity.isFinishing() || permissions == null || permissions.length <= 0) {
            return null;
        }
        return new RxPermissions(activity)
                .requestEach(permissions)
                .subscribe(new Consumer<com.dalvetro.permissions.Permission>() {
                    @Override
                    public void accept(com.dalvetro.permissions.Permission permission) throws Exception {
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        // The three branches differ only in their log line: the listener gets true
                        // for a grant and false for either kind of denial, so it cannot tell the
                        // two denials apart.
                        if (permission.granted) {
                            // `permission.name` is granted !
                            LogUtil.d(TAG, "授权成功");
                            if (requestEachListener != null) {
                                requestEachListener.onRequestCallback(permission.name, true);
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Denied permission without ask never again
                            LogUtil.d(TAG, "被拒绝了");
                            if (requestEachListener != null) {
                                requestEachListener.onRequestCallback(permission.name, false);
                            }
                        } else {
                            // Denied permission with ask never again
                            LogUtil.d(TAG, "永不再问");
                            if (requestEachListener != null) {
                                requestEachListener.onRequestCallback(permission.name, false);
                            }
                        }


                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        // A stream error is reported once, as a failure of the first permission
                        // only; the other permissions get no callback.
                        if (requestEachListener != null && permissions != null && permissions.length > 0) {
                            requestEachListener.onRequestCallback(permissions[0], false);
                        }
                    }
                });
    }

    private void showPersiontion(final Context context, final String messsage ){
        if (context!=null){
            // The toast text is fixed; the message argument does not change it.
            ToastUtil.show(context,"缺少必要条件");
        }
    }

    /**
     * Returns true as soon as any permission has shouldShowRequestPermissionRationale false, which
     * Android also reports for a permission that was never requested; a null or empty array gives
     * false.
     */
    public static boolean	hasAlwaysDeniedPermission(Activity activity, String[] permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setPermissions(String[] permissions) {
        this.permissions = permissions;
    }

    public void setRationale(String rationale) {
        this.rationale = rationale;
    }

    public void setRequestListener(RequestListener requestListener) {
        this.requestListener = requestListener;
    }

    public void setRequestEachListener(RequestEachListener requestEachListener) {
        this.requestEachListener = requestEachListener;
    }

    public interface RequestListener {
        void onRequestCallback(Boolean granted);

    }


    /**
     * Called once for each permission with its name and outcome, except after a stream error.
     */
    public interface RequestEachListener {
        void onRequestCallback(String permission, boolean requestSuccess);

    }
}
