/*
 * Lets the user type or pick a network login address and saves it in shared preferences under the
 * GET_NET_LOGIN action key. The introduction extra prefills the input: getIntentData reads it,
 * then initView fills the field and wires the four buttons to onClick. The ok button saves the
 * typed text. The copy button saves a fixed address and also puts it on the clipboard, another
 * button opens a fixed page in a web view, and back closes the screen.
 */
package com.evlevik.xgh.userinfo.minesetting;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import app.constants.AppConstants;

import com.evlevik.xgh.R;
import com.evlevik.xgh.webview.BaseWebViewActivity;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.utils.SPUtil;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;

public class PersonalTestActivity extends BaseActivity implements View.OnClickListener {
    public View okButton;
    public View backButton;
    public View copyButton;
    public View h5CopyButton;
    public EditText introductionInput;
    public String introduction;

    /**
     * The text passed here becomes the input's starting content.
     */
    public  static Intent createIntent(Context context, String introduction){
        Intent intent = new Intent(context, PersonalTestActivity.class);
        intent.putExtra("introduction",introduction);
        return intent;
    }


    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        introduction = intent.getStringExtra("introduction");
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        introductionInput = findViewById(R.id.introduction_et);
        introductionInput.setText(StringUtil.getString(introduction));
        // Places the cursor after the prefilled text, so "abc" puts it at offset 3; an empty value
        // skips this step, and the cursor stays at the start.
        if(!StringUtil.isEmpty(introduction)){
            introductionInput.setSelection(introduction.length());
        }
        okButton = findViewById(R.id.btn_ok);
        backButton = findViewById(R.id.tv_back);
        copyButton = findViewById(R.id.copy);
        h5CopyButton = findViewById(R.id.h5_copy);
        okButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        h5CopyButton.setOnClickListener(this);
        introductionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() <= 0){

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    @Override
    public void onClick(View clickView) {
        int viewId = clickView.getId();
        switch (viewId) {
            case R.id.btn_ok:
                // Stores the entered address as the network login address
                String value = introductionInput.getText().toString();
                // Blank input leaves the previously stored address untouched, but the screen still
                // closes.
                if(!StringUtil.isEmpty(value)) {
                    SPUtil.putObject(this, AppConstants.ApiAction.GET_NET_LOGIN.value, value);
                }
                finish();
                break;
            case R.id.h5_copy:
                // Opens the page without closing this screen, unlike the ok and back buttons.
                startActivity(BaseWebViewActivity.createIntentWithTitleFlag(this,"https://203.0.113.17:8000/app/#/pages/test/test",false));
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.copy:
                ClipboardManager cmb = (ClipboardManager) getSystemService( Context.CLIPBOARD_SERVICE );
                cmb.setPrimaryClip( ClipData.newPlainText( "", "https://api.example:9000/laborBackend/" ) );
                // Because the same address is stored as well as copied, the copy button also does
                // what ok would do with that text, except that the screen stays open.
                SPUtil.putObject(this,AppConstants.ApiAction.GET_NET_LOGIN.value,"https://api.example:9000/laborBackend/");
                UiUtil.toast("已复制到剪切板");
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_net_test);
        // initView reads introduction, so the extra has to be loaded first.
        getIntentData();
        initView();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending request tagged with the SAVE_INDUSTRY_DATA action when the screen is
        // destroyed.
        RequestManager.getInstance().cancelRequest(AppConstants.ApiAction.SAVE_INDUSTRY_DATA.value);
    }
}
