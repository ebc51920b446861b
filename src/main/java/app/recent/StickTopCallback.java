/*
 * Callback for a stick-top request; on success it refreshes the fragment's recent list.
 */
package app.recent;

import com.evlevik.xgh.home.RecentContactsFragment;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;

/**
 * 置顶后更新一下最近列表
 */
public class StickTopCallback extends RequestCallbackWrapper<StickTopSessionInfo> {
    public final RecentContactsFragment fragment;

    public StickTopCallback(RecentContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, StickTopSessionInfo stickTopSessionInfo, Throwable throwable) {
        // Only code 200 refreshes, passing false to refreshMessages; any other code leaves the
        // list as it was.
        if (200 == code) {
            RecentContactsFragment.refreshMessages(fragment, false);
        }
    }
}
