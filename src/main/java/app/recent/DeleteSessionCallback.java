/*
 * Reports the result of deleting a recent session by showing a toast on the fragment's activity.
 * Failure toasts include the error code, and exceptions show no toast.
 */
package app.recent;

import android.app.Activity;

import com.evlevik.xgh.home.RecentContactsFragment;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.RequestCallback;

/**
 * 删除一条会话后的回调
 */
public class DeleteSessionCallback implements RequestCallback<Void> {
    /**
     * Held for the life of the callback and used only to reach the activity for the toasts.
     */
    public final RecentContactsFragment fragment;

    public DeleteSessionCallback(RecentContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Void aVoid) {
        // 删除成功
        Activity activity = fragment.getActivity();
        ToastHelper.showToast(activity, "delete success");
    }

    @Override
    public void onFailed(int i) {
        // 删除失败
        Activity activity = fragment.getActivity();
        ToastHelper.showToast(activity, "delete failed, code:" + i);
    }

    @Override
    public void onException(Throwable throwable) {
        // no op
    }
};
