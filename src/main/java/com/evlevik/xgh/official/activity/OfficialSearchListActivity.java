/*
 * Searches service accounts by name and shows paged results with load-more and follow enabled on
 * each row. Every text change and IME search action resets pageNo to 1 and calls loadData as a
 * refresh, which sends the trimmed field text with a page size of 10. Load-more raises pageNo and
 * requests the next page. Because typing can start many overlapping requests, loadData tags each
 * one with requestSeq and drops responses that are older than the latest refresh. The text watcher
 * also applies a 30-character limit and reverts multi-character insertions that contain special
 * characters.
 */
package com.evlevik.xgh.official.activity;

import android.content.Context;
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
import app.api.marketing.MarketingApi;
import app.home.cache.LengthLimitWatcher;
import app.home.cache.SpecialCharFilter;
import app.toolbar.ToolbarHelper;

import com.evlevik.xgh.R;
import com.evlevik.xgh.home.bean.ServiceNoFlowVo;
import com.evlevik.xgh.official.adapter.OfficialItemAdapter;
import com.evlevik.xgh.widget.HnErrorLayout;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfficialSearchListActivity extends BaseActivity {

    @BindView(R.id.search_rv)
    public RecyclerView recyclerView;
    @BindView(R.id.edit_search)
    public EditText mEditSearch;
    @BindView(R.id.hnErrorLayout)
    public HnErrorLayout hnErrorLayout;

    public long pageNo = 1;
    /**
     * Raised once for each refresh and captured by each request. A callback whose captured value
     * differs from the current one is discarded.
     */
    private int requestSeq;
    public List<ServiceNoFlowVo> searchResults = new ArrayList<>();
    public OfficialItemAdapter adapter;

    public Unbinder unbinder;

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView() {

        ToolbarHelper.createToolbarWithTitle(this, "服务号");

        // 绑定编辑框
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action triggers a load, but returning true consumes every editor
                // action, so no default IME handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    pageNo = 1;
                    loadData(true);
                }
                return true;
            }
        });

        // Because the watcher reloads on every edit, results update while the user types, without
        // pressing search.
        mEditSearch.addTextChangedListener(searchTextWatcher);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OfficialItemAdapter();
        // Unlike the follow list, this adapter has follow enabled for each row.
        adapter.setFollowEnabled(true);
        recyclerView.setAdapter(adapter);

        // Called from inside initView, after the adapter exists, because the load-more listener
        // attaches to it.
        initListeners();
    }

    @Override
    public void initPresenter() {


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_official_search);

        unbinder = ButterKnife.bind(this);
        initView();

        // The first load sends whatever the field holds at creation, trimmed.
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

        // Moves the caret to the end of the text on every resume.
        mEditSearch.setSelection(mEditSearch.getText().length());
    }

    /**
     * Makes the search field focusable, focuses it and asks the input method to show the soft
     * keyboard for it.
     */
    public final Runnable showKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            mEditSearch.setFocusable(true);
            mEditSearch.setFocusableInTouchMode(true);
            mEditSearch.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(mEditSearch, 0);
        }
    };


    public final TextWatcher searchTextWatcher = new TextWatcher() {
        public String previousText;
        public String lastText;

        public int selectionEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Saves the text before the edit so that onTextChanged can restore it.
            this.selectionEnd = mEditSearch.getSelectionEnd();
            this.previousText = s.toString();
        }

        @Override
        public void afterTextChanged(Editable editable) {

            // Every edit starts again from page 1, including the revert that setText performs
            // below.
            pageNo = 1;
            loadData(true);
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
            // 对输入长度进行限制
            LengthLimitWatcher.truncateTo(text, mEditSearch, 30);

            // Single-character insertions and deletions skip the special-character check. For
            // example, pasting "a#" gives lengthAfter 2 and is checked, while typing "#" alone
            // gives lengthAfter 1 and is not.
            if (lengthAfter <= 1) {
                return;
            }

            // The inserted text starts at start, e.g. start 4 and 3
            // new characters check 4..7; it is skipped when the text is shorter than that.
            int end = start + lengthAfter;
            if (text.length() < end) {
                return;
            }

            // Only the newly inserted span is checked, not the whole text.
            CharSequence cs = text.subSequence(start, end);

            String inputContent = cs.toString();
            // 新输入的内容含特殊字符时恢复为输入前的文本，并把光标移到末尾
            if (SpecialCharFilter.containsSpecialChar(inputContent)) {
                // setText replaces the whole content and fires this watcher again, so
                // afterTextChanged reloads with the restored text.
                mEditSearch.setText(previousText);
                Editable editable = mEditSearch.getText();

                if (editable instanceof Spannable) {
                    Spannable spanText = (Spannable) editable;
                    Selection.setSelection(spanText, spanText.length());
                }
            }
        }
    };


    private void initListeners() {

        // Load-more keeps the current keyword because loadData reads the field again, and any edit
        // would already have triggered a refresh.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo++;
                loadData(false);
            }
        }, recyclerView);
    }


    public void loadData(final boolean refresh) {

        // The keyword is captured for each request, so setKeyword below uses the term this
        // response matched, not text typed later.
        final String keyword = mEditSearch.getText().toString().trim();
        // For example, a first refresh gets seq 1 and a keystroke then gets seq 2, so when the
        // response for 1 arrives, 1 != 2 and it is ignored. Load-more reuses the current value, so
        // it stays valid until the next refresh.
        final int seq = refresh ? ++requestSeq : requestSeq;

        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", 10);
        params.put("name", keyword);

        RequestManager.getInstance().createRequestService(MarketingApi.class)
                .getServiceNoByMark(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<ServiceNoFlowVo>>(AppConstants.ApiAction.QUERY_ZONE_SETTING.value) {
                    @Override
                    public void onSuccess(List<ServiceNoFlowVo> VoList) {

                        // The spinner is hidden even for stale or finishing responses, before the
                        // check below.
                        hideLoading();

                        if (isFinishing() || seq != requestSeq) {
                            return;
                        }

                        recyclerView.setVisibility(View.VISIBLE);
                        hnErrorLayout.setVisibility(View.GONE);

                        // Cleared here, but the adapter gets the list only if rows arrived. An
                        // empty first page hides the list instead.
                        if (refresh) {
                            searchResults.clear();
                        }
                        adapter.loadMoreComplete();
                        adapter.setKeyword(keyword);

                        if (VoList != null && VoList.size() > 0) {
                            searchResults.addAll(VoList);
                            adapter.setNewData(searchResults);

                            // This check runs on every page, so a first page with fewer than 10
                            // results, for example 7, ends load-more immediately.
                            if (VoList.size() >= 10) {
                                adapter.loadMoreComplete();
                            } else {
                                // 没有更多了
                                adapter.loadMoreEnd();
                            }

                        } else {

                            // An empty first page swaps the list for the error layout. Any empty
                            // page ends load-more.
                            if (pageNo == 1) {
                                hnErrorLayout.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                            adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onFail(int status, String errorMsg) {
                        super.onFail(status, errorMsg);
                        hideLoading();

                        if (isFinishing() || seq != requestSeq) {
                            return;
                        }

                        // A failed load-more is rolled back so that the same page is requested
                        // again.
                        if (!refresh) {
                            pageNo--;
                            adapter.loadMoreFail();
                        }

                        // The error layout is shown on every failure that is not stale, including
                        // a load-more failure, while the list stays visible.
                        hnErrorLayout.setVisibility(View.VISIBLE);
                    }
                });
    }

}
