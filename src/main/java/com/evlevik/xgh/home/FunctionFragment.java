/*
 * Shows a list of home service entries as a grid of clickable cells and routes each tap to a
 * screen chosen by the entry's serviceHallType. A factory method packs the list and column count
 * into the fragment's arguments. onCreateView then binds the views, reads the list back in
 * initView and builds the grid in getIntentData, in that order. A tap on a web entry opens its
 * URL, and one parameter value also appends the user's token. Other types pass their parameter to
 * the router instead.
 */
package com.evlevik.xgh.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.constants.UserInfoManager;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.util.RouteActivityUtil;
import com.evlevik.xgh.home.adapter.HomeFunctionViewAdapter;
import com.evlevik.xgh.home.bean.HomeDataBean;
import com.dalvetro.base.BaseFragment;
import com.dalvetro.common.utils.StringUtil;

import java.io.Serializable;
import java.util.List;

public class FunctionFragment extends BaseFragment {

    /**
     * Holds the binding created in onCreateView; onDestroy releases it and sets it to null.
     */
    public Unbinder unbinder;
    public List<HomeDataBean.HomeServiceDTO> serviceList;
    public View rootView6;
    /**
     * Static, so every instance shares it. Each newInstance overwrites it; a fragment's grid uses
     * the count stored in its own arguments, falling back to this value.
     */
    public static int columnCount = 5;

    @BindView(R.id.rv)
    public RecyclerView recyclerView;

    /**
     * Always stores five columns. The list is stored as Serializable, so a caller's List that does
     * not implement Serializable makes the cast throw ClassCastException.
     */
    public static FunctionFragment newInstance(int i, List<HomeDataBean.HomeServiceDTO> serviceVoList) {
        FunctionFragment fragment = new FunctionFragment();
        Bundle args = new Bundle();
        args.putInt("type", i);
        args.putSerializable("info_data", (Serializable) serviceVoList);
        args.putInt("column_count", 5);
        fragment.setArguments(args);
        columnCount =  5;
        return fragment;
    }


    /**
     * Same as the other factory but with a caller-chosen column count; for example, 4 gives a
     * four-column grid.
     */
    public static FunctionFragment newInstance(int i, List<HomeDataBean.HomeServiceDTO> serviceVoList, int columnCountA) {
        FunctionFragment fragment = new FunctionFragment();
        Bundle args = new Bundle();
        args.putInt("type", i);
        args.putSerializable("info_data", (Serializable) serviceVoList);
        args.putInt("column_count", columnCountA);
        fragment.setArguments(args);
        columnCount =  columnCountA;
        return fragment;
    }


    @Override
    public void initView() {
        // Without arguments, serviceList stays null.
        if (getArguments() != null) {
            serviceList = (List<HomeDataBean.HomeServiceDTO>) getArguments().getSerializable("info_data");
        }
    }



    @Override
    public void initPresenter() {
    }

    @Override
    public void getIntentData() {
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The value in the arguments wins; columnCount is used only when the arguments or the key
        // are missing. Example: a fragment made with count 4 keeps 4 columns even after a later
        // newInstance resets columnCount to 5.
        int columns = getArguments() != null ? getArguments().getInt("column_count", columnCount) : columnCount;
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), columns));
        HomeFunctionViewAdapter mServerAdapter = new HomeFunctionViewAdapter(columns);
        recyclerView.setAdapter(mServerAdapter);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        mServerAdapter.setNewData(serviceList);
        // Taps on a missing entry or an entry with an empty serviceHallType do nothing.
        mServerAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeDataBean.HomeServiceDTO homeServiceDTO = adapter.getItem(position);
            if(homeServiceDTO==null||StringUtil.isEmpty(homeServiceDTO.getServiceHallType())){
                return;
            }
            String url = "";
            // For web and webCache the destination is a URL; any other type passes its parameter
            // field as the route argument instead.
            if (StringUtil.getString(homeServiceDTO.getServiceHallType()).equals("web") || StringUtil.getString(homeServiceDTO.getServiceHallType()).equals("webCache")) {
                if(!StringUtil.isEmpty(homeServiceDTO.getParameter()) && homeServiceDTO.getParameter().equals("joinUnionWeb")){
                    // this page needs a signed-in user; its URL gets the user's token appended
                    if (!UserInfoManager.isLoggedIn()) {
                        RouteActivityUtil.redirectActivity(getActivity(), "login", null);
                        return;
                    }
                    String updateToken = UserInfoManager.getAppToken(getActivity());
                    // The token is appended straight after the stored URL's last character with no
                    // separator, so the stored URL decides where it lands.
                    url = StringUtil.getString(homeServiceDTO.getUrl()+updateToken);
                }else{
                    url =  StringUtil.getString(homeServiceDTO.getUrl());
                }

            } else {
                url = StringUtil.getString(homeServiceDTO.getParameter());
            }
            // serviceHallType picks the destination, and url carries whichever of the URL, the
            // token URL or the parameter was chosen above.
            RouteActivityUtil.redirectActivity(getActivity(), StringUtil.getString(homeServiceDTO.getServiceHallType()), url, homeServiceDTO.getServiceTitle(), homeServiceDTO.isShowTitle());
        });

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before initView and getIntentData, which use recyclerView. initView
        // must run first so serviceList is set before the adapter receives it.
        rootView6 = inflater.inflate(R.layout.fragment_information, container, false);
        unbinder = ButterKnife.bind(this, rootView6);
        initView();
        getIntentData();
        return rootView6;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and reset keep unbind from running twice, which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


}
