/*
 * Lets the user choose between two card types and agree to terms before moving on to
 * EmpowerBankActivity. onCreate binds views and then calls initView, which titles the toolbar and
 * turns two phrases of the consent text into links to web pages. Card taps set selectedCardType,
 * and updateCardSelection repaints both cards and both checkboxes from that one value. The next
 * button proceeds only when the agreement checkbox is ticked.
 */
package com.evlevik.xgh.pay.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.constants.AppConstants;
import app.api.service.QrcApi;
import app.home.cache.LinkTextUtil;
import app.toolbar.ToolbarHelper;
import pay.bean.PayCardBean;
import app.widget.span.ClickSpan;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.UrlConfig;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.pay.adapter.BankListAdapter;
import com.evlevik.xgh.webview.BaseWebViewActivity;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.UiUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectBankTypeActivity extends BaseActivity {
    public static final int REQUEST_CODE_PICK = 188;
    public static final int REQUEST_CODE_EMPOWER = 199;
    public Unbinder unbinder;

    public BankListAdapter bankListAdapter;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        ToolbarHelper.createToolbarWithTitle(this, "一键绑卡");
        String linkText = "授权招商银行获取您的姓名、证件号、手机号、您已绑定的该银行的卡号，并授权乐享通从银行获取您的卡号及手机号等信息，为您提供一键绑卡服务。";
        // The switch treats positions as indexes into the phrase array: 0 opens a configured HTML
        // page under the app's base URL, and 1 opens the external agreement page.
        LinkTextUtil.setLinkTexts(this, rule_tv, R.color.app_red, linkText, new String[]{"招商银行", "《银联用户服务协议》"}, new ClickSpan.ClickSpanListener() {
            @Override
            public void onSpanClick(int position) {
                switch (position) {
                    case 0:
                        // Both pages open with the title flag set to true.
                        startActivity(BaseWebViewActivity.createIntentWithTitleFlag(SelectBankTypeActivity.this, UrlConfig.BaseHttpUrl + "activitydeploy/activityDeploy/getTinyMCEHtml?configurationType=14", true));
                        break;
                    case 1:
                        startActivity(BaseWebViewActivity.createIntentWithTitleFlag(SelectBankTypeActivity.this, "https://user.95516.com/pages/misc/newAgree.html", true));
                        break;
                }
            }
        });
    }

    public void requestCheckStatus() {
        Map<String, Object> map = new HashMap<>();
        map.put("isCheck", false);
        RequestManager.getInstance()
                .createRequestService(QrcApi.class)
                .getAppList(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<PayCardBean>>(AppConstants.ApiAction.LOGIN_SEND_SMS_CODE.value) {
                    @Override
                    public void onSuccess(List<PayCardBean> data) {
                        hideLoading();
                        if (isFinishing()) {
                            return;
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        hideLoading();
                    }
                });
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bank_type);
        unbinder = ButterKnife.bind(this);
        // initView must follow bind because it writes into rule_tv.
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


    @BindView(R.id.card_ll)
    public View card_ll;
    @BindView(R.id.card_name)
    public TextView card_name;
    @BindView(R.id.btn_next)
    public View btn_next;
    @BindView(R.id.card_n)
    public View card_n;
    @BindView(R.id.card_v)
    public View card_v;
    @BindView(R.id.rule_tv)
    public TextView rule_tv;
    @BindView(R.id.bank_v)
    public CheckBox bank_v;
    @BindView(R.id.bank_n)
    public CheckBox bank_n;
    @BindView(R.id.iv_check)
    public CheckBox iv_check;

    /**
     * 0 selects card_n and bank_n, 1 selects card_v and bank_v. It starts at 0 without a repaint,
     * so the first look comes from the layout until a card is tapped.
     */
    public int selectedCardType = 0;

    @OnClick({R.id.card_n, R.id.card_v, R.id.btn_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_n:
                selectedCardType = 0;
                updateCardSelection();
                break;
            case R.id.card_v:
                selectedCardType = 1;
                updateCardSelection();
                break;
            case R.id.btn_next:
                // The agreement checkbox gates navigation; when it is unticked, a toast is the
                // only effect.
                if (!iv_check.isChecked()) {
                    UiUtil.toast("请先阅读并同意银联用户服务等相关协议");
                    return;
                }
                UiUtil.startActivity(this, EmpowerBankActivity.class);
                break;
        }
    }

    private void updateCardSelection() {
        // Example: with selectedCardType 1, card_n gets the black background and bank_n is
        // unchecked, while card_v gets the red one and bank_v is checked, so exactly one of each
        // pair is on.
        card_n.setBackgroundResource(selectedCardType == 0 ? R.drawable.app_red_white_5bg : R.drawable.app_black_white_5bg);
        card_v.setBackgroundResource(selectedCardType == 1 ? R.drawable.app_red_white_5bg : R.drawable.app_black_white_5bg);
        bank_n.setChecked(selectedCardType == 0);
        bank_v.setChecked(selectedCardType == 1);
    }
}
