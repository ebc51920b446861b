/*
 * Lists service-hall entries in a five-column grid with a banner image above, loaded through
 * HomeApi.fetchServiceHall. createIntent adds no extras, so getIntentData has nothing to read.
 * onCreate binds the views, and initView sets up the grid, starts loadServices and attaches the
 * item click routing. On success the grid data is replaced and the first service-hall picture is
 * shown; a failure or an empty result shows the error layout. Grid taps follow the same routing
 * rules as ActiveConfigurationActivity's grid, including the login check for "joinUnionWeb"
 * entries.
 */
package com.evlevik.xgh.home.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.constants.AppConstants;
import app.constants.UserInfoManager;
import app.network.api.HomeApi;
import app.toolbar.ToolbarHelper;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.util.ImageLoadUtil;
import com.evlevik.xgh.common.util.RouteActivityUtil;
import com.evlevik.xgh.home.adapter.ServiceFunctionViewAdapter;
import com.evlevik.xgh.home.bean.AllServiceDataBean;
import com.evlevik.xgh.home.bean.HomeFunctionBean;
import com.evlevik.xgh.widget.HnErrorLayout;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HotActivityActivity extends BaseActivity {

    public ServiceFunctionViewAdapter adapter;
    public Unbinder unbinder;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.top_iv)
    public ImageView top_iv;
    @BindView(R.id.hnErrorLayout)
    public HnErrorLayout hnErrorLayout;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, HotActivityActivity.class);
        return intent;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_servce_list);
        // Binding must follow setContentView, because initView reads the bound views right after.
        unbinder = ButterKnife.bind(this);
        initView();
        initPresenter();
    }
    @Override
    public void initView() {
        ToolbarHelper.createToolbarWithTitle(this, "更多服务");
        // Five columns here, against two in ActiveConfigurationActivity's grid.
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        adapter = new ServiceFunctionViewAdapter();
        recyclerView.setAdapter(adapter);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add("");
        }
        // Results are posted to the main thread after initView returns, so the click listener
        // below is in place before any data arrives.
        loadServices();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<HomeFunctionBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter<HomeFunctionBean, ? extends BaseViewHolder> adapter, View view, int position) {
                HomeFunctionBean item = adapter.getItem(position);
                // Items without a route type are ignored.
                if (item == null || StringUtil.isEmpty(item.getServiceHallType())) {
                    return;
                }
                String parameter;
                if (StringUtil.getString(item.getServiceHallType()).equals("web") || StringUtil.getString(item.getServiceHallType()).equals("webCache")) {
                    // "joinUnionWeb" entries need a logged-in user. Their url gets the app token
                    // appended as is; other web entries use the url alone.
                    if (!StringUtil.isEmpty(item.getParameter()) && item.getParameter().equals("joinUnionWeb")) {
                        if (!UserInfoManager.isLoggedIn()) {
                            // A user who is not logged in is sent to the "login" route and the
                            // tapped entry is not opened.
                            RouteActivityUtil.redirectActivity(HotActivityActivity.this, "login", null);
                            return;
                        }
                        parameter = StringUtil.getString(item.getUrl() + UserInfoManager.getAppToken(HotActivityActivity.this));
                    } else {
                        parameter = StringUtil.getString(item.getUrl());
                    }

                } else {
                    // Non-web types route with the item's parameter field.
                    parameter = StringUtil.getString(item.getParameter());
                }
                RouteActivityUtil.redirectActivity(HotActivityActivity.this, StringUtil.getString(item.getServiceHallType()), parameter);
            }
        });
    }


    /**
     * Takes no arguments, shows loading, and closes it in each callback.
     */
    public void loadServices() {
        showLoading(true);
        RequestManager.getInstance().createRequestService(HomeApi.class)
                .fetchServiceHall()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<AllServiceDataBean>(AppConstants.ApiAction.SALE_INFO_TAG.value) {
                    @Override
                    public void onSuccess(AllServiceDataBean models) {
                        // Once the activity is finishing, its views are left untouched.
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        // A null body shows the error layout. Otherwise the layout is hidden first
                        // and shown again if getServiceHalls is empty.
                        if (models == null) {
                            hnErrorLayout.setVisibility(View.VISIBLE);
                        } else {
                            hnErrorLayout.setVisibility(View.GONE);
                            List<HomeFunctionBean> dataBeans = models.getServiceHalls();
                            if (dataBeans.size() > 0) {
                                adapter.setNewData(dataBeans);
                            } else {
                                hnErrorLayout.setVisibility(View.VISIBLE);
                            }
                            // Only the first picture is loaded into the banner, with one drawable
                            // as placeholder, error and fallback.
                            if (models.getServiceHallPicture() != null && !models.getServiceHallPicture().isEmpty() && models.getServiceHallPicture().get(0) != null) {
                                ImageLoadUtil.displayImage(models.getServiceHallPicture().get(0).getStoragePath(), top_iv, R.drawable.banner_comm_photo, R.drawable.banner_comm_photo, R.drawable.banner_comm_photo);
                            }
                        }

                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        // hideLoading runs before the finishing check, so the indicator is closed
                        // either way.
                        super.onFail(errorCode, msg);
                        hideLoading();
                        if (isFinishing()) {
                            return;
                        }
                        hnErrorLayout.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
