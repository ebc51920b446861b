/*
 * Shows a searchable list of activity applications fetched from MarketingApi, ten per page, and
 * lets the user open, delete or create them. onCreate inflates the layout, binds the views with
 * ButterKnife, then calls initView to wire the toolbar, the search box and the adapter. onResume,
 * the keyboard search action and every text change all call loadData, which replaces the adapter's
 * rows with the page the server returns. The search TextWatcher caps the box at 30 characters and
 * rolls back multi-character inserts that contain special characters. Network replies are
 * delivered on the main thread and stop before touching views once the activity is finishing or
 * destroyed.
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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.constants.AppConstants;
import app.api.marketing.MarketingApi;
import app.home.cache.LengthLimitWatcher;
import app.home.cache.SpecialCharFilter;
import app.user.model.ActivityInfo2;

import com.evlevik.xgh.R;
import com.evlevik.xgh.cert.adapter.UnionShowItemAdapter;
import com.evlevik.xgh.home.bean.ServiceNoFlowVo;
import com.evlevik.xgh.widget.HnErrorLayout;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.UiUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnionShowSearchListActivity extends BaseActivity {

    @BindView(R.id.search_rv)
    public RecyclerView recyclerView;
    @BindView(R.id.edit_search)
    public EditText mEditSearch;
    /**
     * Makes the search box focusable, focuses it and asks the input method to show the keyboard.
     * mEditSearch is null before ButterKnife.bind and after unbind, so this must only run while
     * the views are bound.
     */
    public final Runnable showKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            mEditSearch.setFocusable(true);
            mEditSearch.setFocusableInTouchMode(true);
            mEditSearch.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(mEditSearch, 0);
        }
    };
    @BindView(R.id.tv_pay)
    public View tv_pay;

    @BindView(R.id.tv_next_step)
    public View tv_next_step;
    @BindView(R.id.hnErrorLayout)
    public HnErrorLayout hnErrorLayout;
    @BindView(R.id.tv_right)
    public TextView tv_right;

    @BindView(R.id.tb_toobar)
    public Toolbar tbToobar;
    /**
     * Created in initView; the item and child-click listeners are attached to it in
     * bindItemListeners.
     */
    public UnionShowItemAdapter itemAdapter;
    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy to clear the bound view
     * fields.
     */
    public Unbinder unbinder;

    @Override
    public void getIntentData() {

    }

    /**
     * Needs every bound view, so onCreate calls it only after ButterKnife.bind has filled the
     * fields; called earlier, the first listener setup would hit a null field.
     */
    @Override
    public void initView() {
        tbToobar.setNavigationOnClickListener(view -> {
            finish();
        });

        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action resets to page 1 and reloads. The listener returns true
                // for every action, so other actions are consumed without effect.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        pageNo = 1;
                        loadData(true);
                        return true;
                }
                return true;
            }
        });

        // Each edit reaches searchWatcher, whose afterTextChanged reloads page 1, so the list
        // follows the text as it is typed.
        mEditSearch.addTextChangedListener(searchWatcher);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        itemAdapter = new UnionShowItemAdapter();
        recyclerView.setAdapter(itemAdapter);
        bindItemListeners();
    }

    @Override
    public void initPresenter() {
    }

    /**
     * The order matters: setContentView must come before bind so the ids resolve, and bind before
     * initView. The first load is started by onResume, which runs after onCreate; the loading
     * indicator shown here is hidden when that request succeeds or fails.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_list_all);
        unbinder = ButterKnife.bind(this);
        initView();
        showLoading(true);
    }

    @Override
    public void onDestroy() {
        // unbind nulls every bound view field. Callbacks that arrive later stop at their
        // isFinishing or isDestroyed check before touching views (a rotation's recreate destroys
        // this instance without finishing it).
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * A row tap opens UnionNewShowActivity for that item with its id, state and remarks. Of the
     * child views only the delete button starts a request. The header views open
     * UnionNewShowActivity or UnionPicShowActivity without extras.
     */
    private void bindItemListeners() {
        itemAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener<ActivityInfo2>) (adapter, view, position) -> {

            ActivityInfo2 item = adapter.getItem(position);
            // adapter.getItem can return null for a position with no item; the tap is then
            // ignored.
            if (item == null) return;
            Intent intent = UnionNewShowActivity.createIntent(UnionShowSearchListActivity.this, item.getId(),item.getActState(),item.getRemarks());
            startActivity(intent);

        });

        itemAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener<ActivityInfo2>) (adapter, view, position) -> {

            ActivityInfo2 item = adapter.getItem(position);
            if (item == null) return;

            // UnionShowItemAdapter registers only btn_del as a child click, so this is the only id
            // that arrives here.
            if (view.getId() == R.id.btn_del) {
                deleteItem(item.getId());

            }

        });


        tv_right.setOnClickListener((v) -> {
            UiUtil.startActivity(this, UnionNewShowActivity.class);
        });

        tv_pay.setOnClickListener((v) -> {
            UiUtil.startActivity(this, UnionPicShowActivity.class);
        });

        tv_next_step.setOnClickListener((v) -> {

            UiUtil.startActivity(this, UnionNewShowActivity.class);

        });

    }

    /**
     * Page number sent with each request; both search paths set it back to 1 before loading.
     */
    public long pageNo = 1;

    /**
     * Reads the trimmed search text on every call, so the request always matches the box at that
     * moment; an empty box sends an empty name. The page size is fixed at 10.
     */
    public void loadData(boolean isAppend) {
        final String key = mEditSearch.getText().toString().trim();
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", 10);
        params.put("name", key);


        // The request runs on RequestManager's thread pool and the result is observed on the main
        // thread, where the view updates below are allowed.
        RequestManager.getInstance().
                createRequestService(MarketingApi.class).getApplyCouponList(params).
                subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool())).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseHttpObserver<List<ActivityInfo2>>
                        (AppConstants.ApiAction.QUERY_ZONE_SETTING.value) {
                    @Override
                    public void onSuccess(List<ActivityInfo2> response) {


                        // hideLoading runs before the lifecycle check, so the indicator is
                        // dismissed even when the screen is going away.
                        hideLoading();
                        if (isFinishing() || isDestroyed()) return;
                        // A successful reply hides the error layout that an earlier failure may
                        // have shown.
                        hnErrorLayout.setVisibility(View.GONE);


                        // setNewData replaces the rows instead of adding to them, so the list
                        // shows only the page just returned.
                        itemAdapter.setNewData(response);
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        super.onFail(errCode, msg);
                        hideLoading();
                        if (isFinishing() || isDestroyed()) return;
                        // On failure the error layout appears over the list; the rows already in
                        // the adapter are left as they were.
                        hnErrorLayout.setVisibility(View.VISIBLE);

                    }
                });

    }

    /**
     * Deletes one activity by id. On success it shows a toast and calls loadData, so the deleted
     * row is gone from the refreshed list.
     */
    public void deleteItem(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);


        RequestManager.getInstance().
                createRequestService(MarketingApi.class).deleteActivity(params).
                subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool())).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseHttpObserver<String>
                        (AppConstants.ApiAction.QUERY_ZONE_SETTING.value + "del") {
                    @Override
                    public void onSuccess(String response) {


                        hideLoading();
                        if (isFinishing() || isDestroyed()) return;


                        UiUtil.toast("删除成功");
                        loadData(true);
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        super.onFail(errCode, msg);
                        hideLoading();
                        if (isFinishing()) return;

                    }
                });

    }

    /**
     * Moves the caret to the end of any text already in the box and reloads. The list is therefore
     * refreshed on first start and on each return from the detail or create screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        mEditSearch.setSelection(mEditSearch.getText().length());
        loadData(true);
    }

    //===================以下是搜索相关=========================================================

    public final TextWatcher searchWatcher = new TextWatcher() {
        public int selectionEnd;
        public String tempText;
        // Text as it was before the edit, kept so that a rejected insert can be put back.
        public String previousText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            selectionEnd = mEditSearch.getSelectionEnd();
            previousText = s.toString();
        }

        // Inserts of fewer than 2 characters are never filtered. For a longer insert such as a
        // paste, the slice from start to start+count is checked. Example: with the
        // caret at 3 and 4 pasted characters, s[3..7) is checked. The check is skipped when s is
        // shorter than 7.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 限制输入框只能在30个字符内
            LengthLimitWatcher.truncateTo(s, mEditSearch, 30);

            // 特殊字符过滤
            if (count < 2 || s.length() < start + count ||
                    !SpecialCharFilter.containsSpecialChar(s.subSequence(start, start + count).toString())) {
                return;
            }

            // 这里使用setText重设内容，引起接下来的afterTextChanged方法重新调用
            mEditSearch.setText(previousText);
            // Read the Editable again after setText, because setText installs new content in the
            // EditText.
            Editable text = mEditSearch.getText();

            // 为了防止因直接调用setText()造成光标位置还原，把光标重新设到末尾
            if (text instanceof Spannable) {
                // Editable extends Spannable, so this check passes for any non-null text and the
                // caret is placed after the last restored character.
                Spannable spanText = text;
                Selection.setSelection(spanText, text.length());
            }
        }

        // Every completed edit, including the one caused by a rollback's setText, resets to page 1
        // and sends a new request. Typing a five-letter word therefore sends five requests.
        @Override
        public void afterTextChanged(Editable s) {
            pageNo = 1;

            loadData(true);

        }


    };
    public final List<ServiceNoFlowVo> serviceList = new ArrayList<>();


}
