/*
 * Shows the common-devices screen: a vertical list driven by DeviceListAdapter and a
 * safety-settings row that opens PersonalSingleSettingActivity. ButterKnife injects the
 * RecyclerView and the click handler in onCreate before initView runs.
 */
package com.evlevik.xgh.userinfo.minesetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.toolbar.ToolbarHelper;

import com.evlevik.xgh.R;
import com.evlevik.xgh.userinfo.adapter.DeviceListAdapter;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DeviceSettingActivity extends BaseActivity {
    @BindView(R.id.rv)
    public RecyclerView recyclerView;

    public static Intent createIntent(Context context) {
        return new Intent(context, DeviceSettingActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_setting);
        // Binding has to precede initView, which uses recyclerView; the returned Unbinder is not
        // kept.
        ButterKnife.bind(this);
        initView();
        initPresenter();
    }

    @Override
    public void initView() {
        ToolbarHelper.createToolbarWithTitle(this, "常用设备");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<String, BaseViewHolder> baseQuickAdapter = new DeviceListAdapter();
        recyclerView.setAdapter(baseQuickAdapter);

        // The adapter receives five empty strings, giving it five items to render; what each row
        // shows depends on DeviceListAdapter.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add("");
        }
        baseQuickAdapter.setNewData(list);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.lay_safe_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_safe_setting:
                // Passes argument 0 to PersonalSingleSettingActivity.createIntent; other ids fall
                // through the switch and do nothing.
                startActivity(PersonalSingleSettingActivity.createIntent(this, 0));
                break;
        }
    }
}
