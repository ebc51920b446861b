/*
 * Lists the DeploysVoListDTO entries handed to newInstance and routes a tapped entry to its
 * destination. newInstance stores the list in the arguments bundle. onCreateView binds the views,
 * then initView reads the list back, then getIntentData builds the adapter and the click handler.
 * initView must run first, or the adapter receives null. Clicks are dispatched by serviceHallType
 * through RouteActivityUtil.
 */
package com.evlevik.xgh.home;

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

import app.constants.UserInfoManager;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.util.RouteActivityUtil;
import com.evlevik.xgh.home.adapter.InformationItemAdapter;
import com.evlevik.xgh.home.bean.DeploysVoListDTO;
import com.dalvetro.base.BaseFragment;
import com.dalvetro.common.utils.StringUtil;

import java.io.Serializable;
import java.util.List;

public class InformationFragment extends BaseFragment {
    public View rootView8;
    public Unbinder unbinder;
    @BindView(R.id.rv)
    public RecyclerView recyclerView;
    public List<DeploysVoListDTO> infoList;

    /**
     * The list is cast to Serializable, so the caller must pass a list type that implements it
     * (such as ArrayList); any other type fails with ClassCastException.
     */
    public static InformationFragment newInstance(int sectionNumber, List<DeploysVoListDTO> list) {
        InformationFragment fragment = new InformationFragment();
        Bundle args = new Bundle();
        args.putInt("type", sectionNumber);
        args.putSerializable("info_data", (Serializable) list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            // This is an unchecked cast, so a bundle holding another type fails only when an
            // element is read.
            infoList = (List<DeploysVoListDTO>) (getArguments().getSerializable("info_data"));
        }
    }

    @Override
    public void getIntentData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        InformationItemAdapter informationItemAdapter = new InformationItemAdapter();
        recyclerView.setAdapter(informationItemAdapter);
        // Keeps the list from taking focus.
        recyclerView.setFocusable(false);
        informationItemAdapter.setNewData(infoList);
        informationItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            DeploysVoListDTO item = adapter.getItem(position);
            // Entries with no serviceHallType are ignored on tap.
            if (item != null && !StringUtil.isEmpty(item.getServiceHallType())) {
                String value;
                // For "web" and "webCache" the routed value is a URL; for every other type it is
                // the entry's parameter.
                if (StringUtil.getString(item.getServiceHallType()).equals("web")
                        || StringUtil.getString(item.getServiceHallType()).equals("webCache")) {
                    // A "joinUnionWeb" page needs a logged-in user because the app token is
                    // appended to its URL.
                    if (!StringUtil.isEmpty(item.getParameter()) && item.getParameter().equals("joinUnionWeb")) {
                        if (!UserInfoManager.isLoggedIn()) {
                            // The user is sent to login instead, and nothing else is opened.
                            RouteActivityUtil.redirectActivity(getActivity(), "login", null);
                            return;
                        }
                        // The token is appended with no separator: a url "A" and a token "T" give
                        // "AT".
                        value = StringUtil.getString(item.getUrl() + UserInfoManager.getAppToken(getActivity()));
                    } else {
                        value = StringUtil.getString(item.getUrl());
                    }
                } else {
                    value = StringUtil.getString(item.getParameter());
                }
                // The type picks the destination, and the entry's title and showTitle flag are
                // passed along.
                RouteActivityUtil.redirectActivity(getActivity(), StringUtil.getString(item.getServiceHallType()), value, item.getServiceTitle(), item.isShowTitle());
            }

        });
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView8 = inflater.inflate(R.layout.fragment_information, container, false);
        unbinder = ButterKnife.bind(this, rootView8);
        initView();
        getIntentData();
        return rootView8;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The unbinder is null after the first pass, so the bindings are released only once.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
