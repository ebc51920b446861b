/*
 * Shows a list of bank cards loaded by getAppList, and opens SelectBankTypeActivity when any row
 * is tapped. initView fills the adapter with five blank PayCardBean placeholders and shows loading
 * before the request; the response then replaces them. A text watcher on the search field applies
 * a 30-character limit, reverts insertions of two or more characters that contain special
 * characters, and resets pageIndex to 1 after every change. The list reloads whenever an EmptyBean
 * arrives on the event bus, such as the one BindBankForHtmlActivity posts when it is destroyed.
 */
package com.evlevik.xgh.pay.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.constants.AppConstants;
import app.api.service.QrcApi;
import pay.bean.EmptyBean;
import pay.bean.PayCardBean;
import app.home.cache.LengthLimitWatcher;
import app.home.cache.SpecialCharFilter;
import app.toolbar.ToolbarHelper;

import com.evlevik.xgh.R;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.pay.adapter.BankListAdapter;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AutoBankActivity extends BaseActivity {

    public Unbinder unbinder;
    public final static int REQUEST_CODE_SELECT_BANK = 188;
    public final static int REQUEST_CODE_BIND_CARD = 199;

    /**
     * Static accessors give outside code the adapter and the page index; setPageIndex returns the
     * value it stored.
     */
    public static BankListAdapter getAdapter(AutoBankActivity activity) {
        return activity.adapter;
    }

    public static long setPageIndex(AutoBankActivity activity, long pageIndex) {
        activity.pageIndex = pageIndex;
        return pageIndex;
    }

    @BindView(R.id.bank_list)
    public RecyclerView bankRv;

    @BindView(R.id.edit_search)
    public EditText mEditSearch;

    public BankListAdapter adapter;

    public boolean searching;
    /**
     * One-based page number; the search action and every text change set it back to 1.
     */
    public long pageIndex = 1;//从1开始


    @Override
    public void initView() {
        ToolbarHelper.createToolbarWithTitle(this, "一键绑卡");
        showLoading(true);
        bankRv.setLayoutManager(new LinearLayoutManager(this));
        bankRv.setFocusable(false);
        adapter = new BankListAdapter();
        bankRv.setAdapter(adapter);
        List<PayCardBean> list = new ArrayList<>();
        // Five blank entries fill the list while the request is pending; onSuccess replaces them
        // with the server list.
        for (int i = 0; i < 5; i++) {
            list.add(new PayCardBean());
        }
        adapter.setNewData(list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<PayCardBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter<PayCardBean, ? extends BaseViewHolder> adapter, View view, int position) {
                // The position is ignored: every row opens the same bank-type selection screen.
                UiUtil.startActivity(AutoBankActivity.this, SelectBankTypeActivity.class);
            }
        });
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action resets the page. Returning true reports every editor
                // action as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageIndex = 1;
                }
                return true;
            }
        });
        mEditSearch.addTextChangedListener(searchWatcher);
        loadBankList();
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_add_list);
        // Views are bound before initView, which configures bankRv and mEditSearch.
        unbinder = ButterKnife.bind(this);
        EventManager.register(this);
        initView();
        initPresenter();


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventManager.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmptyBean emptyBean) {
        // Reloads the list after the HTML binding page closes, so a newly bound card can appear.
        loadBankList();
    }

    /**
     * previousText is captured before each edit so onTextChanged can put it back when an insertion
     * is rejected.
     */
    public final TextWatcher searchWatcher = new TextWatcher() {
        public String previousText;
        public String pendingText;
        public int selectionEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // The text before the edit is kept for onTextChanged to restore.
            selectionEnd = mEditSearch.getSelectionEnd();
            previousText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Passes the changed text and the field to LengthLimitWatcher.truncateTo with a limit
            // of 30.
            LengthLimitWatcher.truncateTo(s, mEditSearch, 30);
            // Only insertions of two or more characters are checked, so single typed characters
            // pass. The length guard keeps subSequence in bounds. For example, inserting "ab#" at
            // start 0 gives count 3, and "ab#" is tested.
            if (count >= 2 && s.length() >= start + count) {
                String substring = s.subSequence(start, start + count).toString();
                if (SpecialCharFilter.containsSpecialChar(substring)) {
                    // 把之前的文本设置进去,这儿会进入beforeTextChanged哦
                    mEditSearch.setText(previousText);
                    // 把光标定位到正确的位置
                    Editable editable = mEditSearch.getText();
                    if (editable instanceof Spannable) {
                        Spannable spanText = editable;
                        // The cursor is put at the end of the restored text.
                        Selection.setSelection(spanText, spanText.length());
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Every change resets the page to 1, including the revert done in onTextChanged.
            AutoBankActivity.setPageIndex(AutoBankActivity.this, 1);
        }
    };

    public void loadBankList() {
        Map<String, Object> map = new HashMap<>();
        // The request map holds only isCheck, set to false.
        map.put("isCheck", false);
        RequestManager.getInstance().createRequestService(QrcApi.class)
                .getAppList(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<PayCardBean>>(AppConstants.ApiAction.LOGIN_SEND_SMS_CODE.value) {
                    @Override
                    public void onSuccess(List<PayCardBean> payCardBeans) {
                        // Loading is hidden before the isFinishing check, so the indicator is
                        // dismissed even when the result is dropped for a closing screen.
                        hideLoading();
                        if (isFinishing()) return;
                        // Replaces the whole list, placeholders included.
                        adapter.setNewData(payCardBeans);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        hideLoading();
                    }
                });
    }

}
