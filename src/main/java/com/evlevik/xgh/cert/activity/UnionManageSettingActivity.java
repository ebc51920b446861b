/*
 * Entry screen for union administrator tasks. One entry always opens UnionManageCertActivity; the
 * other opens UnionManageChangeActivity only when the cached current user passes an identity
 * check. loadUserInfo supplies the cached user on every onResume and whenever a
 * UserStatusChangeEvent arrives, such as the one posted after a successful transfer. onCreate
 * binds the views and registers for events, and onDestroy unregisters and unbinds, so events
 * arrive only between the two.
 */
package com.evlevik.xgh.cert.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.constants.AppConstants;
import app.constants.UserInfoManager;
import app.login.api.UserApi;
import app.toolbar.ToolbarConfig;
import app.toolbar.ToolbarHelper;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.http.CommonApiService;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.eventbus.UserStatusChangeEvent;
import com.evlevik.xgh.login.bean.UserBean;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnionManageSettingActivity extends BaseActivity {


    public boolean isMainIm;

    public ToolbarConfig userManager;
    public Unbinder unbinder;
    public String checkType;

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        isMainIm = intent.getBooleanExtra("isMainIm", false);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        ToolbarHelper.createToolbarWithTitle(this, "管理员设置");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);
        if (unbinder != null)
            unbinder.unbind();
    }

    @OnClick({R.id.union_manage_cert, R.id.union_manage_change})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.union_manage_cert:
                UiUtil.startActivity(this, UnionManageCertActivity.class);
                break;
            case R.id.union_manage_change:
                // Blocks the transfer only for a known current user whose identity is not 2. With
                // no cached user the check is skipped and the transfer screen opens.
                if(UserInfoManager.getCurrentUser() != null && UserInfoManager.getCurrentUser().getUserIdentity() != 2){
                    UiUtil.toast("抱歉，您还不是管理员，无法进行管理员移交！");
                    return;
                }
                UiUtil.startActivity(this, UnionManageChangeActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_manage_setting);
        unbinder = ButterKnife.bind(this);
        // Registered in onCreate and unregistered in onDestroy, pairing with the @Subscribe method
        // below.
        EventManager.register(this);
        getIntentData();
        initView();

    }

    /**
     * Delivered on the main thread; refetches the user so the identity that onClick reads reflects
     * changes made on other screens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserStatusChangeEvent event) {
        loadUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every return to this screen, so coming back from the transfer screen also
        // updates the cached identity.
        loadUserInfo();
    }

    private void loadUserInfo() {
        // Only a non-null result replaces the cached user; on a failure or a null result, onClick
        // keeps reading the previous value.
        RequestManager.getInstance().createRequestService(UserApi.class)
                .getUserInfo()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<UserBean>(AppConstants.ApiAction.GET_USER_INFO_ONMAIN.value) {
                    @Override
                    public void onSuccess(UserBean userBean) {
                        if (userBean != null) {
                            UserInfoManager.setCurrentUser(userBean);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        super.onFail(errorCode, msg);
                    }
                });
    }

    /**
     * Asks the server for the union application state. A result of "1" shows a toast that an
     * application is under review; any other non-null value opens UnionManageCertActivity.
     */
    public void checkUnionStatus() {
        showLoading(true);
        RequestManager.getInstance().createRequestService(CommonApiService.class)
                .getUnionStates()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>("checkType") {
                    @Override
                    public void onSuccess(String type) {
                        // Nothing happens for a null result or a finishing activity.
                        if (type != null && !isFinishing()) {
                            hideLoading();
                            if (!StringUtil.isEmpty(type) && type.equals("1")) {
                                UiUtil.toast("您管理员认证申请正在审核中，请注意查收审核通知");
                            } else {
                                UiUtil.startActivity(UnionManageSettingActivity.this, UnionManageCertActivity.class);
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        super.onFail(errorCode, msg);
                        hideLoading();
                    }
                });
    }

    public static Intent createIntent(Context context) {
        // Plain intent with no extras, so getIntentData reads isMainIm as false.
        return new Intent(context, UnionManageSettingActivity.class);
    }
}
