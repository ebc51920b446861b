/*
 * Lists the user's bills for one month, a page at a time, and lets the user pick another month.
 * The year, month and pageNo fields are shared by the month picker, the adapter's load-more
 * listener and the callbacks in loadBills. initView starts on the current month at page 1.
 * Load-more raises pageNo before each request and onFail lowers it again, while picking a month
 * resets it to 1 so the response replaces the list. Tapping an item opens MyBillDetailsActivity
 * with that record.
 */
package com.evlevik.xgh.pay.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.constants.AppConstants;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import pay.bean.PageResult;
import app.api.service.QrcApi;
import app.toolbar.ToolbarHelper;

import com.evlevik.xgh.R;
import com.evlevik.xgh.pay.adapter.BillListAdapter;
import com.evlevik.xgh.widget.HnErrorLayout;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyBillListActivity extends BaseActivity {

    @BindView(R.id.bill_list) public RecyclerView recyclerView;
    @BindView(R.id.bill_filter) public TextView billFilter;
    @BindView(R.id.hnErrorLayout) public HnErrorLayout hnErrorLayout;
    public Unbinder binder;
    public BillListAdapter adapter;
    public TimePickerView timePicker;
    public List<PageResult.OrderRecord> bills = new ArrayList<>();
    /**
     * month is 1-based (1 to 12), unlike Calendar.MONTH.
     */
    public int year, month;
    /**
     * pageNo is 1-based. At 1, a response replaces the adapter's data, and an empty response or a
     * failure shows the empty state.
     */
    public long pageNo = 1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_list);
        binder = ButterKnife.bind(this);
        initView();
        initPresenter();
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        ToolbarHelper.createToolbarWithTitle(this, "账单");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BillListAdapter();
        billFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so a value of 2 becomes month 3 and the label reads year
        // followed by "年3月".
        month = calendar.get(Calendar.MONTH) + 1;
        billFilter.setText(year + "年" + month + "月");
        adapter = new BillListAdapter();
        // setupListeners needs the adapter created just above.
        setupListeners();
        recyclerView.setAdapter(adapter);
        // The first request uses pageNo 1, so its records replace the adapter's empty data.
        loadBills(year, month);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binder != null) {
            binder.unbind();
        }

        // This is the same tag value that loadBills passes to its BaseHttpObserver, which ties
        // this cancel to those list requests.
        RequestManager.getInstance().cancelRequest(AppConstants.ApiAction.GET_INDUSTRY_DATA.value);
    }

    private void setupListeners() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number rises before the request. onFail lowers it again, so a retry
                // asks for the same page.
                pageNo++;
                loadBills(year, month);
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<PageResult.OrderRecord>() {
            @Override
            public void onItemClick(BaseQuickAdapter<PageResult.OrderRecord, ? extends BaseViewHolder> adapter, View view,
                    int position) {
                PageResult.OrderRecord bill = adapter.getItem(position);
                // A position with no item is ignored rather than opening an empty details screen.
                if (bill == null) {
                    return;
                }
                startActivity(MyBillDetailsActivity.createIntent(MyBillListActivity.this,bill));
            }
        });
    }

    private void showDatePicker() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(2018, 1, 1);
        // The upper bound of the picker is the current day, so future months cannot be chosen.
        endDate.set(endDate.get(Calendar.YEAR),endDate.get(Calendar.MONTH),endDate.get(Calendar.DAY_OF_MONTH));
        Calendar selectedDate;
        // initView always sets year and month before this runs, so normally the current selection
        // is preselected. Today is only a fallback.
        if (year > 0 && month > 0) {
            selectedDate = Calendar.getInstance();
            // This converts back to Calendar's zero-based month on day 1; for example, month 3 is
            // set as 2.
            selectedDate.set(year, month - 1, 1);
        } else {
            selectedDate = endDate;
        }

        // A new picker is built on each tap. The field holds the latest one so the listener can
        // dismiss it.
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                if (date == null) {
                    return;
                }
                // Resetting to page 1 before loading makes the response replace the list instead
                // of appending to it.
                pageNo = 1;
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                month = calendar.get(Calendar.MONTH) + 1;
                year = calendar.get(Calendar.YEAR);
                billFilter.setText(year + "年" + month + "月");
                loadBills(year, month);
                timePicker.dismiss();
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})// 只显示年、月
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleSize(20)
                .setTitleText("")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setRangDate(startDate, endDate)// 起始终止年月日设定
                .setDate(selectedDate)// 默认选中项
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isDialog(false)
                .build();
        // The picker closes itself only through onTimeSelect or its cancel button, because outside
        // taps are disabled above.
        timePicker.show();
    }

    public void showEmptyState(boolean emptyState) {
        // After unbind these fields are null, so a late callback does nothing here.
        if (hnErrorLayout == null || recyclerView == null) {
            return;
        }
        if (emptyState) {
            hnErrorLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            hnErrorLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public void loadBills(int year, int month) {
        showLoading(true);
        // 月份补零为两位
        StringBuffer sb = new StringBuffer();
        if(month <= 9){
            sb.append("0");
            sb.append(month);
        }else{
            sb.append(month);
        }

        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        // This page size must match the 10 checked in onSuccess to decide whether more pages
        // exist.
        params.put("pageSize", 10);
        // createTime is the year, a dash and the padded month; for example, month 7 is sent as
        // "-07" after the year.
        params.put("createTime", year + "-" + sb.toString());
        RequestManager.getInstance().createRequestService(QrcApi.class)
                .queryBillList(params)
                .subscribeOn(Schedulers.from(
                        RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<PageResult>(AppConstants.ApiAction.GET_INDUSTRY_DATA.value) {
                    @Override
                    public void onSuccess(PageResult data) {
                        hideLoading();
                        // The spinner is hidden before this check, so it is cleared even when the
                        // activity is closing.
                        if (isFinishing()) {
                            return;
                        }
                        if (data == null || data.getRecords() == null || data.getRecords().size() <= 0) {
                            // Only an empty first page shows the empty state. An empty later page
                            // just ends load-more and keeps the rows already shown.
                            if (pageNo == 1) {
                                showEmptyState(true);
                            }
                            adapter.loadMoreEnd();
                            return;
                        }
                        showEmptyState(false);
                        if (pageNo == 1) {
                            // setNewData replaces the rows from any earlier month; addData below
                            // appends the next page.
                            adapter.setNewData(data.getRecords());
                        } else {
                            adapter.addData(data.getRecords());
                        }
                        // 满一页时才可能还有下一页
                        if (data.getRecords().size() >= 10) {
                            adapter.loadMoreComplete();
                        } else {
                            // Fewer than 10 records, for example 7, marks the last page, so no
                            // further load-more request is made.
                            adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onFail(int errCode, String message) {
                        super.onFail(errCode, message);
                        hideLoading();
                        if (pageNo == 1) {
                            // A failed first page hides the list behind the error layout.
                            showEmptyState(true);
                        } else {
                            // Undoing the increment from onLoadMoreRequested lets the adapter's
                            // retry ask for the same page again.
                            pageNo--;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

}
