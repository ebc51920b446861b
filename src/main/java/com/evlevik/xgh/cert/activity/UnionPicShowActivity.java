/*
 * Shows a list of BankPayInfo payment-receipt entries in a RecyclerView and lets the user add,
 * edit or delete them, depending on a mode passed in with the launching intent. onCreate reads the
 * extras, binds the views and calls initView, which creates the adapter and its item-click
 * handling. Every onResume reloads the list from the server, replacing bankReturnList, while the
 * add button's result appends to that same list. Whether add, edit and delete are allowed depends
 * on type: TYPE_DONE, TYPE_PREVIEW and TYPE_UPLOAD block them, and any other value allows them.
 */
package com.evlevik.xgh.cert.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.constants.AppConstants;
import app.dialog.ActivityPromoDialog;
import app.user.model.BankPayInfo;
import app.user.model.RecordPage;
import app.shared.core.helper.RequestHelper;

import com.evlevik.xgh.R;
import com.evlevik.xgh.cert.adapter.UnionAddItemAdapter;
import com.evlevik.xgh.common.http.CommonApiService;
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

public class UnionPicShowActivity extends BaseActivity {

    @BindView(R.id.tb_toobar)
    public Toolbar tbToobar;
    @BindView(R.id.grid_view)
    public RecyclerView gridView;


    /**
     * Returned by ButterKnife.bind in onCreate and released once in onDestroy.
     */
    public Unbinder unbinder;

    /**
     * Read from the "type" extra with default 0. Example: with type 3 (TYPE_REVIEW) or 0, deletes,
     * edits and adds go ahead; with 1, 2 or 4 they return early.
     */
    public int type;

    public static final String PERSON_ID_KEY = "PERSON_ID";
    public static final String REAL_NAME_KEY = "REAL_NAME";

    public static final int REQUEST_CODE_CAPTURE_BACK = 199;
    public static final int REQUEST_CODE_PICK_BACK = 168;
    public static final int REQUEST_CODE_CAPTURE_FRONT = 199;
    public static final int REQUEST_CODE_PICK_FRONT = 168;

    public String realName;
    public String personId;

    public static final int TYPE_PREVIEW = 1;
    public static final int TYPE_UPLOAD = 2;
    public static final int TYPE_REVIEW = 3;
    public static final int TYPE_DONE = 4;
    /**
     * Taken from the "id" extra and sent as the load filter; a successful save overwrites it with
     * the id string the server returns.
     */
    public String activityId;
    public UnionAddItemAdapter adapter;

    /**
     * Working list of entries that is handed to the adapter after each change; a successful load
     * replaces the whole list object.
     */
    public List<BankPayInfo> bankReturnList = new ArrayList<>();
    public long lastSubmitTime = 0;
    public long lastLoadTime = 0;
    public boolean loaded = false;
    public String cardNumber;
    public String bankName;
    public String remarks;

    public RequestHelper requestHelper;


    public FragmentTransaction fragmentTransaction;
    public Fragment fragment;

