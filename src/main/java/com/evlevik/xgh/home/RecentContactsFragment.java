/*
 * Shows the recent conversation list and keeps it current. onCreateView builds the adapter over
 * the shared items list, registers SDK observers and the event bus, and asks RecentLoadObserver to
 * load once the main process is ready. Loaded sessions arrive through loadedRecents and
 * onRecentContactsLoaded, which drop groups recorded in invalidTeams. Later changes and deletions
 * come through recentObserver and deleteObserver, which edit items in place. Every path ends in
 * refreshMessages, which re-sorts items, redraws and updates the unread badge, while login change,
 * logout and pull-to-refresh clear msgLoaded and request again.
 */
package com.evlevik.xgh.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.recent.DeleteSessionCallback;
import app.recent.RecentLoadObserver;
import app.recent.ResultRefreshCallback;
import app.recent.StickTopCallback;

import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.R;
import com.evlevik.xgh.common.util.ImageLoadUtil;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.eventbus.LoginImChangeEvent;
import com.evlevik.xgh.eventbus.LoginStatusChangeEvent;
import com.dalvetro.base.BaseFragment;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.dialog.MenuBottomDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 消息页：最近会话列表。置顶的会话在前，其余按最后一条消息的时间倒序；长按可置顶或删除。
 */
public class RecentContactsFragment extends BaseFragment {

    /**
     * Menu labels double as action keys: onButtonClick compares the chosen text against these
     * constants, so changing a label here also changes what it matches.
     */
    public static final String MENU_STICK_TOP = "置顶聊天";
    public static final String MENU_CANCEL_STICK_TOP = "取消置顶";
    public static final String MENU_DELETE = "删除该聊天";

    public RecyclerView recyclerView;
    public View emptyBg;
    public HnSwipeRefreshLayout imFresh;

