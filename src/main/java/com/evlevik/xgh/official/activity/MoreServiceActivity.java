/*
 * Screen showing a service grid: onCreate inflates the layout and binds the RecyclerView through
 * ButterKnife, then fills a five-column grid with placeholder items, and onDestroy releases the
 * binding.
 */
package com.evlevik.xgh.official.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.toolbar.ToolbarHelper;

import com.evlevik.xgh.R;
import com.evlevik.xgh.official.adapter.AssistantListAdapter;
import com.dalvetro.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多服务
 */

public class MoreServiceActivity extends BaseActivity {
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
        // recyclerView is non-null here only because onCreate bound views before calling initView.
        ToolbarHelper.createToolbarWithTitle(this,"服务大厅");
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(manager);
        adapter = new AssistantListAdapter();
        recyclerView.setAdapter(adapter);
        // Five empty strings give the adapter five items, exactly one row of the five-column grid;
        // what an empty string shows is up to the adapter.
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
        // Must follow setContentView so the rv id exists, and must come before initView, which
        // uses recyclerView.
        unbinder = ButterKnife.bind(this);
        initView();
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
