/*
 * Collects a bank card number and submits it, encrypted, to the bindAccount endpoint. The name and
 * phone fields are prefilled from the current user. On success the returned HTML string is opened
 * in BindBankForHtmlActivity. onCreate binds views through ButterKnife before initView runs,
 * because initView uses the bound EditTexts. The activity listens on the event bus and finishes
 * when an EmptyBean arrives, which BindBankForHtmlActivity posts from its onDestroy, so closing
 * the HTML page also closes this screen.
 */
package com.evlevik.xgh.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.constants.AppConstants;
import app.constants.UserInfoManager;
import app.api.service.QrcApi;
import pay.bean.EmptyBean;
import app.toolbar.ToolbarHelper;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.util.FilePrefixUtil;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.login.bean.UserBean;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.AESAndRSAUtils;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddBankActivity extends BaseActivity {

    @BindView(R.id.btn_bind)
    public Button btn_bind;
    @BindView(R.id.edt_person_id)
    public EditText edtPersonId;
    @BindView(R.id.edt_account_id)
    public EditText edtAccountId;
    @BindView(R.id.et_name)
    public EditText edtName;
    @BindView(R.id.edt_phone_id)
    public EditText editPhone;
    public Unbinder unbinder;

    /**
     * Carries no extras; getIntentData is empty, so nothing is read back from it.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, AddBankActivity.class);
    }

    @Override
    public void initView() {
        ToolbarHelper.createToolbarWithTitle(this, "添加银行卡");
        // The ID field takes idFilter, so it accepts only digits and the letters x and X.
        edtPersonId.setFilters(new InputFilter[]{idFilter});

        UserBean userBean = UserInfoManager.getCurrentUser();
        if (userBean != null) {
            // The name is prefilled only when isDiscern is true and the real name is non-empty;
            // the phone is prefilled whenever a current user exists.
            if (userBean.isDiscern() && !StringUtil.isEmpty(userBean.getRealname())) {
                edtName.setText(StringUtil.getString(userBean.getRealname()));
            }
            editPhone.setText(StringUtil.getString(userBean.getPhone()));
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void getIntentData() {

    }

    @OnClick({R.id.btn_bind})
    public void onClick(View view) {
        // Only the bind button is routed here; any other id falls through the switch with no
        // action.
        switch (view.getId()) {
            case R.id.btn_bind:
                submitAccount();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_bind_card);
        // Binding has to come before initView, which uses the bound fields directly.
        unbinder = ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so events reach this screen only while it
        // is alive.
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
        // Any EmptyBean on the bus finishes this screen, whatever its content.
        this.finish();
    }

    /**
     * 提交卡信息
     */
    public void submitAccount() {
        String accountId = edtAccountId.getText().toString();
        String personId = edtPersonId.getText().toString();
        String name = edtName.getText().toString();
        String phone = editPhone.getText().toString();

        // An empty card number stops here with a toast, before showLoading, so there is no loading
        // indicator to hide.
        if (StringUtil.isEmpty(accountId)) {
            UiUtil.toast("请输入卡号");
            return;
        }
        showLoading(true);
        // The request holds one entry, accNo: the card number passed through
        // AESAndRSAUtils.outEncrypt, with the value of FilePrefixUtil.getP as its second argument.
        Map<String, String> map = new HashMap<>();
        map.put("accNo", AESAndRSAUtils.outEncrypt(accountId, FilePrefixUtil.getP(this)));
        // The request runs on RequestManager's thread pool and its callbacks run on the main
        // thread, so the callbacks may touch views and start activities.
        RequestManager.getInstance().createRequestService(QrcApi.class)
                .bindAccount(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.ApiAction.LOGIN_SEND_SMS_CODE.value) {
                    @Override
                    public void onSuccess(String content) {
                        // Loading is hidden in both the success and the failure callback.
                        hideLoading();
                        /*
                         * 处理H5返回内容
                         */
                        Intent intent = BindBankForHtmlActivity.createIntent(AddBankActivity.this, content);
                        startActivity(intent);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        // super.onFail runs the base observer's error handling before the loading
                        // indicator is hidden.
                        super.onFail(errorCode, errorMsg);
                        hideLoading();
                    }
                });


    }

    /**
     * Returns a rebuilt copy of the inserted text that keeps only 0-9, x and X. For example, the
     * source "12-34X" becomes "1234X", and a null source becomes "".
     */
    public InputFilter idFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder builder = new StringBuilder();
            if (source != null) {
                for (int i = 0; i < source.length(); i++) {
                    char c = source.charAt(i);
                    if ((c >= '0' && c <= '9') || c == 'x' || c == 'X') {
                        builder.append(c);
                    }
                }
            }

            return builder.toString();
        }
    };
}
