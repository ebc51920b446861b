/*
 * Lets the user edit a profile introduction and saves it to the server. The starting text arrives
 * in the introduction intent extra, which createIntent sets and getIntentData reads. A live label
 * shows the current length against 80. The OK button posts the text as remarks and, on success,
 * returns it to the caller under signature_desc with RESULT_OK. Back finishes without setting a
 * result.
 */
package com.evlevik.xgh.userinfo.minesetting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.constants.AppConstants;
import app.login.api.UserApi;

import com.evlevik.xgh.R;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class PersonalIntroductionActivity extends BaseActivity implements View.OnClickListener {

    public View backButton;
    public View okButton;
    public EditText introductionInput;
    public TextView countText;
    public String introduction;

    public static Intent createIntent(Context ctx, String data) {
        Intent intent = new Intent(ctx, PersonalIntroductionActivity.class);
        intent.putExtra("introduction", data);
        return intent;
    }
    @Override
    public void getIntentData() {
        introduction = getIntent().getStringExtra("introduction");
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void finish() {
        super.finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_introduction);
        // getIntentData must run before initView, which fills the field from introduction.
        getIntentData();
        initView();
    }

    @Override
    public void initView() {
        introductionInput = (EditText)findViewById(R.id.introduction_et);
        introductionInput.setText(StringUtil.getString(introduction));
        // Places the cursor after any existing text so typing appends to it.
        if (!StringUtil.isEmpty(introduction)) {
            introductionInput.setSelection(introduction.length());
        }

        countText = (TextView)findViewById(R.id.input_count);
        okButton = findViewById(R.id.btn_ok);
        backButton = findViewById(R.id.tv_back);
        okButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // With no starting text, the counter keeps its layout text until the first edit.
        if (!StringUtil.isEmpty(introduction)){
            countText.setText(introduction.length() + "/80");
        }

        introductionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the whole current text after each change; typing the tenth character
                // shows 10/80.
                int length = s.length();
                countText.setText(length + "/80");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    private void saveIntroduction(String introduction) {
        Map<String,String> params = new HashMap<>();
        params.put("remarks", introduction);
        RequestManager.getInstance().createRequestService(UserApi.class).saveRemarks(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.ApiAction.SAVE_INDUSTRY_DATA.value) {
                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // Returns the field's current text rather than the argument that was sent;
                        // the two differ only if the user edits during the request.
                        bundle.putString("signature_desc", introductionInput.getText().toString());
                        intent.putExtras(bundle);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        super.onFail(errorCode, msg);
                        hideLoading();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // 保存
            case R.id.btn_ok:
                // Loading is hidden again in both onSuccess and onFail.
                showLoading(true);
                saveIntroduction(introductionInput.getText().toString());
                break;
            // 关闭
            case R.id.tv_back:
                finish();
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the save request tagged in saveIntroduction.
        RequestManager.getInstance().cancelRequest(AppConstants.ApiAction.SAVE_INDUSTRY_DATA.value);
    }
}
