/*
 * Collects a real name and an ID-card number, checks them, asks for camera and storage permission,
 * then fetches an order id from the server and passes it with both inputs to FaceVerifyHelper to
 * start face capture. The screen needs a logged-in user: onResume sends a logged-out user to
 * LoginActivity for a result, and onActivityResult closes this screen if the user comes back still
 * logged out. onCreate sets the layout, binds views with ButterKnife and registers for events
 * before initView uses the bound fields. onDestroy undoes the binding and the registration, and
 * any UserStatusChangeEvent closes the screen.
 */
package com.evlevik.xgh.cert.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.constants.UserInfoManager;
import app.face.verify.FaceVerifyHelper;
import app.user.model.OrderInfo;
import app.permission.PermissionConstants;
import app.toolbar.ToolbarHelper;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.http.CommonApiService;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.eventbus.UserStatusChangeEvent;
import com.evlevik.xgh.login.activity.LoginActivity;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.PatternsUtil;
import com.dalvetro.common.utils.UiUtil;
import com.dalvetro.permissions.PermissionRequestBuild;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 人脸识别界面
 */
public class AdvanceCertificationActivity extends BaseActivity {

    @BindView(R.id.edt_real_name)
    public EditText edtRealName;
    @BindView(R.id.tv_person_id_tip)
    public TextView tvPersonIdTip;
    @BindView(R.id.edt_person_id)
    public EditText edtPersonId;
    @BindView(R.id.btn_cert)
    public Button btnCert;
    /**
     * Handle returned by ButterKnife.bind in onCreate; onDestroy calls unbind on it, which sets
     * the bound view fields back to null.
     */
    public Unbinder unbinder;


    public AdvanceCertificationActivity() {
    }


    @Override
    public void getIntentData() {

    }

    @Override
    public boolean getKeyboardEnable() {
        return true;
    }

    @Override
    public void initView() {
        ToolbarHelper.createToolbarWithTitle(this, "实人认证");
        // setFilters replaces the whole filter array, so this filter is the only one on the ID
        // field.
        edtPersonId.setFilters(new InputFilter[]{personIdFilter});
        btnCert.setEnabled(true);
        btnCert.setText("下一步");
    }

    @Override
    public void initPresenter() {

    }

    // 身份证号输入只保留数字和 x/X
    public InputFilter personIdFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The result is built from the incoming text only, keeping '0' to '9' (codes 48 to 57)
            // and x or X. For example, pasting "12a3x" inserts "123x", and text with none of these
            // inserts nothing.
            StringBuilder stringBuilder = new StringBuilder();
            if (source != null) {
                for (int i = 0; i < source.length(); i++) {
                    char item = source.charAt(i);
                    if (item >= 48 && item <= 57
                            || item == 'x' || item == 'X') {
                        stringBuilder.append(item);
                    }
                }
            }
            return stringBuilder.toString();
        }
    };


    @OnClick(R.id.btn_cert)
    public void nextStep() {
        // A name that is blank after trimming stops here with a toast.
        String realName = edtRealName.getText().toString().trim();
        if (realName.isEmpty()) {
            UiUtil.toast("请输入真实姓名");
            return;
        }
        // Upper-casing turns a final 'x' into 'X' before PatternsUtil.checkCardID. This
        // upper-cased form is also what goes on to verification.
        String personId = edtPersonId.getText().toString().trim().toUpperCase();
        if (!PatternsUtil.checkCardID(personId)) {
            UiUtil.toast("请输入正确身份证");
            return;
        }
        //请求相机和存储权限
        PermissionRequestBuild.createPermissionRequestDialog(this, "您好，后续操作需要向您申请访问相机和存储权限，进行实人认证。如需访问，请前往系统设置页面启用权限。",
                (result) -> {
                    // 权限已授予
                    startFaceVerification(realName, personId);
                }, new String[][]{PermissionConstants.StoragePermissions.CAMERA, PermissionConstants.StoragePermissions.STORAGE});
    }

    /**
     * Request code for the login screen, used in onResume and checked in onActivityResult.
     */
    public final int stateOne = 1;
    public final int stateTwo = 2;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the login screen still logged out: close, rather than open login again in
        // onResume.
        if (requestCode == stateOne && !UserInfoManager.isLoggedIn()) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.realname_advance_certification);
        // Binding must follow setContentView and come before initView, which uses edtPersonId and
        // btnCert.
        unbinder = ButterKnife.bind(this);
        // Registration is needed for onEvent to receive UserStatusChangeEvent. It is removed in
        // onDestroy.
        EventManager.register(this);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserStatusChangeEvent event) {
        // Any user status change closes this screen, whatever the event holds.
        finish();
    }

    @Override

    public void onResume() {
        super.onResume();
        //执行onResume，如果用户未登录，执行登录操作
        if (!UserInfoManager.isLoggedIn()) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, stateOne);
        }
    }

    /**
     * 启动人脸识别
     */
    private void startFaceVerification(String realName, String personId) {
        // The loading indicator is hidden again in both onSuccess and onFail.
        showLoading(true);
        // Asks the server for an order id, which is the key that face capture is started with.
        RequestManager.getInstance().createRequestService(CommonApiService.class)
                .applyFacesdkOrderid()
                //调用subscribeOn才会在起作用,否则仍然是在主线程执行
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<OrderInfo>(this) {
                    @Override
                    public void onSuccess(OrderInfo response) {
                        AdvanceCertificationActivity.this.hideLoading();
                        //我防止他的参数为null
                        if (response != null && response.orderId != null) {
                            LogUtil.d("applyFacesdkOrderid", response.orderId);
                            // Passes the server order id with the checked name and upper-cased ID
                            // number. A null response or a null orderId ends with a toast, and
                            // face capture does not start.
                            FaceVerifyHelper.collectFaceImage(response.orderId, AdvanceCertificationActivity.this, realName, personId);
                        } else {
                            UiUtil.toast("获取认证信息失败");
                        }
                    }

                    @Override
                    public void onFail(int fail, String message) {
                        // super.onFail runs first, then the loading indicator is hidden.
                        super.onFail(fail, message);
                        AdvanceCertificationActivity.this.hideLoading();
                    }
                });
    }

    /**
     * 检查是否有权限
     *
     * @param permissions 权限列表
     * @return 是否有权限
     */
    public boolean hasPermissions(String[] permissions) {
        // Returns false at the first denied permission. An empty array returns true.
        for (String p : permissions) {
            int result = ContextCompat.checkSelfPermission(this, p);
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }


}
