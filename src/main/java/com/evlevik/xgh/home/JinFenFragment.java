/*
 * Shows a two-column grid fed by IntegralBuyAdapter with four fixed "1" entries, below a spacer
 * sized to the status bar. onCreateView inflates the layout, binds the views, registers for
 * events, sets up the status bar and fills the grid. The other lifecycle overrides only log after
 * calling super. Event registration is undone in onDestroyView, while unbinding and cancelling the
 * two request tags happen in onDestroy. onActivityResult accepts a scan result only for request
 * code 1 and shows a toast.
 */
package com.evlevik.xgh.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.constants.AppConstants;

import tab.model.TabEntity;
import com.gyf.immersionbar.ImmersionBar;

import com.evlevik.xgh.R;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.eventbus.MainActivityFragmentChangeListenerEvent;
import com.evlevik.xgh.home.adapter.IntegralBuyAdapter;
import com.evlevik.xgh.home.adapter.ServiceFunctionViewAdapter;
import com.evlevik.xgh.home.bean.ServiceDataBean;
import com.evlevik.xgh.widget.HnErrorLayout;
import com.dalvetro.base.BaseFragment;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.utils.DeviceUtil;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.UiUtil;
import com.huawei.hms.ml.scan.HmsScan;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class JinFenFragment extends BaseFragment {
    public int pageIndex;

    public ServiceFunctionViewAdapter serviceAdapter;
    public IntegralBuyAdapter integralAdapter;

    public ImmersionBar statusBarHelper;
    public Unbinder unbinder;
    public final int type = 1;
    @BindView(R.id.servers_hnErrorLayout)
    public HnErrorLayout hnErrorLayout;

    @BindView(R.id.nestedScrollView)
    public NestedScrollView nestedScrollView;

    @BindView(R.id.service_item_rv)
    public RecyclerView serviceRv;
    public ArrayList<TabEntity> items = new ArrayList<>();
    public List<ServiceDataBean.ServiceActivityDTO> activityList = new ArrayList<>();
    @BindView(R.id.servers_statusBar)
    public View statusBar;

    @Override
    public void initPresenter() {

    }

    public static JinFenFragment newInstance() {
        return new JinFenFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.e(TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.e(TAG, "onCreateView");
        System.currentTimeMillis();
        // rootView is inherited from BaseFragment and is the source for the bindings.
        rootView = inflater.inflate(R.layout.fragment_jifen, container, false);
        // Binding must precede setupStatusBar and getIntentData, which both dereference bound
        // views.
        unbinder = ButterKnife.bind(this, rootView);
        // Balanced by the unregister in onDestroyView, so each recreated view registers once.
        EventManager.register(this);
        setupStatusBar();
        getIntentData();
        initData();
        initPresenter();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Pending requests under these two tags are cancelled so they do not complete for a
        // destroyed fragment.
        RequestManager.getInstance().cancelRequest(AppConstants.ApiAction.SALE_INFO_TAG.value);
        RequestManager.getInstance().cancelRequest(AppConstants.ApiAction.GET_MOBILE_BY_ID.value);

    }

    @Override
    public void onDestroyView() {
        LogUtil.e(TAG, "onDestroyView");
        super.onDestroyView();
        EventManager.unregister(this);
    }

    @Override
    public void onDetach() {
        LogUtil.e(TAG, "onDetach");
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.e(TAG, "onHiddenChanged = " + hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.e(TAG, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e(TAG, "onResume");
    }

    @Override
    public void getIntentData() {
        // Two columns: the four entries below fill two rows.
        GridLayoutManager gridLayoutManagerService = new GridLayoutManager(getActivity(), 2);
        serviceRv.setLayoutManager(gridLayoutManagerService);
        serviceRv.setFocusable(false);
        serviceAdapter = new ServiceFunctionViewAdapter();
        integralAdapter = new IntegralBuyAdapter();
        // Only integralAdapter is attached to the grid.
        serviceRv.setAdapter(integralAdapter);

        List<String> datas = new ArrayList<>();

        datas.add("1");
        datas.add("1");
        datas.add("1");
        datas.add("1");
        integralAdapter.setNewData(datas);

    }

    @Override
    public void initView() {

    }

    private void setupStatusBar() {
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        // On KitKat and later the spacer takes the real status bar height; on older versions it
        // collapses to 0 so no gap appears.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            layoutParams.height = UiUtil.getStatusBarHeight();

            // vivo X7 on API 22 gets a black status bar background
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1 && DeviceUtil.getBuildModel().equals("vivo X7")) {
                statusBar.setBackgroundResource(R.color.black);
            }
        } else {
            layoutParams.height = 0;
        }
        // Layout params are set back so the new height takes effect.
        statusBar.setLayoutParams(layoutParams);

        // activity is inherited from BaseFragment; init applies the immersive status bar to it.
        statusBarHelper = ImmersionBar.with(activity);
        statusBarHelper.init();
    }


    @Subscribe
    public void fragmentChangeListenerEvent(MainActivityFragmentChangeListenerEvent event) {
        if (event == null) {
            return;
        }
        int index = event.getIndext();
        if (index > -1) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are processed.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        // Only request code 1 is handled; other codes are ignored.
        if (requestCode == 1) {

            // The scan result is read as an HmsScan parcelable under the key "SCAN_RESULT".
            HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
            if (obj != null) {
                String originalValue = obj.getOriginalValue();
                // The toast appears for any non-null scan result.
                UiUtil.toast("扫描成功");
            }

        }
    }

    private void initData() {
    }


}
