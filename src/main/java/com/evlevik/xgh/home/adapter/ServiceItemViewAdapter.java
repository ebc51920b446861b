/*
 * Renders each service activity as a titled section holding a horizontal carousel of its
 * DeploysVoListDTO entries, with a nested GroupBuyAdapter per row. Binding sets the title and
 * picture, gives the inner RecyclerView a horizontal layout manager, and either fills it with a
 * new inner adapter or detaches it. A tap on an inner card is routed through RouteActivityUtil by
 * the card's serviceHallType. The route also gets the outer section's title and show-title flag.
 */
package com.evlevik.xgh.home.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.constants.UserInfoManager;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.util.ImageLoadUtil;
import com.evlevik.xgh.common.util.RouteActivityUtil;
import com.evlevik.xgh.home.bean.DeploysVoListDTO;
import com.evlevik.xgh.home.bean.ServiceDataBean;
import com.dalvetro.common.utils.DeviceUtil;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

public class ServiceItemViewAdapter extends BaseQuickAdapter<ServiceDataBean.ServiceActivityDTO, BaseViewHolder> {

    public ServiceItemViewAdapter() {
        super(R.layout.item_service);
    }

    @Override
    public void convert(BaseViewHolder helper, ServiceDataBean.ServiceActivityDTO item) {
        // Without a context neither the layout manager nor the routing can be built, so the row is
        // left unbound.
        if (item == null || mContext == null) {
            return;
        }
        helper.setText(R.id.union_title_tv, StringUtil.getString(item.getServiceTitle()));
        ImageLoadUtil.displayImage(item.getStoragePath(), (ImageView) helper.getView(R.id.title_iv), R.drawable.common_photo,
                R.drawable.common_photo, R.drawable.common_photo);

        RecyclerView mRecyclerView = helper.getView(R.id.union_rv);
        // A new layout manager and inner adapter are made on each bind, so a recycled row never
        // keeps the previous section's cards.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setFocusable(false);
        if (item.getDeploysVoList() != null && item.getDeploysVoList().size() > 0) {
            GroupBuyAdapter groupBuyAdapter = new GroupBuyAdapter();
            int widthBuy = DeviceUtil.getLcdWidth(mContext);
            // Cards span the screen width less 100dp, for example 1080 - 300 = 780px at 3x
            // density. This must be set before setAdapter, since GroupBuyAdapter reads the width
            // only when it creates holders.
            groupBuyAdapter.setItemWidth(widthBuy - UiUtil.dip2px(100));
            mRecyclerView.setAdapter(groupBuyAdapter);
            groupBuyAdapter.setNewData(item.getDeploysVoList());
            groupBuyAdapter.setOnItemClickListener(new OnItemClickListener<DeploysVoListDTO>() {
                @Override
                public void onItemClick(BaseQuickAdapter<DeploysVoListDTO, ? extends BaseViewHolder> adapter, View view, int position) {
                    DeploysVoListDTO deploysVoListDTO =  adapter.getItem(position);
                    if (deploysVoListDTO == null){
                        return;
                    }
                    // Cards with no hall type do nothing when tapped.
                    if (!StringUtil.isEmpty(deploysVoListDTO.getServiceHallType())) {
                        String parameter;
                        // web entries open their URL; the union-join page needs a login and gets the token appended
                        if (StringUtil.getString(deploysVoListDTO.getServiceHallType()).equals("web") ||
                                StringUtil.getString(deploysVoListDTO.getServiceHallType()).equals("webCache")) {
                            if (!StringUtil.isEmpty(deploysVoListDTO.getParameter()) && deploysVoListDTO.getParameter().equals("joinUnionWeb")) {
                                // Sends the user to login instead of opening the page; the tap
                                // must be repeated after logging in.
                                if (!UserInfoManager.isLoggedIn()) {
                                    RouteActivityUtil.redirectActivity(mContext, "login", null);
                                    return ;
                                }
                                parameter = StringUtil.getString(deploysVoListDTO.getUrl() + UserInfoManager.getAppToken(mContext));
                            } else {
                                parameter = StringUtil.getString(deploysVoListDTO.getUrl());
                            }
                        } else {
                            // For non-web hall types, the card's parameter field is the route
                            // argument.
                            parameter = StringUtil.getString(deploysVoListDTO.getParameter());
                        }
                        // The route key is the hall type, while the title and show-title flag come
                        // from the enclosing section, not from the card.
                        RouteActivityUtil.redirectActivity(mContext, StringUtil.getString(deploysVoListDTO.getServiceHallType()),
                                parameter, item.getServiceTitle(), item.isShowTitle());
                    }
                }
            });
        } else {
            // A null or empty list detaches any adapter left from the row's previous use.
            mRecyclerView.setAdapter(null);
        }

    }
}
