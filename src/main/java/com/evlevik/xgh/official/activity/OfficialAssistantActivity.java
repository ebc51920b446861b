/*
 * Assistant screen: onCreate inflates the activity_official_assistant layout and binds the rv
 * RecyclerView, then initView fills a vertical list with five placeholder items; onDestroy
 * releases the binding.
 */
package com.evlevik.xgh.official.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evlevik.xgh.R;
import com.evlevik.xgh.official.adapter.AssistantListAdapter;
import com.dalvetro.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 小助手
 */

public class OfficialAssistantActivity extends BaseActivity {
    @BindView(R.id.rv)
    public RecyclerView recyclerView;
    public AssistantListAdapter adapter;
    public Unbinder unbinder;

    @Override
    public void getIntentData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // recyclerView is set only because onCreate called ButterKnife.bind before initView.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AssistantListAdapter();
        recyclerView.setAdapter(adapter);
        // Five empty strings become five rows; what each row shows is left to
        // AssistantListAdapter.
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            strings.add("");
        }
        adapter.setNewData(strings);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_official_assistant);
        unbinder = ButterKnife.bind(this);
        initView();
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null only if onCreate did not reach the bind call.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }



}
