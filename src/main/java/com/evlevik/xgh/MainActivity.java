/*
 * Hosts five fragments in one container and keeps the bottom navigation, FragmentSwitcher and
 * TAB_IDS in step by index. A selected navigation item is mapped through indexOfTab to an index,
 * which switches the fragment and is posted as a MainActivityFragmentChangeListenerEvent. Tab
 * requests arrive through intents (onCreate and onNewIntent both go to handleIntent), through
 * showFragment, or through an EventBus event. The EventBus registration lasts from onCreate to
 * onDestroy.
 */
package com.evlevik.xgh;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.lib.core.chat.router.ContactRouter;

import com.evlevik.xgh.common.UrlConfig;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.eventbus.MainActivityFragmentChangeListenerEvent;
import com.evlevik.xgh.eventbus.MainActivitySwitchFragmentEvent;
import com.evlevik.xgh.home.DiscoveryFragment;
import com.evlevik.xgh.home.HomeFragment;
import com.evlevik.xgh.home.IDFragment;
import com.evlevik.xgh.home.MineFragment;
import com.evlevik.xgh.home.NewsFragment;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.widget.homebottomnavigation.HnHomeBottomNavigation;
import com.dalvetro.widget.homebottomnavigation.HnHomeBottomNavigationMenuView;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import tab.fragment.FragmentSwitcher;

/**
 * The tab host: home, services (DiscoveryFragment), member code, messages and mine, switched by
 * the bottom navigation. Other screens pick the tab through createIndexIntent, showFragment or a
 * MainActivitySwitchFragmentEvent; a notification's message (launchWithIntent) opens its chat.
 */
public class MainActivity extends BaseActivity {

    /**
     * Int extra read by handleIntent; when it is missing, the tab currently shown is kept.
     */
    public static final String EXTRA_INDEX = "index";

    /**
     * Extra expected to hold a serializable IMMessage; handleIntent consumes it once and opens
     * that message's chat.
     */
    public static final String EXTRA_NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT";

    public static final int INDEX_HOME = 0;
    public static final int INDEX_DISCOVERY = 1;
    public static final int INDEX_MEMBER_CODE = 2;
    public static final int INDEX_MESSAGE = 3;
    public static final int INDEX_MINE = 4;

    /** The bottom navigation's tabs, in index order. */
    public static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_discovery,
            R.id.main_tab_member_code, R.id.main_tab_message, R.id.main_tab_mine};

    public HnHomeBottomNavigation bottomNavigation;

    public FragmentSwitcher fragmentSwitcher;

    /**
     * The order must match TAB_IDS, because the index from indexOfTab selects the fragment at the
     * same position.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();

    /** The main screen showing tab index; an index outside the tabs shows the home tab. */
    public static Intent createIndexIntent(Context context, int index) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_INDEX, index);
        // CLEAR_TOP finishes the activities above an existing instance, and SINGLE_TOP then
        // delivers the intent to onNewIntent instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Opens the main screen (an existing one is brought back), carrying the extras of data, e.g. a
     * notification's message under EXTRA_NOTIFY_CONTENT; data may be null.
     */
    public static void launchWithIntent(Context context, Intent data) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (data != null) {
            // All extras of data are carried over, so EXTRA_INDEX and EXTRA_NOTIFY_CONTENT reach
            // handleIntent.
            intent.putExtras(data);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EventManager.register(this);
        getIntentData();
        initView();
        initPresenter();
        // handleIntent uses fragmentSwitcher and bottomNavigation, so it must run after initView.
        handleIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this intent from now on.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView() {
        bottomNavigation = findViewById(R.id.main_bottom_navigation);
        fragments.add(HomeFragment.newInstance());
        fragments.add(DiscoveryFragment.newInstance());
        fragments.add(IDFragment.newInstance());
        fragments.add(NewsFragment.newInstance());
        fragments.add(MineFragment.newInstance());
        // The switcher's tab indexes are positions in the fragments list.
        fragmentSwitcher = new FragmentSwitcher(getSupportFragmentManager(), R.id.main_fragment_container, fragments);
        bottomNavigation.setOnNavigationItemSelectedListener(new HnHomeBottomNavigation.OnItemSelectedListener() {
            @Override
            public void onItemSelected(@NonNull HnHomeBottomNavigationMenuView menuItem) {
                int index = indexOfTab(menuItem.getId());
                // Ids not in TAB_IDS are ignored.
                if (index < 0) {
                    return;
                }
                fragmentSwitcher.setCurrentTab(index);
                // The event carries the same index that the switcher now shows.
                EventManager.post(new MainActivityFragmentChangeListenerEvent(index));
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    /** Shows tab index (0 home ... 4 mine) and checks its navigation item. */
    public void showFragment(int index) {
        // Example: 7 or -1 both show INDEX_HOME.
        if (index < 0 || index >= TAB_IDS.length) {
            index = INDEX_HOME;
        }
        bottomNavigation.setCurrentViewId(TAB_IDS[index]);
    }

    /** The messages tab's badge: the unread count, hidden at 0. */
    public void updateUnreadBadge(int unreadCount) {
        // The message tab is looked up by id on each call; a layout without it makes this a no-op.
        HnHomeBottomNavigationMenuView messageTab = findViewById(R.id.main_tab_message);
        if (messageTab != null) {
            messageTab.setBadgeText(unreadCount);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchFragmentEvent(MainActivitySwitchFragmentEvent event) {
        // MineFragment also switches directly before posting, so an index already shown is left.
        if (event != null && event.getIndext() != fragmentSwitcher.getCurrentTab()) {
            showFragment(event.getIndext());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);
    }

    private int indexOfTab(int viewId) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == viewId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A tab index selects that tab (the home tab when absent); a notification's message opens its
     * chat over this screen.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // The default is the tab already shown, so an intent without EXTRA_INDEX only re-checks
        // the current item.
        showFragment(intent.getIntExtra(EXTRA_INDEX, fragmentSwitcher.getCurrentTab()));
        if (intent.hasExtra(EXTRA_NOTIFY_CONTENT)) {
            Object content = intent.getSerializableExtra(EXTRA_NOTIFY_CONTENT);
            // Removing the extra means the stored intent, returned later by getIntent, cannot open
            // the chat a second time.
            intent.removeExtra(EXTRA_NOTIFY_CONTENT);
            // Content that is not an IMMessage is dropped silently.
            if (content instanceof IMMessage) {
                openChat((IMMessage) content);
            }
        }
    }

    private void openChat(IMMessage message) {
        // The trimmed id is used for the prefix test and for the team and official chats; the P2P
        // call takes getSessionId() as given.
        String sessionId = StringUtil.getString(message.getSessionId()).trim();
        // Team sessions open the team chat whatever their id. Otherwise the
        // UrlConfig.nimOfficialPre prefix selects the official chat, and any other id opens a
        // person-to-person chat.
        if (message.getSessionType() == SessionTypeEnum.Team) {
            ContactRouter.startTeamChat(this, sessionId);
        } else if (sessionId.startsWith(UrlConfig.nimOfficialPre)) {
            ContactRouter.startOfficialChat(this, sessionId);
        } else {
            ContactRouter.startP2PChat(this, message.getSessionId());
        }
    }
}
