/*
 * Collects an ID-card number and a real name, enables the submit button only while both fields are
 * non-empty, and submits them in two chained network requests. A fresh random key is encrypted
 * with a locally derived prefix and sent to queryRSAKey. The response is decrypted with that
 * random key, and the result encrypts each field before both are posted to vipVerify with the
 * wrapped key attached. Every request runs on the RequestManager thread pool and reports back on
 * the main thread, where the loading indicator is cleared. The page registers with EventManager in
 * onCreate, unregisters in onDestroy, and closes itself when an AdvancedCertificationEvent with
 * step 4 arrives.
 */
package com.evlevik.xgh.cert.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.constants.UserInfoManager;
import app.login.api.UserApi;
import app.toolbar.ToolbarConfig;
import app.toolbar.ToolbarHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evlevik.xgh.R;
import com.evlevik.xgh.common.http.CommonApiService;
import com.evlevik.xgh.common.util.FilePrefixUtil;
import com.evlevik.xgh.eventbus.AdvancedCertificationEvent;
import com.evlevik.xgh.eventbus.CloseDialogEvent;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.eventbus.HomePageEvent;
import com.evlevik.xgh.eventbus.UserStatusChangeEvent;
import com.evlevik.xgh.login.bean.UserBean;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.AESAndRSAUtils;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RealNameVerifiedActivity extends BaseActivity {

    /**
     * The four view fields are assigned by the generated binding during ButterKnife.bind and set
     * back to null by unbind, so they are usable only between onCreate and onDestroy.
     */
    @BindView(R.id.edt_person_id)
    public EditText edtPersonId;
    @BindView(R.id.edt_real_name)
    public EditText edtPersonName;
    @BindView(R.id.btn_cert)
    public Button btnCert;
    @BindView(R.id.other_type)
    public View otherType;

    public String cachedText;
    public String cachedSecondText;
    /**
     * When true, exitPage posts a HomePageEvent before finishing; the field starts out false.
     */
    public boolean shouldReturnHome;
    public Unbinder unbinder;
    public ToolbarConfig titleBar;
    /**
     * Read from the "isVip" extra; it stays false when the page is opened through createIntent,
     * which adds no extra.
     */
    public boolean isVip;

    /**
     * Static entry to the private exitPage, used by the toolbar title listener.
     */
    public static void closeActivity(RealNameVerifiedActivity activity) {
        activity.exitPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.realname_advance_certification);
        // Binding must come before initView, because bindInputListeners calls
        // addTextChangedListener on edtPersonId and edtPersonName.
        unbinder = ButterKnife.bind(this);
        EventManager.register(this);
        getIntentData();
        initView();
    }

    @Override
    public void initPresenter() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so that no further events are delivered to a
        // destroyed page.
        EventManager.unregister(this);
        // Unbind clears the view fields and click listeners; the binding throws if it is unbound a
        // second time.
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * Fetches the current user and caches it when the response is non-null, then posts
     * UserStatusChangeEvent(false). The page closes on success only when finish is true, and on
     * failure it always closes after posting UserStatusChangeEvent(true).
     */
    private void refreshUserInfo(boolean finish) {
        final boolean closePage = finish;
        RequestManager.getInstance().createRequestService(UserApi.class)
                .getUserInfo()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().
                        getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<UserBean>(this) {

                    @Override
                    public void onSuccess(UserBean user) {
                        // A null user leaves the cached user untouched, but the status event is
                        // still posted.
                        if (user != null) {
                            UserInfoManager.setCurrentUser(user);
                        }
                        EventManager.post(new UserStatusChangeEvent(false));
                        if (closePage)
                            finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        EventManager.post(new UserStatusChangeEvent(true));
                        finish();
                    }
                });
    }

    @Override
    public void initView() {
        titleBar = new ToolbarConfig();
        titleBar.title = "会员认证";
        // A tap on the toolbar title leaves the page the same way as the back key.
        titleBar.titleClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity(RealNameVerifiedActivity.this);
            }
        };
        ToolbarHelper.buildToolbar(this, titleBar);
        bindInputListeners();
    }

    /**
     * Keeps only digits and x/X from the inserted text, for example "12a3X" becomes "123X". The
     * returned string replaces the inserted text, so input with no allowed characters is dropped
     * entirely.
     */
    public InputFilter idCardFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            StringBuilder builder = new StringBuilder();
            if (source != null) {
                for (int i = 0; i < source.length(); i++) {
                    char c = source.charAt(i);
                    // 只允许数字和 x/X
                    if (c >= '0' && c <= '9'
                            || c == 'x' || c == 'X')
                        builder.append(c);
                }
                return builder.toString();
            }
            return builder.toString();

        }
    };

    /**
     * Both watchers apply the same rule. Emptying either field disables the button, so it must be
     * recomputed on every change. For example, an ID of "110" with an empty name leaves it
     * disabled.
     */
    private void bindInputListeners() {
        edtPersonId.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (edtPersonId.getText() == null) return;
                if (!TextUtils.isEmpty(edtPersonId.getText().toString())
                        && !TextUtils.isEmpty(edtPersonName.getText().toString()))
                    btnCert.setEnabled(true);
                else
                    btnCert.setEnabled(false);
            }
        });

        edtPersonName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(edtPersonId.getText().toString())
                        && !TextUtils.isEmpty(edtPersonName.getText().toString()))
                    btnCert.setEnabled(true);
                else
                    btnCert.setEnabled(false);
            }
        });
    }

    /**
     * Posts HomePageEvent(-1, false) only when shouldReturnHome is set, and hides the keyboard
     * before the page finishes.
     */
    private void exitPage() {
        if (shouldReturnHome) {
            EventManager.post(new HomePageEvent(-1, false));
        }
        hideKeyboard();
        this.finish();
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    @Override
    public void getIntentData() {
        isVip = getIntent().getBooleanExtra("isVip", false);
    }

    @OnClick({R.id.btn_cert, R.id.other_type})
    public void onClick(View v) {
        // Both ids reach this method through the debouncing listeners set by the generated
        // binding.
        switch (v.getId()) {
            case R.id.btn_cert:
                // The button is enabled only when both fields have text, but submitCertification
                // checks them again.
                submitCertification(edtPersonId.getText().toString(), edtPersonName.getText().toString());
                break;
            case R.id.other_type:
                // Opens the other certification flow without finishing this page, which later
                // closes on a step-4 AdvancedCertificationEvent.
                UiUtil.startActivity(this, AdvanceCertificationActivity.class);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveChangeFragment(AdvancedCertificationEvent event) {
        // Only step 4 closes the page; a null event and every other step are ignored.
        if (event != null && event.step == 4) {
            finish();
        }
    }


    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, RealNameVerifiedActivity.class);
        return intent;
    }

    public static Intent createVipIntent(Context context, boolean isVip) {
        Intent intent = new Intent(context, RealNameVerifiedActivity.class);
        intent.putExtra("isVip", isVip);
        return intent;
    }

    /**
     * Runs two requests in sequence: the first exchanges a wrapped random key for a response that
     * is decrypted into the field key, and the second sends the encrypted fields for verification.
     */
    public void submitCertification(final String idCard, final String realName) {
        // Both checks return before showLoading, so an empty field never leaves the indicator
        // showing.
        if (StringUtil.isEmpty(idCard)) return;
        if (StringUtil.isEmpty(realName)) return;
        // The loading indicator is hidden in the vipVerify callbacks or when the key step fails.
        showLoading(true);
        Map<String, Object> params = new HashMap<>();
        // A new random key is made for each submission and kept so the queryRSAKey response can be
        // decrypted with it.
        final String randomKey = AESAndRSAUtils.getRandom();
        final String preFinx = FilePrefixUtil.getP(this);
        // The wrapped key is sent in the first request and is sent again inside each field's JSON
        // as AES128Key.
        final String aesKey = AESAndRSAUtils.encrypt(randomKey, preFinx);
        params.put("aesKey", aesKey);
        RequestManager.getInstance().createRequestService(CommonApiService.class)
                .queryRSAKey(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().
                        getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>() {

                    @Override
                    public void onSuccess(String result) {
                        LogUtil.d("applyFacesdkOrderid", result);
                        try {

                            // The same decrypted key encrypts both the ID number and the name.
                            final String deRsaAesKey = AESAndRSAUtils.decrypt(result, randomKey);
                            // The outEncrypt output is parsed as a JSON object so that AES128Key
                            // can be added before it is serialised again.
                            JSONObject idCardJson = JSON.parseObject(AESAndRSAUtils.outEncrypt(
                                    idCard, preFinx, deRsaAesKey));
                            idCardJson.put("AES128Key", aesKey);
                            String idCardStr = idCardJson.toJSONString();

                            JSONObject realnameJson = JSON.parseObject(AESAndRSAUtils.outEncrypt(
                                    realName, preFinx, deRsaAesKey));
                            realnameJson.put("AES128Key", aesKey);
                            String realNameStr = realnameJson.toJSONString();

                            Map<String, Object> params2 = new HashMap<>();
                            params2.put("idCard", idCardStr);
                            params2.put("realname", realNameStr);
                            // The verification request is issued only after the key request has
                            // succeeded and both fields have been built.
                            RequestManager.getInstance().createRequestService(CommonApiService.class)
                                    .vipVerify(params2)
                                    .subscribeOn(Schedulers.from(RequestManager.getInstance().
                                            getRequestThreadPool()))
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new BaseHttpObserver<String>("cert") {

                                        @Override
                                        public void onSuccess(String authorized) {
                                            hideLoading();
                                            // The indicator is hidden before the isFinishing
                                            // check, so it is cleared even when the page is
                                            // already closing.
                                            if (isFinishing()) return;
                                            EventManager.post(new CloseDialogEvent());
                                            UiUtil.toast("认证成功");
                                            finish();
                                        }

                                        @Override
                                        public void onFail(int code, String msg) {
                                            super.onFail(code, msg);
                                            hideLoading();

                                        }
                                    });


                        } catch (Exception e) {
                            LogUtil.d("applyFacesdkOrderid", String.valueOf(e));
                            // Any exception while decrypting, parsing or building the request is
                            // routed to this observer's own onFail with code -1, which hides the
                            // loading indicator.
                            onFail(-1, "认证失败");
                        }

                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        hideLoading();
                    }

                });

    }


}
