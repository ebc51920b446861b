/*
 * Shows the signed-in user's real name and ID number, both read from UserInfoManager when the page
 * is built. A tap on the toolbar title and the back key both leave through exitPage, which hides
 * the keyboard and finishes. The text views come from the generated binding, which must run before
 * initView writes to them.
 */
package com.evlevik.xgh.cert.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.constants.UserInfoManager;
import app.toolbar.ToolbarConfig;
import app.toolbar.ToolbarHelper;

import com.evlevik.xgh.R;
import com.evlevik.xgh.login.bean.UserBean;
import com.dalvetro.base.BaseActivity;

public class RealNameVerifiedSuccessActivity extends BaseActivity {

    public boolean shouldFinish;
    public Unbinder unbinder;
    public ToolbarConfig titleBar;
    @BindView(R.id.real_name)
    public TextView tvName;
    @BindView(R.id.id_card)
    public TextView idCard;

    public static void closeActivity(RealNameVerifiedSuccessActivity activity) {
        activity.exitPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realname_certification_success);
        // initView writes to tvName and idCard, so the views must be bound first.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initPresenter() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding throws on a second unbind, so this call clears the fields exactly once.
        if (unbinder != null)
            unbinder.unbind();
    }


    @Override
    public void initView() {
        titleBar = new ToolbarConfig();
        titleBar.title = "实名认证";
        titleBar.titleClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity(RealNameVerifiedSuccessActivity.this);
            }
        };
        ToolbarHelper.buildToolbar(this, titleBar);
        // With no cached user, both text views keep whatever the layout shows.
        UserBean user= UserInfoManager.getCurrentUser();
        if(user!=null){
            // String concatenation turns a null getter result into the text "null" after the
            // label.
            tvName.setText("真实姓名： "+user.getRealname());
            idCard.setText("身份证号： "+user.getIdCardNum());
        }
    }

    private void exitPage() {
        hideKeyboard();
        this.finish();
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    @Override
    public void getIntentData() {

    }

    public static Intent createIntent(Context context) {
        // Carries no extras; initView takes its data from UserInfoManager rather than from the
        // intent.
        Intent intent = new Intent(context, RealNameVerifiedSuccessActivity.class);
        return intent;
    }
}
