/*
 * Runs account deletion: a tap on login_out_all shows a confirmation dialog, and confirming sends
 * the user API's logout request on the request thread pool, with the result handled on the main
 * thread. Success wipes the stored login through UserInfoManager and closes the screen; failure
 * hides the loading state and shows the server message. ButterKnife wires the click in onCreate,
 * and the binding is released in onDestroy.
 */
package com.evlevik.xgh.userinfo.minesetting;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.constants.UserInfoManager;
import app.dialog.ConfirmDialog;
import app.login.api.UserApi;
import app.toolbar.ToolbarHelper;

import com.evlevik.xgh.R;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.base.BaseApplication;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.UiUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DelInfoActivity extends BaseActivity {


    public String statusText;
    public Unbinder unbinder;
    public String emptyCacheText = "暂无缓存";


    @Override
    public void getIntentData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys_del_setting);
        unbinder = ButterKnife.bind(this);
        initView();
        initPresenter();
    }

    @OnClick(R.id.login_out_all)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_out_all:
                // Only onConfirm acts; cancelling leaves everything unchanged.
                Dialog dialog = ConfirmDialog.create(DelInfoActivity.this, "您确定要注销用户吗，注销后所有的个人信息以及相关账户都将被删除？", "取消", "注销", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        performLogout(DelInfoActivity.this);
                    }

                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // Showing a dialog on a finishing activity can fail because its window is going
                // away, so the dialog is skipped then.
                if (!isFinishing()) {
                    dialog.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Static entry point that forwards to the private requestLogout of the given activity.
     */
    public static void performLogout(DelInfoActivity activity) {
        activity.requestLogout();
    }

    @Override
    public void initView() {
        ToolbarHelper.createToolbarWithTitle(this, "账号注销");
    }

    @Override
    public void initPresenter() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 请求登出
     */
    private void requestLogout() {

        // The loading indicator shown here is hidden in both onSuccess and onFail.
        showLoading(true);

        RequestManager.getInstance().createRequestService(UserApi.class)
                .logoutUser()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(DelInfoActivity.this) {
                    @Override
                    public void onSuccess(String data) {
                        // Local login data is cleared only after the server accepts; then loading
                        // is hidden and the activity finishes.
                        clearLoginData();
                        DelInfoActivity.this.hideLoading();
                        DelInfoActivity.this.finish();
                    }


                    @Override
                    public void onFail(int errorCode, String message) {
                        // On failure the local login is kept and the user is told.
                        DelInfoActivity.this.hideLoading();
                        UiUtil.toast(message);
                    }
                });


    }

    /**
     * 清除本APP保存的当前用户信息
     * 外部也可调用此方法清除信息
     */
    public static void clearLoginData() {
        // Uses the application instance rather than an activity, so callers outside this screen
        // can clear the data with no activity at hand.
        BaseApplication context = BaseApplication.getInstance();

        UserInfoManager.logout2(context);
    }
}
