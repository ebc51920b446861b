/*
 * Searches local contacts and teams for a typed keyword and shows each set in its own
 * RecyclerView. A search starts from the keyboard's search or Enter action, or from the tv_search
 * button while the edit box has focus. performSearch resets the two shared result lists and zips
 * the user and team queries, each run on an io thread and delivered on the main thread. It then
 * hands the lists to the two adapters. Focus on the edit box toggles isSearching and switches the
 * button label between search and cancel. Without focus, the button finishes the activity.
 */
package com.evlevik.xgh.home.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.lib.core.chat.router.ContactRouter;
import app.core.base.chat.search.model.ChatSearchItem;
import app.util2.EmojiInputFilter;

import com.evlevik.xgh.R;
import com.evlevik.xgh.home.search.adapter.IMSearchChatAdapter;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;
import com.netease.nim.uikit.business.contact.core.model.TeamContact;
import com.netease.nim.uikit.business.contact.core.provider.TeamDataProvider;
import com.netease.nim.uikit.business.contact.core.provider.UserDataProvider;
import com.netease.nim.uikit.business.contact.core.query.TextQuery;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class IMSearchActivity extends BaseActivity {
    public static final int MODE_SEARCH = 1;
    public static final int MODE_CLEAR = 3;

    /**
     * 365 × 24 × 60 × 60 × 1000 = 31,536,000,000 ms. The L suffix keeps the product in long
     * arithmetic, because the value is above the int limit of about 2.1 billion.
     */
    public static final long ONE_YEAR_MILLIS = 365L * 24 * 60 * 60 * 1000L;

    public final int maxShownItems = 5;
    /**
     * The Handler is created while the activity is constructed on the main thread, so posted tasks
     * run on that thread's looper.
     */
    public final Handler handler = new Handler();
    /**
     * The query tasks append to these lists, and the adapters then receive the same list objects.
     * performSearch replaces both with new lists before each search.
     */
    public List<ChatSearchItem> userResults = new ArrayList<>();
    public List<ChatSearchItem> teamResults = new ArrayList<>();  // 群结果
    public IMSearchChatAdapter contactAdapter;//好友结果列表
    public IMSearchChatAdapter unionAdapter;//群组结果列表
    /**
     * True while the edit box has focus. onViewClicked uses it to decide between searching and
     * finishing.
     */
    public boolean isSearching;//正在搜索
    @BindView(R.id.edit_search)
    public EditText editSearch; //编辑查询栏
    @BindView(R.id.tv_search)
    public TextView search;   //搜索
    @BindView(R.id.rl_search)
    public RelativeLayout rlSearch;
    @BindView(R.id.tv_contact_title)
    public TextView tvContactTitle;  //联系人
    @BindView(R.id.list_contact_account)
    public RecyclerView listContactAccount;  //联系人列表
    @BindView(R.id.more_contact_account)
    public LinearLayout moreContactAccount;  //联系人更多
    @BindView(R.id.lay_im_contact)
    public LinearLayout layImContact;             //联系人布局
    @BindView(R.id.tv_union_title)
    public TextView tvUnionTitle;   //群组
    @BindView(R.id.list_union)
    public RecyclerView listUnion;   //群组列表
    @BindView(R.id.more_union)
    public LinearLayout moreUnion;   //群组更多
    @BindView(R.id.lay_union)
    public LinearLayout layUnion;    //群组列表布局
    @BindView(R.id.tv_official_title)
    public TextView tvOfficialTitle;   //服务号
    @BindView(R.id.list_official)
    public RecyclerView listOfficial;   //服务号列表
    @BindView(R.id.more_official)
    public LinearLayout moreOfficial;    //查看更多
    @BindView(R.id.lay_official)
    public LinearLayout layOfficial;        //服务号列表布局

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, IMSearchActivity.class);
        return intent;
    }

    /**
     * Forces focus onto the edit box, sets search mode and the search label directly, then asks
     * the input method to show the soft keyboard for that box.
     */
    public final Runnable showKeyboardTask = new Runnable() {
        @Override
        public void run() {
            editSearch.setFocusable(true);
            editSearch.setFocusableInTouchMode(true);
            editSearch.requestFocus();
            isSearching = true;
            search.setText(getString(R.string.search));
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editSearch, 0);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_search_layout);
        ButterKnife.bind(this);
        initView();
        // The keyboard task runs 300 ms after creation, not inside onCreate. onDestroy removes it,
        // so it never runs against a destroyed activity.
        handler.postDelayed(showKeyboardTask, 300);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(showKeyboardTask);
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        initHnToolbar();
        // setFilters replaces any filters the layout set, so only this filter applies to the edit
        // box.
        editSearch.setFilters(new InputFilter[]{new EmojiInputFilter()});

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the IME search action or an Enter key event. The event is null
                // for plain IME actions, which is why it is null-checked. Returning true consumes
                // the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    hideKeyboard();
                    // The raw text is passed here; performSearch trims it.
                    startSearch(IMSearchActivity.this, editSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });

        editSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus switches to search mode. Losing it switches the button to cancel,
                // so the next tap on it finishes the activity.
                if (hasFocus) {
                    isSearching = true;
                    search.setText(getString(R.string.search));
                } else {
                    isSearching = false;
                    search.setText(getString(R.string.cancel));
                }
            }
        });

        initContactList();
        initOfficialList();
        initUnionList();

        // This must run after initContactList and initUnionList, because it dereferences both
        // adapters. Calling it earlier would fail with a null adapter.
        setItemClickListeners();
    }

    private void initContactList() {
        contactAdapter = new IMSearchChatAdapter();
        listContactAccount.setAdapter(contactAdapter);
        listContactAccount.setLayoutManager(new LinearLayoutManager(this));
    }

    private void setItemClickListeners() {
        contactAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ChatSearchItem>() {
            @Override
            public void onItemClick(BaseQuickAdapter<ChatSearchItem, ? extends BaseViewHolder> adapter, View view, int position) {
                ChatSearchItem selectedItem = adapter.getItem(position);
                if (selectedItem != null) {
                    // The item id is the account set in queryUsers.
                    ContactRouter.openUser(IMSearchActivity.this, selectedItem.getId());
                }
            }
        });

        unionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ChatSearchItem>() {
            @Override
            public void onItemClick(BaseQuickAdapter<ChatSearchItem, ? extends BaseViewHolder> adapter, View view, int position) {
                ChatSearchItem selectedItem = adapter.getItem(position);
                if (selectedItem != null) {
                    // The item id is the team id set in queryTeams.
                    ContactRouter.openTeam(IMSearchActivity.this, selectedItem.getId());
                }
            }
        });
    }

    private void initOfficialList() {

    }

    /**
     * 群列表数据初始化
     */
    private void initUnionList() {
        unionAdapter = new IMSearchChatAdapter();
        listUnion.setAdapter(unionAdapter);
        listUnion.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * 处理多重搜索
     */
    private void performSearch(String keyword) {
        // Both lists are replaced before the queries start, because each query appends to them.
        showSearchLoading(keyword);
        userResults = new ArrayList<>();
        teamResults = new ArrayList<>();

        // Trims the keyword, so " abc " is searched as "abc"; queryUsers trims it again.
        keyword = StringUtil.getString(keyword).trim();
        // zip subscribes to both queries and combines their first emissions once both have
        // arrived. Each query emits exactly one list and then completes, so the subscriber runs
        // once per search. If either query fails, the error consumer runs instead.
        Observable.zip(
                queryUsers(keyword),
                queryTeams(keyword),
                new BiFunction<List<ChatSearchItem>, List<ChatSearchItem>, List<List<ChatSearchItem>>>() {
                    @Override
                    public List<List<ChatSearchItem>> apply(List<ChatSearchItem> chatSearchItemList, List<ChatSearchItem> chatSearchItems) throws Exception {
                        List<List<ChatSearchItem>> searchItemsList = new ArrayList<>();
                        searchItemsList.add(chatSearchItemList);
                        searchItemsList.add(chatSearchItems);
                        return searchItemsList;
                    }
                }
        ).subscribe(new Consumer<List<List<ChatSearchItem>>>() {
            @Override
            public void accept(List<List<ChatSearchItem>> value) throws Exception {
                // Hides the loading indicator before the lists are set.
                complete();

                // The adapters get the shared lists themselves. The next performSearch replaces
                // the fields, so the shown data stays intact until new results are set.
                contactAdapter.setNewData(userResults);
                unionAdapter.setNewData(teamResults);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // An error from either query lands here and only shows a toast.
                UiUtil.toast("搜索失败");
            }
        });
    }

    /**
     * 查询联系人结果
     */
    private Observable<List<ChatSearchItem>> queryUsers(final String keyword) {
        return Observable.create(new ObservableOnSubscribe<List<ChatSearchItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ChatSearchItem>> emitter) {
                // Trims again, so the query does not depend on the caller having trimmed.
                String searchKey = StringUtil.getString(keyword).trim();
                TextQuery textQuery = new TextQuery(searchKey);
                // Runs on the io scheduler given by subscribeOn below, not on the main thread.
                List<UserInfo> users = UserDataProvider.query(textQuery);
                if (users != null && users.size() > 0) {
                    for (int i = 0; i < users.size(); i++) {
                        UserInfo userInfo = users.get(i);
                        // The display name is looked up by account. The avatar comes straight from
                        // UserInfo.
                        String name = UserInfoHelper.getUserDisplayName(userInfo.getAccount());
                        ChatSearchItem item = new ChatSearchItem();
                        item.setId(userInfo.getAccount());
                        item.setAvatar(userInfo.getAvatar());
                        item.setName(name);
                        // Appends to the list that performSearch created for this search, which
                        // the success consumer later passes to contactAdapter.
                        userResults.add(item);
                    }
                }
                // With no matches, a new empty list is emitted; otherwise the shared list is
                // emitted. Either way there is exactly one onNext, which zip needs from each
                // source.
                if (users == null || users.isEmpty()) {
                    emitter.onNext(new ArrayList<ChatSearchItem>());
                } else {
                    emitter.onNext(userResults);
                }
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询群结果
     */
    private Observable<List<ChatSearchItem>> queryTeams(final String keyword) {
        return Observable.create(new ObservableOnSubscribe<List<ChatSearchItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ChatSearchItem>> emitter) {
                // Not trimmed here, but performSearch already trimmed the keyword before this
                // call.
                TextQuery textQuery = new TextQuery(keyword);
                List<TeamContact> teams = TeamDataProvider.query(textQuery, 0);
                if (teams != null && teams.size() > 0) {
                    for (int i = 0; i < teams.size(); i++) {
                        Team team = teams.get(i).getTeam();
                        ChatSearchItem item = new ChatSearchItem();
                        item.setId(team.getId());
                        item.setAvatar(team.getIcon());
                        item.setName(team.getName());
                        teamResults.add(item);
                    }
                }
                // Checks the accumulated list rather than the query result. Since performSearch
                // makes the list fresh for each search, an empty list means no team matched.
                if (teamResults == null || teamResults.isEmpty()) {
                    emitter.onNext(new ArrayList<ChatSearchItem>());
                } else {
                    emitter.onNext(teamResults);
                }
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 开启查询
     */
    public static void startSearch(IMSearchActivity activity, String title) {
        // Static entry point that only delegates to the given activity's performSearch.
        activity.performSearch(title);
    }

    /**
     * 展示查询加载
     */
    private void showSearchLoading(String keyword) {
        showLoading(true);
    }

    private void complete() {
        hideLoading();
    }

    @OnClick({R.id.tv_search})
    public void onViewClicked(View view) {
        int id = view.getId();

        if (id == R.id.tv_search) {
            // While searching, the button searches the current text. Otherwise its label reads
            // cancel and it closes the activity.
            if (isSearching) {
                performSearch(editSearch.getText().toString());
            } else {
                finish();
            }
        }
    }

    /**
     * 判断触摸点是否落在 EditText 的纵向范围之外
     */
    private boolean isOutsideEditText(View v, MotionEvent event) {

        boolean isOutsideEditText = false;

        // Only a focused EditText is tested. For any other view or null the method returns false,
        // so the keyboard and focus are left alone.
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            // Only the vertical span is compared, and the bounds are exclusive. Example: top 200
            // and height 100 give bottom 300, so a touch at y = 250 counts as inside, while y =
            // 200, y = 300 or y = 320 counts as outside. A touch beside the field at the same
            // height counts as inside.
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();

            if ((event.getY() > top) && (event.getY() < bottom)) {
                isOutsideEditText = false;
            } else {
                isOutsideEditText = true;
            }
        }
        return isOutsideEditText;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is inspected, and every event is still passed to super, so normal touch
        // handling continues.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isOutsideEditText(view, event)) {
                hideKeyboard();
                // Clearing focus fires the focus listener, which sets isSearching to false and the
                // label to cancel.
                view.clearFocus();
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
