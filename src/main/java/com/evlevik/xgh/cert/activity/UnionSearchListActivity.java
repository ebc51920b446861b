/*
 * Lets the user search unions by name, lists the matching pages, and returns the chosen one to the
 * caller. Typing and the keyboard's search action reset pageNo to 1 and call loadData(true); the
 * first load in onCreate uses pageNo's starting value of 1. Scrolling to the end of the list
 * raises pageNo and calls loadData(false). loadData sends the trimmed query for ten records per
 * page and, on the main thread, replaces or extends the shared items list, with requestSeq letting
 * only the newest request change the screen. Tapping an item either shows a toast or asks for
 * confirmation, then finishes with the union's id and name as the result.
 */
package com.evlevik.xgh.cert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.constants.AppConstants;
import app.user.model.DepartmentPage;
import app.home.cache.LengthLimitWatcher;
import app.home.cache.SpecialCharFilter;
import app.widget.dialog.MessageDialog;
import app.toolbar.ToolbarHelper;

import com.evlevik.xgh.R;
import com.evlevik.xgh.cert.adapter.UnionItemAdapter;
import com.evlevik.xgh.common.http.CommonApiService;
import com.evlevik.xgh.widget.HnErrorLayout;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.UiUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnionSearchListActivity extends BaseActivity {

    /**
     * Returned by ButterKnife.bind in onCreate and used in onDestroy to null the three bound
     * views.
     */
    public Unbinder unbinder;

    @BindView(R.id.search_rv)
    public RecyclerView recyclerView;
    @BindView(R.id.edit_search)
    public EditText mEditSearch;
    @BindView(R.id.hnErrorLayout)
    public HnErrorLayout hnErrorLayout;


    public UnionItemAdapter adapter;
    public DepartmentPage.DepartmentInfo selectedItem;
    /**
     * Page to request next: starts at 1, is reset to 1 by each new search, goes up by one per
     * load-more, and goes back down when a load-more fails.
     */
    public long pageNo = 1;
    /**
     * Records of all pages loaded for the current query; after each non-empty page, this same list
     * is handed to the adapter.
     */
    public List<DepartmentPage.DepartmentInfo> items = new ArrayList<>();
    /** Incremented for each request; only the latest request's response is applied. */
    private int requestSeq;


    /**
     * Focuses the search box and opens the soft keyboard for it; it reads mEditSearch, so the
     * views must already be bound.
     */
    public final Runnable showKeyboardRunnable = new Runnable() {

        @Override
        public void run() {
            mEditSearch.setFocusable(true);
            mEditSearch.setFocusableInTouchMode(true);
            mEditSearch.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(mEditSearch, 0);
        }
    };

    /**
     * Starts a new first-page search after every edit, and undoes multi-character inserts such as
     * pastes when they contain characters SpecialCharFilter rejects.
     */
    public final TextWatcher searchTextWatcher = new TextWatcher() {
        public String previousText;
        public int selectionEnd;
        public String unusedCount;

        @Override
        public void afterTextChanged(Editable s) {
            pageNo = 1;
            loadData(true);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Captured before each change so onTextChanged can restore the old text.
            selectionEnd = mEditSearch.getSelectionEnd();
            previousText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Passes the new text, the box and a limit of 30 to LengthLimitWatcher before the
            // special-character check.
            LengthLimitWatcher.truncateTo(s, mEditSearch, 30);

            // Revert multi-character inserts that contain rejected characters
            if (count >= 2 && s.length() >= start + count && SpecialCharFilter.containsSpecialChar(s.subSequence(start, start + count).toString())) {
                // The length check keeps subSequence in range if the text has become shorter; for
                // example, pasting three characters at position 5 gives start 5 and count 3, so
                // characters 5 to 8 are checked. Single-character inserts (count 1) are not
                // checked here. Restoring previousText is itself an edit, so the watcher fires
                // again and afterTextChanged searches for the restored text; the cursor is then
                // moved to the end.
                mEditSearch.setText(previousText);
                Editable editable = mEditSearch.getText();
                if (editable instanceof Spannable) {
                    Selection.setSelection(editable, editable.length());
                }
            }
        }
    };


    @Override
    public void initView() {
        ToolbarHelper.createToolbarWithTitle(this, "选择工会");

        // The listener returns true for every action, so the action counts as handled even when it
        // is not the search action.
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageNo = 1;
                    loadData(true);
                }
                return true;
            }
        });

        mEditSearch.addTextChangedListener(searchTextWatcher);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UnionItemAdapter();
        recyclerView.setAdapter(adapter);

        // Must run after the adapter is created above, because it registers listeners on it.
        initListeners();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_search);
        // Binding must come before initView, which uses the bound views.
        unbinder = ButterKnife.bind(this);
        initView();
        showLoading(true);
        loadData(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Puts the cursor after the existing text each time the screen returns to the foreground.
        mEditSearch.setSelection(mEditSearch.getText().length());
    }

    @Override
    public void getIntentData() {

    }

    private void initListeners() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advanced before loading; onFail in loadData steps it back if this page fails.
                pageNo = pageNo + 1;
                loadData(false);
            }
        }, recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<DepartmentPage.DepartmentInfo>() {

            @Override
            public void onItemClick(BaseQuickAdapter<DepartmentPage.DepartmentInfo, ? extends BaseViewHolder> adapter, View view, int position) {

                // Null when the position holds no item, in which case the tap is ignored.
                final DepartmentPage.DepartmentInfo item = adapter.getItem(position);
                if (item == null) return;

                // A value of 1 blocks the choice with a toast; any other value opens the confirm
                // dialog.
                if (item.getIsParentAdminUser() == 1) {
                    UiUtil.toast("当前工会已经有管理员，请选择先加入该工会");
                } else {
                    MessageDialog.create(UnionSearchListActivity.this, "提示",
                            "是否选择申请" + item.getDepartName() + "管理员", "取消",
                            "确认", new MessageDialog.EmptyButtonListener() {
                                @Override
                                public void onClickLeftButton() {
                                    onCancel();
                                }

                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onClickRightButton() {
                                    // The caller receives the union as extras id and name with
                                    // RESULT_OK, and this screen closes.
                                    selectedItem = item;
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("id", item.getId());
                                    bundle.putString("name", item.getDepartName());
                                    intent.putExtras(bundle);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }

                            }).show();
                }

            }
        });
    }

    /**
     * When isRefresh is true, page pageNo replaces the list; when false, it is appended. Callers
     * set pageNo before calling.
     */
    public void loadData(boolean isRefresh) {
        // Numbers this request; a response whose seq differs from requestSeq comes from an older
        // request and is ignored. For example, typing quickly sends seq 4 and then seq 5; if the
        // answer to 4 arrives last, 4 != 5 and it is dropped.
        final int seq = ++requestSeq;
        String value = mEditSearch.getText().toString().trim();
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize",10);
        params.put("departName", value);
        RequestManager.getInstance().createRequestService(CommonApiService.class).getUnionList(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool())).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<DepartmentPage>(AppConstants.ApiAction.QUERY_ZONE_SETTING.value) {
                    @Override
                    public void onSuccess(DepartmentPage response) {
                        // The loading indicator is hidden even for stale responses, because this
                        // runs before the checks below.
                        hideLoading();
                        if (isFinishing()) return;
                        if (seq != requestSeq) return;
                        recyclerView.setVisibility(View.VISIBLE);
                        hnErrorLayout.setVisibility(View.GONE);
                        // Clearing when the response arrives, rather than when the request is
                        // sent, keeps the old results on screen while a new search runs.
                        if (isRefresh) {
                            items.clear();
                        }
                        adapter.loadMoreComplete();
                        if (response != null && response.getRecords() != null && response.getRecords().size() > 0) {
                            items.addAll(response.getRecords());
                            adapter.setNewData(items);
                            // A full page of 10 means more may exist, while a shorter page ends
                            // paging. With 23 matches, pages 1 and 2 return 10 each and page 3
                            // returns 3, so loadMoreEnd is called after page 3.
                            if (response.getRecords().size() >= 10) {
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd();
                            }
                        } else {
                            // An empty first page means no matches, so the error layout replaces
                            // the list; an empty later page only ends paging.
                            if (pageNo == 1) {
                                hnErrorLayout.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                            adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onFail(int code, String errMsg) {
                        super.onFail(code, errMsg);
                        hideLoading();
                        if (isFinishing()) return;
                        if (seq != requestSeq) return;
                        // A failed load-more restores pageNo so the next scroll asks for the same
                        // page again. For example, 2 is raised to 3, the load fails, pageNo goes
                        // back to 2, and the retry asks for 3.
                        if (!isRefresh) {
                            pageNo = pageNo - 1;
                            adapter.loadMoreFail();
                        }
                        hnErrorLayout.setVisibility(View.VISIBLE);
                    }
                });

    }

    @Override
    public void initPresenter() {

    }

}
