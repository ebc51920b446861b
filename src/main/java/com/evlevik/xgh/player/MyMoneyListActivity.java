/*
 * Shows the current user's prize records in a list and lets the user claim one. onCreate inflates
 * the layout, binds the RecyclerView through ButterKnife, then calls initView. initView builds the
 * adapter, registers the tap handler and calls requestData, which fetches records from
 * MarketingApi on the request thread pool and delivers them on the main thread. Tapping a record
 * with send state 1 calls receivePrize, which posts an award request, broadcasts a ShareCard event
 * and reloads the list; state 4 shows the record's message in a dialog. Both requests show a
 * loading indicator first and hide it on success or failure.
 */
package com.evlevik.xgh.player;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.constants.AppConstants;
import app.api.marketing.MarketingApi;
import app.ui.bean.PagedList;
import app.ui.bean.ShareCard;
import app.toolbar.ToolbarHelper;
import app.widget.dialog.MessageDialog;

import com.evlevik.xgh.R;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.player.adapter.MoneyListAdapter;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Relies on BaseActivity for showLoading and hideLoading and for the initView, getIntentData and
 * initPresenter hooks that onCreate calls.
 */
public class MyMoneyListActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    private boolean hasMore = true;
    private long page = 1;
    private List<PagedList.Record> items = new ArrayList<>();

    /**
     * Passed to the adapter as its selected index and appended to the request tag in requestData.
     */
    private int listType;
    private MoneyListAdapter adapter;
    /**
     * Holds the binding created in onCreate; onDestroy unbinds it to clear recyclerView.
     */
    private Unbinder unbinder;

    @Override
    public void initView() {
        ToolbarHelper.createToolbarWithTitle(this, "我的奖品");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MoneyListAdapter();
        adapter.setSelectedIndex(listType);
        recyclerView.setAdapter(adapter);
        // Attaching the adapter to the RecyclerView gives it the parent it needs to inflate the
        // empty layout set on the next line.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.layout_empty, recyclerView);
        // Keeps a header visible alongside the empty view when there are no records.
        adapter.setHeaderAndEmpty(true);
        initItemClickListener();
        // Loads the list as soon as the view is ready.
        requestData();
    }

    @Override
    public void getIntentData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_list_nofresh_15pading);
        // Binding must come before initView, which uses recyclerView straight away.
        unbinder = ButterKnife.bind(this);
        initView();
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers an onDestroy that runs when bind never completed.
        if (null != unbinder)
            unbinder.unbind();
    }



    @Override
    public void initPresenter() {

    }

    /**
     * Fetches all records in one call with no paging parameters and replaces the adapter's data.
     * It runs from initView and again after each successful claim.
     */
    public void requestData() {
        showLoading(true);
        RequestManager.getInstance().createRequestService(MarketingApi.class)
                .listClockRecordByUserId()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<PagedList>(AppConstants.ApiAction.REFRESH_NIM_TOKEN.value + listType) {
                    @Override
                    public void onSuccess(PagedList result) {
                        hideLoading();
                        // A null, empty or missing result returns without touching the adapter, so
                        // rows from an earlier load stay on screen.
                        if (null == result || null == result.getRecords() || result.getRecords().size() <= 0)
                            return;
                        adapter.setNewData(result.getRecords());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Lets the base observer handle the failure before the loader is hidden.
                        super.onFail(code, msg);
                        hideLoading();
                    }
                });

    }

    /**
     * Routes taps by the record's send state: state 1 starts a claim, and state 4 explains the
     * record in a dialog.
     */
    private void initItemClickListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<PagedList.Record>() {
            @Override
            public void onItemClick(BaseQuickAdapter<PagedList.Record, ? extends BaseViewHolder> baseQuickAdapter,
                                    View view, int position) {

                PagedList.Record record = baseQuickAdapter.getItem(position);
                // A null item ends the handler without any action.
                if (null == record) return;

                // Only send states 1 and 4 react; any other value ignores the tap.
                int isSend = record.getIsSend();
                if (isSend == 1) {
                    receivePrize(record.getId());
                } else if (isSend == 4) {
                    final String str = record.getSendMsg();
                    MessageDialog dialog = MessageDialog.create(MyMoneyListActivity.this, "提示", str, "我知道了",
                            new MessageDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // Confirming closes this activity, not just the dialog.
                                    finish();
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                    dialog.setCanceledOnTouchOutside(true);
                    // Showing a dialog on a finishing activity fails with a window error, so the
                    // dialog is skipped in that case.
                    if (!isFinishing()) {
                        dialog.show();
                    }
                }
            }
        });
    }

    /**
     * Claims the prize for one record id. On success it posts a ShareCard event, toasts the server
     * text and reloads the list.
     */
    public void receivePrize(int id) {
        showLoading(true);
        Map<String, Object> param = new HashMap<>();
        // The award endpoint takes the record id under the key id.
        param.put("id", id);
        RequestManager.getInstance().createRequestService(MarketingApi.class)
                .award(param)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>("getMoney") {
                    @Override
                    public void onSuccess(String result) {
                        hideLoading();

                        // Posts an empty ShareCard through EventManager so that subscribers
                        // elsewhere can react to the claim.
                        EventManager.post(new ShareCard("","",""));

                        // Shows the server's response text as a toast after it passes through
                        // StringUtil.getString.
                        UiUtil.toast(StringUtil.getString(result));
                        // Reloads the list so the claimed record shows its new state.
                        requestData();

                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        hideLoading();
                    }
                });
    }

}
