/*
 * Loads the recent contacts into a RecentContactsFragment once the messaging SDK reports that its
 * main process is ready. The observer unregisters itself on the first event and skips the query if
 * messages are already loaded. Otherwise it stores the list, handles team sessions and marks the
 * fragment loaded.
 */
package app.recent;

import android.view.View;

import com.evlevik.xgh.home.RecentContactsFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * 主进程初始化完成后，加载最近联系人列表
 */
public class RecentLoadObserver implements Observer<Boolean> {
    public final RecentContactsFragment fragment;

    public RecentLoadObserver(RecentContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Boolean aBool) {
        // Passing false removes this observer, so later init events do not start another query.
        NIMClient.getService(SdkLifecycleObserver.class).observeMainProcessInitCompleteResult(this, false);
        if (RecentContactsFragment.isMsgLoaded(fragment)) {
            return;
        }

        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable e) {
                // The loading indicator and pull-to-refresh stop on every result, before the code
                // is checked.
                fragment.hideLoading();

                fragment.imFresh.setRefreshing(false);

                if (code != 200 || recents == null) {
                    // The empty background shows only when the list is null; a non-200 code that
                    // comes with a list hides it. In both cases the loaded flag stays false.
                    fragment.emptyBg.setVisibility(recents == null ? View.VISIBLE : View.GONE);
                    return;
                }
                RecentContactsFragment.setLoadedRecents(fragment, recents);
                List<RecentContact> contacts = RecentContactsFragment.getLoadedRecents(fragment);
                for (RecentContact contact : contacts) {
                    if (contact.getSessionType() == SessionTypeEnum.Team) {
                        RecentContactsFragment.handleTeamContact(fragment, contact);
                    }
                }
                RecentContactsFragment.setMsgLoaded(fragment, true);
                // The list is stored even when the fragment is no longer added; in that case only
                // the loaded callback is skipped.
                if (fragment.isAdded()) {
                    RecentContactsFragment.onRecentContactsLoaded(fragment);
                }
            }
        });
    }
}
