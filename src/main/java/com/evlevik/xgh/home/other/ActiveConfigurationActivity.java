/*
 * Shows a two-column grid of service entries and a top banner image for one activity
 * configuration, fetched by id through HomeApi. createIntent packs a title and an id as extras.
 * onCreate binds the views, reads those extras in getIntentData, then runs initView, which fills
 * the grid with placeholder items and calls loadConfig only when an id is present. loadConfig
 * swaps in the server list, keeps the banner list and loads the first banner's image. Taps on the
 * banner or on a grid item are turned into a route type and parameter for RouteActivityUtil, and
 * onDestroy releases the bindings made in onCreate.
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
import com.evlevik.xgh.home.adapter.ServiceConfigAdapter;
import com.evlevik.xgh.home.bean.HomeFunctionBean;
import com.evlevik.xgh.home.bean.ServiceConfigBean;
import com.evlevik.xgh.widget.HnErrorLayout;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActiveConfigurationActivity extends BaseActivity {

    /**
     * Created in initView and shared with the loadConfig callback, which replaces its data.
     */
    public ServiceConfigAdapter adapter;
    public String activityId;
    public String title;
    public Unbinder unbinder;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.top_iv)
    public ImageView topIv;
    @BindView(R.id.hnErrorLayout)
    public HnErrorLayout hnErrorLayout;
    /**
     * Null until a successful load. The banner click handler reads only element 0, so taps on the
     * banner do nothing before data arrives.
     */
    public List<HomeFunctionBean> topBannerList;

    /**
     * The extra keys "title" and "id" must match the ones getIntentData reads back.
     */
    public static Intent createIntent(Context context, String id, String title) {
        Intent intent = new Intent(context, ActiveConfigurationActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_config_list);
        // Binding must follow setContentView because the views are looked up in the content just
        // set. getIntentData runs before initView because initView reads title and activityId.
        unbinder = ButterKnife.bind(this);
        getIntentData();
        initView();
        initPresenter();
    }
    @Override
    public void getIntentData() {
        // With no intent, title and activityId stay null, so the toolbar uses its fallback title
        // and no request is made.
        if (getIntent() == null)
            return;
        title = getIntent().getStringExtra("title");
        activityId = getIntent().getStringExtra("id");

    }

    @Override
    public void initView() {
        // When the title extra is empty, the toolbar shows the fixed fallback title instead.
        ToolbarHelper.createToolbarWithTitle(this, StringUtil.isEmpty(title) ? "活动" : title);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        adapter = new ServiceConfigAdapter();
        recyclerView.setAdapter(adapter);
        // Placeholder items shown until the configuration is loaded
        List<HomeFunctionBean> list = new ArrayList<>();
        // Nine placeholder items fill the grid until the server answers. setNewData replaces them
        // only when the returned list is non-empty; otherwise they stay in the adapter while the
        // error layout is shown.
        for (int i = 0; i < 9; i++) {
            HomeFunctionBean item = new HomeFunctionBean();
            item.setServiceTitle("湘观影" + i);
            list.add(item);
        }
        adapter.setNewData(list);
        // Without an id the grid keeps its placeholders and no request is sent.
        if (!StringUtil.isEmpty(activityId)) {
            loadConfig();
        }
        topIv.setOnClickListener(v -> {
            if (topBannerList != null && !topBannerList.isEmpty() && topBannerList.get(0) != null) {
                HomeFunctionBean model = topBannerList.get(0);
                // Entries without a route type cannot be routed, so the tap is ignored.
                if (model == null || StringUtil.isEmpty(model.getServiceHallType())) {
                    return;
                }
                String parameter;
                // For the "web" type the route parameter is the url; any other type uses the
                // parameter field. The banner also passes isShowTitle, which grid taps do not.
                if (StringUtil.getString(model.getServiceHallType()).equals("web")) {
                    parameter = StringUtil.getString(model.getUrl());
                } else {
                    parameter = StringUtil.getString(model.getParameter());
                }
                RouteActivityUtil.redirectActivity(this, StringUtil.getString(model.getServiceHallType()), parameter, model.isShowTitle());
            }
        });


        adapter.setOnItemClickListener((adapter1, view, position) -> {
            HomeFunctionBean item = adapter1.getItem(position);
            if (item == null || StringUtil.isEmpty(item.getServiceHallType())) {
                return;
            }
            String parameter;
            // Both "web" and "webCache" route to the url, except for "joinUnionWeb" entries. For
            // those the app token is appended directly to the url, so a url ending in "token="
            // becomes that url followed by the token.
            if (StringUtil.getString(item.getServiceHallType()).equals("web") || StringUtil.getString(item.getServiceHallType()).equals("webCache")) {
                if (!StringUtil.isEmpty(item.getParameter()) && item.getParameter().equals("joinUnionWeb")) {
                    if (!UserInfoManager.isLoggedIn()) {
                        // A user who is not logged in goes to the "login" route with a null
                        // parameter, and the item's own target is not opened.
                        RouteActivityUtil.redirectActivity(this, "login", null);
                        return;
                    }
                    parameter = StringUtil.getString(item.getUrl() + UserInfoManager.getAppToken(this));
                } else {
                    parameter = StringUtil.getString(item.getUrl());
                }

            } else {
                // Non-web types route with the item's parameter field as it is.
                parameter = StringUtil.getString(item.getParameter());
            }
            RouteActivityUtil.redirectActivity(this, StringUtil.getString(item.getServiceHallType()), parameter);
        });

    }

    /**
     * Sends activityId under the key "pid". The request runs on RequestManager's thread pool and
     * its results are handled on the main thread.
     */
    public void loadConfig() {
        Map<String, String> params = new HashMap<>();
        params.put("pid", activityId);
        // Each callback calls hideLoading to close this loading indicator.
        showLoading(true);
        RequestManager.getInstance().createRequestService(HomeApi.class)
                .fetchActiveConfig(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<ServiceConfigBean>(AppConstants.ApiAction.SALE_INFO_TAG.value) {
                    @Override
                    public void onSuccess(ServiceConfigBean models) {
                        // Once the activity is finishing, the views are no longer updated.
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        // A null body shows the error layout. Otherwise the layout is hidden first
                        // and shown again only if the config list is empty.
                        if (models == null) {
                            hnErrorLayout.setVisibility(View.VISIBLE);
                        } else {
                            // Stored before the grid is updated, so banner taps use the latest
                            // banner data.
                            topBannerList = models.getImgActiveConfig();
                            hnErrorLayout.setVisibility(View.GONE);
                            List<HomeFunctionBean> configBeans = models.getAppActiveConfig();
                            if (configBeans.size() > 0) {
                                adapter.setNewData(configBeans);
                            } else {
                                hnErrorLayout.setVisibility(View.VISIBLE);
                            }
                            // Only the first banner is displayed, with the same drawable used as
                            // placeholder, error and fallback image.
                            if (models.getImgActiveConfig() != null && !models.getImgActiveConfig().isEmpty() && models.getImgActiveConfig().get(0) != null) {
                                ImageLoadUtil.displayImage(models.getImgActiveConfig().get(0).getStoragePath(), topIv, R.drawable.banner_comm_photo, R.drawable.banner_comm_photo, R.drawable.banner_comm_photo);
                            }
                        }

                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        // The base handling runs first, then the loading indicator is closed even
                        // if the activity is finishing.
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
        // Releases the ButterKnife bindings created in onCreate.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
