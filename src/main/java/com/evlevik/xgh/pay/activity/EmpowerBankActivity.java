/*
 * Shows an authorization notice with a consent checkbox and two clickable agreement links, each
 * opened in BaseWebViewActivity. Tapping the fl_check area toggles the box. Pressing the bind
 * button while the box is unticked shows a toast and stops. onCreate binds views before initView
 * and initPresenter, which both use them.
 */
package com.evlevik.xgh.pay.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.home.cache.LinkTextUtil;
import app.widget.span.ClickSpan;
import app.toolbar.ToolbarHelper;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.UrlConfig;
import com.evlevik.xgh.pay.adapter.PayBankListAdapter;
import com.evlevik.xgh.webview.BaseWebViewActivity;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.utils.UiUtil;

public class EmpowerBankActivity extends BaseActivity {


    @BindView(R.id.iv_check)
    public CheckBox ivCheck;
    @BindView(R.id.rule_tv)
    public TextView rule_tv;
    @BindView(R.id.btn_bind)
    public View addBtn;


    public Unbinder unbinder;

    public boolean agreed;

    public final static int REQUEST_CODE_SELECT_BANK = 188;
    public final static int REQUEST_CODE_BIND_CARD = 199;

    public PayBankListAdapter bankListAdapter;


    @Override
    public void initView() {
        ToolbarHelper.createToolbarWithTitle(this, "授权提示");
        // onSpanClick's index follows the order of the link array. Index 0 opens the first
        // agreement from the app's base URL with configurationType=14, and index 1 opens the
        // second from an external page; both are opened with the title flag set to true.
        LinkTextUtil.setLinkTexts(this, rule_tv, R.color.app_red, "请您阅读并同意《用户协议》和《银联用户服务协议》", new String[]{"《用户协议》", "《银联用户服务协议》"}, new ClickSpan.ClickSpanListener() {
            @Override
            public void onSpanClick(int index) {
                switch (index) {
                    case 0:
                        startActivity(BaseWebViewActivity.createIntentWithTitleFlag(EmpowerBankActivity.this, UrlConfig.BaseHttpUrl + "activitydeploy/activityDeploy/getTinyMCEHtml?configurationType=14", true));
                        break;
                    case 1:
                        startActivity(BaseWebViewActivity.createIntentWithTitleFlag(EmpowerBankActivity.this, "https://user.95516.com/pages/misc/newAgree.html", true));
                        break;
                    default:
                        break;
                }
            }
        });
        ivCheck.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            ivCheck.setChecked(isChecked);
        });
    }

    @Override
    public void initPresenter() {
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_argree_bank);
        unbinder = ButterKnife.bind(this);
        initView();
        initPresenter();
    }

    @OnClick({R.id.btn_bind,R.id.fl_check})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.fl_check:
                // The whole fl_check area toggles the box, not just the checkbox itself.
                ivCheck.setChecked(!ivCheck.isChecked());
                break;
            case R.id.btn_bind:
                // When the box is unticked, the same prompt text shown in rule_tv is toasted and
                // handling stops.
                if (!ivCheck.isChecked()){
                    UiUtil.toast("请您阅读并同意《用户协议》和《银联用户服务协议》");
                    return;
                }
                break;
        }
    }

}
