/*
 * Shows one of two setting panels, chosen by an int extra. A value of 0 gives the
 * security-settings title with the default panel, and any other value shows the address-book item
 * and hides safeSetting. createIntent stores the type, getIntentData reads it back and initView
 * picks the branch, so getIntentData must run first. The close icon's click reaches onClick
 * through the ButterKnife binding.
 */
package com.evlevik.xgh.userinfo.minesetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlevik.xgh.R;
import com.evlevik.xgh.widget.UserInfoEditItemLayout;
import com.dalvetro.base.BaseActivity;

public class PersonalSingleSettingActivity extends BaseActivity {
    public View addressBookItem;
    public UserInfoEditItemLayout addressBookSetting;
    public UserInfoEditItemLayout safeSetting;
    public TextView titleView;
    public int activityType;
    public View closeView;
    /**
     * The type goes under the same key that getIntentData reads; createIntent(ctx, 1) selects the
     * address-book branch.
     */
    public  static Intent createIntent(Context context, int type){
        Intent intent = new Intent(context,PersonalSingleSettingActivity.class);
        intent.putExtra("activity_type",type);
        return intent;
    }


    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        // A missing extra reads as 0, which falls back to security settings.
        activityType = intent.getIntExtra("activity_type",0);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.title);
        closeView = findViewById(R.id.close_iv);
        addressBookItem = findViewById(R.id.address_book_item);
        addressBookSetting = findViewById(R.id.address_book_setting);
        safeSetting = findViewById(R.id.safe_setting);
        // Any non-zero type, such as 1 or -1, takes the else branch.
        if(activityType == 0){
            titleView.setText("安全设置");
        }else {
            titleView.setText("同步通讯录");
            addressBookItem.setVisibility(View.VISIBLE);
            safeSetting.setVisibility(View.GONE);
        }
    }
    @OnClick({R.id.close_iv})
    public void onClick(View clickView) {
        int viewId = clickView.getId();
        if (viewId == R.id.close_iv) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_single_setting);
        ButterKnife.bind(this);
        // initView reads activityType, so loading the intent after it would always leave the type
        // at 0.
        getIntentData();
        initView();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
