/*
 * Refreshes the fragment's recent contacts after an SDK operation. Only code 200 calls
 * refreshMessages with false; any other code, including an error with a throwable, does nothing.
 */
package app.recent;

import com.evlevik.xgh.home.RecentContactsFragment;
import com.netease.nimlib.sdk.RequestCallbackWrapper;

/**
 * 操作成功后刷新最近联系人列表
 */
public class ResultRefreshCallback extends RequestCallbackWrapper<Void> {
    public final RecentContactsFragment fragment;

    public ResultRefreshCallback(RecentContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, Void aVoid, Throwable throwable) {
        if (200 == code) {
            RecentContactsFragment.refreshMessages(fragment, false);
        }
    }
}