    @Override
    public void getIntentData() {

        if (getIntent() == null) {

        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        getIntentData();
        // The toolbar's navigation icon closes the screen.
        tbToobar.setNavigationOnClickListener(v -> finish());
        // A LinearLayoutManager shows one entry per row.
        gridView.setLayoutManager(new LinearLayoutManager(this));
        gridView.setFocusable(false);
        adapter = new UnionAddItemAdapter();
        gridView.setAdapter(adapter);
        // Until the first load in onResume completes, the adapter shows whatever bankReturnList
        // holds at this point.
        adapter.setNewData(bankReturnList);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener<BankPayInfo>() {

            @Override
            public void onItemChildClick(BaseQuickAdapter<BankPayInfo, ? extends BaseViewHolder> adapter, View view, int position) {
                // A null item skips handling, so a click with no entry at that position does
                // nothing.
                BankPayInfo item = adapter.getItem(position);
                // Entries cannot be edited in these states
                if (type == TYPE_DONE || type == TYPE_PREVIEW || type == TYPE_UPLOAD) {
                    return;
                }
                if (item != null) {
                    switch (view.getId()) {
                        case R.id.item_del:

                            // The entry is removed by its adapter position, then the whole list is
                            // redrawn; this only affects the local list, as no request is made
                            // here.
                            bankReturnList.remove(position);
                            UnionPicShowActivity.this.adapter.notifyDataSetChanged();

                            break;
                        case R.id.item_et:
                            // Editing starts the add screen with the entry but not for a result,
                            // so changes come back only through the reload in onResume.
                            Intent intent = UnionAddPayInfoActivity.createIntent(UnionPicShowActivity.this, item);
                            startActivity(intent);
                            break;
                    }
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK)
            return;

        // Only request code 1000, used by the add button, is handled; the new entry arrives as the
        // Serializable "add_data" extra. Android calls this before onResume, so the reload started
        // there replaces bankReturnList when its response arrives.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            BankPayInfo payInfo = (BankPayInfo) data.getSerializableExtra("add_data");
            bankReturnList.add(payInfo);
            adapter.setNewData(bankReturnList);
        }

    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * The listed ids match the views that UnionPicShowActivity_ViewBinding wires, and all of their
     * clicks arrive here.
     */
    @OnClick({R.id.tips, R.id.tv_next_step, R.id.add, R.id.tv_right})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tips:
                // The tips view and tv_right both open the same promo dialog.
                ActivityPromoDialog activityPromoDialog = new ActivityPromoDialog(this);
                activityPromoDialog.show();
                break;

            case R.id.tv_next_step:
                // Next step opens the add screen without a request code, so onActivityResult
                // appends nothing from it.
                UiUtil.startActivity(this, UnionAddPayInfoActivity.class);
                break;

            case R.id.tv_right:
                ActivityPromoDialog activityPromoDialog2 = new ActivityPromoDialog(this);
                activityPromoDialog2.show();
                break;

            case R.id.add:
                // Same mode gate as the item clicks, so adding is blocked in the same three modes.
                if (type == TYPE_DONE || type == TYPE_PREVIEW || type == TYPE_UPLOAD) {
                    return;
                }

                UiUtil.startActivityForResult(this, UnionAddPayInfoActivity.class, 1000);
                break;

        }

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_show_new_process);
        // Binding must follow setContentView, because the views are looked up in the tree that
        // call creates.
        unbinder = ButterKnife.bind(this);
        getIntent().getIntExtra("step", 1);
        activityId = getIntent().getStringExtra("id");
        remarks = getIntent().getStringExtra("remarks");
        // A missing "type" extra gives 0, which is none of the blocking modes, so editing is
        // allowed.
        type = getIntent().getIntExtra("type", 0);

        // initView runs after the extras are read, so the mode checks in its listeners see the
        // right type.
        initView();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The unbinder is nulled after use because the binding throws if unbind is called twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including return from the add or edit screen, so the list shows
        // the server's copy.
        loadBankReturn();
    }

    private void loadBankReturn() {
        showLoading(true);
        Map<String, Object> paramMap = new HashMap<>();
        // Without an id the request is sent with no activityId parameter.
        if (activityId != null) {
            paramMap.put("activityId", activityId);
        }
        RequestManager.getInstance().createRequestService(CommonApiService.class)
                .getBankReturn(paramMap)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new BaseHttpObserver<RecordPage>(AppConstants.ApiAction.SAVE_USER_HEAD_INFO.value) {
                            @Override
                            public void onSuccess(RecordPage rs) {
                                hideLoading();
                                // Loading is hidden first so a null response does not leave the
                                // spinner showing; the current list is kept.
                                if (rs == null) {
                                    return;
                                }

                                // The list reference is replaced, so later deletes and appends act
                                // on the server's records.
                                bankReturnList = rs.getRecords();
                                adapter.setNewData(bankReturnList);
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                super.onFail(code, msg);
                                hideLoading();

                            }
                        });
    }

    private void saveBankReturn2() {
        // Sends nothing when the list is null or empty; the else branch hides the loading state
        // and shows a toast instead.
        if (bankReturnList != null && bankReturnList.size() > 0) {
            showLoading(true);
            Map<String, Object> paramMap = new HashMap<>();
            // The whole list is sent under the "returnArr" key.
            paramMap.put("returnArr", (Object) bankReturnList);
            RequestManager.getInstance().createRequestService(CommonApiService.class)
                    .saveBankReturn(paramMap)
                    .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new BaseHttpObserver<String>(AppConstants.ApiAction.SAVE_USER_HEAD_INFO.value) {
                                @Override
                                public void onSuccess(String rs) {
                                    hideLoading();

                                    // The returned string becomes activityId, so the next load in
                                    // onResume filters by it.
                                    UnionPicShowActivity.this.activityId = rs;

                                }

                                @Override
                                public void onFail(int code, String msg) {
                                    super.onFail(code, msg);
                                    hideLoading();

                                }
                            });


        } else {
            hideLoading();
            UiUtil.toast("请先添加打款回执");
        }

    }


    /**
     * The "id", "type" and "remarks" keys match the ones onCreate reads.
     */
    public static Intent createIntent(Context context, String id, int type, String remarks) {
        Intent intent = new Intent(context, UnionPicShowActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("remarks", remarks);
        return intent;
    }


}
