/*
 * Settings screen that inflates activity_official_setting and binds the close view. onCreate then
 * calls initView and initPresenter in that order, and both are empty here, so no listener is
 * attached to close_iv by this class.
 */
package com.evlevik.xgh.official.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evlevik.xgh.R;
import com.evlevik.xgh.official.adapter.AssistantListAdapter;
import com.dalvetro.base.BaseActivity;

public class OfficialSettingActivity extends BaseActivity {

    @BindView(R.id.close_iv)
    public View close_iv;

    public String title;
    public AssistantListAdapter adapter;

    public Unbinder unbinder;

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initPresenter() {


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_official_setting);

        // Binding comes before initView so that any view setup there can use close_iv.
        unbinder = ButterKnife.bind(this);
        initView();
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the bound close_iv reference after the base class's destroy handling.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
