/*
 * Shows the user's bound cards and keeps them current. onCreate registers with the event bus, then
 * initView wires the list, the manage toggle and the add row, and initPresenter loads the cards.
 * Every later load also goes through loadBankCards, triggered by the EmptyBean event, and the
 * subscription is dropped in onDestroy. Cards are not deleted here: the delete button only opens
 * the password screen with the card id.
 */
package com.evlevik.xgh.pay.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.service.QrcApi;
import app.toolbar.ToolbarHelper;
import pay.bean.EmptyBean;
import pay.bean.PayCardBean;

import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;
import com.evlevik.xgh.R;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.pay.adapter.PayBankListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的银行卡: the bound cards from QrcApi.getAppList. "管理" switches to delete mode, where a card's
 * delete button opens UnBindBankPassWordActivity; the add row opens AddBankActivity. Binding or
 * unbinding posts an EmptyBean, on which the list reloads.
 */
public class MyBankListActivity extends BaseActivity {

    public RecyclerView bankList;
    public TextView manageBtn;
    public View addBank;
    public PayBankListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank_list);
        // Registered here and unregistered in onDestroy, so an EmptyBean posted at any time while
        // this activity exists reloads the list.
        EventManager.register(this);
        getIntentData();
        initView();
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);
    }

    @Override
    public void getIntentData() {
    }

    @Override
    public void initView() {
        ToolbarHelper.createToolbarWithTitle(this, "我的银行卡");
        bankList = findViewById(R.id.my_bank_list);
        manageBtn = findViewById(R.id.my_bank_manage);
        addBank = findViewById(R.id.my_bank_add);
        bankList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PayBankListAdapter();
        bankList.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener<PayCardBean>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<PayCardBean, ? extends BaseViewHolder> a, View view, int position) {
                // card is null-checked before its id is read, and only taps on del_rl react.
                PayCardBean card = adapter.getItem(position);
                if (view.getId() == R.id.del_rl && card != null) {
                    startActivity(UnBindBankPassWordActivity.createIntent(MyBankListActivity.this, card.getId()));
                }
            }
        });
        manageBtn.setOnClickListener(v -> {
            // Flips the mode, sets the label from the new state (完成 while deleting, 管理 otherwise),
            // and redraws every row because the mode affects each one.
            adapter.setDeleteMode(!adapter.getDeleteMode());
            manageBtn.setText(adapter.getDeleteMode() ? "完成" : "管理");
            adapter.notifyDataSetChanged();
        });
        addBank.setOnClickListener(v -> startActivity(AddBankActivity.createIntent(MyBankListActivity.this)));
    }

    @Override
    public void initPresenter() {
        loadBankCards();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmptyBean event) {
        loadBankCards();
    }

    public void loadBankCards() {
        Map<String, Object> params = new HashMap<>();
        // Every load sends isCheck as false in a freshly built map.
        params.put("isCheck", false);
        RequestManager.getInstance().createRequestService(QrcApi.class)
                .getAppList(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<PayCardBean>>(this) {
                    @Override
                    public void onSuccess(List<PayCardBean> result) {
                        // A result that arrives after the activity has begun finishing is dropped;
                        // failures fall to BaseHttpObserver's own handling, since onFail is not
                        // overridden.
                        if (isFinishing()) {
                            return;
                        }
                        // setNewData replaces the whole list rather than appending to it.
                        adapter.setNewData(result);
                    }
                });
    }
}