    public Unbinder unbinder;
    public RecentAdapter adapter;
    /**
     * Backing list handed to RecentAdapter, so it is edited in place and never replaced; every
     * change must be followed by refreshMessages to re-sort and redraw.
     */
    public final List<RecentContact> items = new ArrayList<>();
    /**
     * Pending result of a load; onRecentContactsLoaded copies it into items and then sets it back
     * to null.
     */
    public List<RecentContact> loadedRecents;
    /**
     * Cleared whenever a fresh load is requested; the static isMsgLoaded and setMsgLoaded
     * accessors are the other way to read and write it.
     */
    public boolean msgLoaded = false;
    /** 已不存在的群：这些群的会话不显示 */
    public final Set<String> invalidTeams = new HashSet<>();
    /**
     * Holds the observer made by the latest requestMessages call.
     */
    public RecentLoadObserver loadObserver;
    /** 长按会话弹出的菜单；选中一项后关闭 */
    public MenuBottomDialog menuDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_recent_contacts, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Views and adapter are set up before the observers are registered, because the observers
        // edit items and refreshMessages needs the adapter; everything registered here is undone
        // in onDestroyView.
        initView();
        registerObservers(true);
        requestMessages();
        EventManager.register(this);
        return rootView;
    }

    /** 换了 IM 账号：重新加载新账号的会话 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginImChangeEvent event) {
        msgLoaded = false;
        requestMessages();
    }

    /** 退出登录：会话列表（和角标）随已登出的账号清空 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginStatusChangeEvent event) {
        // Only a logout (login false) reloads; a login event falls through with no effect.
        if (!event.login) {
            msgLoaded = false;
            requestMessages();
        }
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView() {
        adapter = new RecentAdapter(items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<RecentContact>() {
            @Override
            public void onItemClick(BaseQuickAdapter<RecentContact, ? extends BaseViewHolder> a, View view, int position) {
                // getItem is null-checked, and a session type other than P2P or Team does nothing
                // on tap.
                RecentContact recent = adapter.getItem(position);
                if (recent != null && recent.getSessionType() == SessionTypeEnum.P2P) {
                    NimUIKit.startP2PSession(getActivity(), recent.getContactId());
                } else if (recent != null && recent.getSessionType() == SessionTypeEnum.Team) {
                    NimUIKit.startTeamSession(getActivity(), recent.getContactId());
                }
            }
        });
        imFresh.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore2() {

            }

            @Override
            public void onPullDownToRefresh() {
                // Pull-down reloads the whole list the same way an account change does;
                // onLoadMore2 is left empty, so there is no paging.
                msgLoaded = false;
                requestMessages();
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    /**
     * 主进程初始化完成后由 RecentLoadObserver 查询会话。
     */
    public void requestMessages() {
        // Each call makes a new RecentLoadObserver bound to this fragment and registers it with
        // the SDK lifecycle service (the true argument registers); the field keeps only the latest
        // one.
        loadObserver = new RecentLoadObserver(this);
        NIMClient.getService(SdkLifecycleObserver.class).observeMainProcessInitCompleteResult(loadObserver, true);
    }

    public void showLongClickMenu(final RecentContact recent) {
        final MsgService msgService = NIMClient.getService(MsgService.class);
        // The first menu entry depends on the current pinned state: a pinned session offers 取消置顶
        // and any other offers 置顶聊天, while 删除该聊天 is always second.
        final boolean stickTop = msgService.isStickTopSession(recent.getContactId(), recent.getSessionType());
        List<String> names = Arrays.asList(stickTop ? MENU_CANCEL_STICK_TOP : MENU_STICK_TOP, MENU_DELETE);
        menuDialog = new MenuBottomDialog(getActivity(), names, -1, new MenuBottomDialog.MenuDialogOnButtonClickListener() {
            @Override
            public void onButtonClick(String name) {
                // The dialog closes before any SDK call starts, whichever item was chosen.
                menuDialog.dismiss();
                if (MENU_STICK_TOP.equals(name)) {
                    // Pinning, unpinning and deleting each hand the fragment to a different
                    // callback; items is not touched here, so any change to the list comes later
                    // through those callbacks or the observers.
                    msgService.addStickTopSession(recent.getContactId(), recent.getSessionType(), "")
                            .setCallback(new StickTopCallback(RecentContactsFragment.this));
                } else if (MENU_CANCEL_STICK_TOP.equals(name)) {
                    msgService.removeStickTopSession(recent.getContactId(), recent.getSessionType(), "")
                            .setCallback(new ResultRefreshCallback(RecentContactsFragment.this));
                } else if (MENU_DELETE.equals(name)) {
                    msgService.deleteRoamingRecentContact(recent.getContactId(), recent.getSessionType())
                            .setCallback(new DeleteSessionCallback(RecentContactsFragment.this));
                }
            }
        });
        menuDialog.show();
    }

    public void registerObservers(boolean register) {
        // The same observer instances must be passed with false to unregister, which is why they
        // are kept in fields rather than created on each call.
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeRecentContact(recentObserver, register);
        service.observeRecentContactDeleted(deleteObserver, register);
    }

    /** 会话有变化：替换同一会话的旧项，再刷新 */
    public Observer<List<RecentContact>> recentObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            // Each changed session replaces its old entry, matched by contact id and session type,
            // or is appended if new; order does not matter here because refreshMessages re-sorts
            // afterwards. If one batch holds the same session twice, the later copy wins.
            for (RecentContact changed : recentContacts) {
                int index = indexOf(changed);
                if (index >= 0) {
                    items.remove(index);
                }
                items.add(changed);
            }
            refreshMessages(true);
        }
    };

    public Observer<RecentContact> deleteObserver = new Observer<RecentContact>() {
        @Override
        public void onEvent(RecentContact recentContact) {
            // Deleting a session that is not in the list is ignored and causes no redraw.
            int index = indexOf(recentContact);
            if (index >= 0) {
                items.remove(index);
                refreshMessages(true);
            }
        }
    };

    /**
     * Linear search matching both contact id and session type, so the same id under another
     * session type counts as a different session; TextUtils.equals also copes with null ids.
     * Returns -1 when absent.
     */
    public int indexOf(RecentContact recent) {
        for (int i = 0; i < items.size(); i++) {
            RecentContact item = items.get(i);
            if (TextUtils.equals(item.getContactId(), recent.getContactId()) && item.getSessionType() == recent.getSessionType()) {
                return i;
            }
        }
        return -1;
    }

    public void refreshMessages(boolean unreadChanged) {
        // Nothing is sorted or drawn before initView has created the adapter.
        if (adapter == null) {
            return;
        }
        final MsgService msgService = NIMClient.getService(MsgService.class);
        // Pinned sessions sort before unpinned ones, then the newest last-message time comes
        // first. Example: pinned A at time 100 and unpinned B at time 500 give A, B; two unpinned
        // sessions at 100 and 500 put the 500 one first. MsgService is asked for the pinned state
        // on every comparison.
        Collections.sort(items, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                boolean topA = msgService.isStickTopSession(a.getContactId(), a.getSessionType());
                boolean topB = msgService.isStickTopSession(b.getContactId(), b.getSessionType());
                if (topA != topB) {
                    return topA ? -1 : 1;
                }
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        adapter.notifyDataSetChanged();
        // The empty background shows exactly when items is empty after the latest filtering and
        // edits.
        emptyBg.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        // 未读数有变化时，底部“消息”标签的角标跟着变
        if (unreadChanged && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).updateUnreadBadge(msgService.getTotalUnreadCount());
        }
    }

    public void onRecentContactsLoaded() {
        // The list is rebuilt from scratch, so entries added earlier by the observers are replaced
        // by the loaded set.
        items.clear();
        // When loadedRecents is null, items stays empty and the empty background shows.
        if (loadedRecents != null) {
            for (RecentContact recent : loadedRecents) {
                // Only Team sessions are filtered: a group recorded in invalidTeams is skipped,
                // but a P2P session with the same id is kept.
                if (recent.getSessionType() == SessionTypeEnum.Team && invalidTeams.contains(recent.getContactId())) {
                    continue;
                }
                items.add(recent);
            }
            // Clearing the pending list means it is consumed once; a second call without a new set
            // leaves items empty.
            loadedRecents = null;
        }
        refreshMessages(true);
    }

    /** 群会话：群已不存在时记下，列表里不再显示 */
    public void handleTeamContact(RecentContact contact) {
        // queryTeamBlock looks the group up synchronously. A null result records the id so
        // onRecentContactsLoaded skips it, and a found group is removed from the set so it shows
        // again.
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(contact.getContactId());
        if (team == null) {
            invalidTeams.add(contact.getContactId());
        } else {
            invalidTeams.remove(contact.getContactId());
        }
    }

    /**
     * These static forwarders expose the fragment's load state and load steps to code holding a
     * fragment reference; they add no logic of their own.
     */
    public static boolean isMsgLoaded(RecentContactsFragment fragment) {
        return fragment.msgLoaded;
    }

    public static void setMsgLoaded(RecentContactsFragment fragment, boolean loaded) {
        fragment.msgLoaded = loaded;
    }

    public static void setLoadedRecents(RecentContactsFragment fragment, List<RecentContact> recents) {
        fragment.loadedRecents = recents;
    }

    public static List<RecentContact> getLoadedRecents(RecentContactsFragment fragment) {
        return fragment.loadedRecents;
    }

    public static void handleTeamContact(RecentContactsFragment fragment, RecentContact contact) {
        fragment.handleTeamContact(contact);
    }

    public static void onRecentContactsLoaded(RecentContactsFragment fragment) {
        fragment.onRecentContactsLoaded();
    }

    public static void refreshMessages(RecentContactsFragment fragment, boolean unreadChanged) {
        fragment.refreshMessages(unreadChanged);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the same observers and event subscription that onCreateView set up.
        registerObservers(false);
        EventManager.unregister(this);
        // unbinder is nulled after unbind, so a second onDestroyView does not unbind twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public class RecentAdapter extends BaseQuickAdapter<RecentContact, BaseViewHolder> {

        public RecentAdapter(List<RecentContact> data) {
            super(R.layout.item_recent_contact, data);
        }

        @Override
        public void convert(BaseViewHolder helper, final RecentContact item) {
            // The listener is set on every bind because holders are recycled; it captures the item
            // bound now, so a long press opens the menu for the row's current session.
            helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showLongClickMenu(item);
                    return true;
                }
            });
            ImageView head = helper.getView(R.id.img_head);
            String avatar = null;
            // Team rows use the group icon and other rows the user avatar; either is null when the
            // SDK has no local record, and that null is passed on to displayHeadImage.
            if (item.getSessionType() == SessionTypeEnum.Team) {
                Team team = NIMClient.getService(TeamService.class).queryTeamBlock(item.getContactId());
                avatar = team == null ? null : team.getIcon();
            } else {
                NimUserInfo info = NIMClient.getService(UserService.class).getUserInfo(item.getContactId());
                avatar = info == null ? null : info.getAvatar();
            }
            ImageLoadUtil.displayHeadImage(avatar, head);
            helper.setText(R.id.tv_name, UserInfoHelper.getUserTitleName(item.getContactId(), item.getSessionType()));
            helper.setText(R.id.tv_message, item.getContent() == null ? "" : item.getContent());
            // A time of 0 shows an empty label instead of a formatted epoch date.
            helper.setText(R.id.tv_time, item.getTime() == 0 ? ""
                    : new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(item.getTime())));
            int unread = item.getUnreadCount();
            // Counts over 99 are capped in the text: 150 shows 99+, 7 shows 7, and 0 hides the
            // badge.
            helper.setText(R.id.tv_unread, unread > 99 ? "99+" : String.valueOf(unread));
            helper.getView(R.id.tv_unread).setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
