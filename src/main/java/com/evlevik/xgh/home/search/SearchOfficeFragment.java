/*
 * Serves as the page for every search tab. onCreateView inflates the layout, binds the
 * RecyclerView and then calls getIntentData, which gives the list a vertical linear layout manager
 * and a new OfficialItemAdapter. setUserVisibleHint is overridden with an empty body that does not
 * call super. The ButterKnife binding is released in onDestroy.
 */
package com.evlevik.xgh.home.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evlevik.xgh.R;
import com.evlevik.xgh.official.adapter.OfficialItemAdapter;
import com.dalvetro.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchOfficeFragment extends BaseFragment {

    @BindView(R.id.rv)
    public RecyclerView recyclerView;
    public Unbinder unbinder;
    public View rootView10;

    /**
     * No arguments bundle is attached, so every instance starts identical.
     */
    public static SearchOfficeFragment newInstance() {
        SearchOfficeFragment refreshFragment = new SearchOfficeFragment();
        return refreshFragment;
    }

    @Override
    public void getIntentData() {
        // Relies on recyclerView already being bound, which is why onCreateView calls this only
        // after ButterKnife.bind.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        OfficialItemAdapter officialItemAdapter = new OfficialItemAdapter();
        recyclerView.setAdapter(officialItemAdapter);
        List<String> data = new ArrayList<>();
        // The loop runs once, leaving a list with one empty string.
        for (int i = 0; i < 1; i++) {
            data.add("");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView10 = inflater.inflate(R.layout.fragment_search_office, container, false);
        unbinder = ButterKnife.bind(this, rootView10);
        // Called after binding and before returning the view, so the adapter is in place when the
        // fragment first shows.
        getIntentData();
        return rootView10;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and the reset keep a repeated onDestroy from calling unbind twice, which
        // would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

}
