/*
 * Lets the signed-in user look up another user by the text typed into the search box and open that
 * user's profile. A tap on the add button first checks the input. lookupUser then shows loading,
 * passes the text through FaceVerifyHelper.queryEncryptedParams, and sends the resulting string as
 * userName to the user lookup API. A result with a third id is kept in user, and that id is
 * checked through the chat UI kit's user-info provider in queryUserInfo. A positive answer there
 * opens UserProfileActivity with the stored user.
 */
package com.evlevik.xgh.chat.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.constants.AppConstants;
import app.face.verify.FaceVerifyHelper;
import app.lib.core.chat.AccountManager;
import app.toolbar.ToolbarHelper;
import app.login.api.UserApi;

import com.evlevik.xgh.R;
import com.evlevik.xgh.login.bean.UserBean;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.StringUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nim.uikit.common.ui.widget.ClearableEditTextWithIcon;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class AddFriendActivity extends BaseActivity {
    @BindView(R.id.search_friend_edit)
    public ClearableEditTextWithIcon searchEdit;
    public Unbinder unbinder;
    /**
     * Set by lookupUser's success handler and later handed to UserProfileActivity. So the profile
     * opened comes from the app's API result, not from the NimUserInfo.
     */
    public UserBean user;

    /**
     * Starts the activity with no extras; getIntentData reads nothing.
     */
    public static final void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AddFriendActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.add_friend_activity);
        this.unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    public void getIntentData() {
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        ToolbarHelper.createToolbarWithTitle(this, "添加好友");
        this.searchEdit.setDeleteImage(R.drawable.nim_grey_delete_icon);
    }

    @OnClick({R.id.btn_add})
    public void onClick(View view) {
        // The checks run in order: empty input, then input equal to the current account name, and
        // only otherwise a lookup. The text is compared exactly, with no trimming.
        if (view.getId() == R.id.btn_add) {
            if (TextUtils.isEmpty(this.searchEdit.getText().toString())) {
                ToastHelper.showToast(this, R.string.not_allow_empty);
            } else if (this.searchEdit.getText().toString().equals(AccountManager.getAccountName())) {
                ToastHelper.showToast(this, R.string.add_friend_self_tip);
            } else {
                lookupUser(this.searchEdit.getText().toString());
            }
        }
    }

    /**
     * userName is the third id returned by the API lookup. The loading state ends in this callback
     * on this path.
     */
    private void queryUserInfo(String userName) {
        this.searchEdit.getText().toString().toLowerCase();
        NimUIKit.getUserInfoProvider().getUserInfoAsync(userName, new SimpleCallback<NimUserInfo>() {
            @Override
            public void onResult(boolean success, NimUserInfo nimUserInfo, int code) {
                AddFriendActivity.this.hideLoading();
                // The failure code picks the toast: 408 gives the network message, 1000 a fixed
                // exception text, and any other code is shown with its number.
                if (!success) {
                    if (code == 408) {
                        ToastHelper.showToast(AddFriendActivity.this, R.string.network_is_not_available);
                    } else if (code == 1000) {
                        ToastHelper.showToast(AddFriendActivity.this, "on exception");
                    } else {
                        ToastHelper.showToast(AddFriendActivity.this, "on failed:" + code);
                    }
                } else if (nimUserInfo == null) {
                    EasyAlertDialogHelper.showOneButtonDiolag(AddFriendActivity.this, R.string.user_not_exsit, R.string.user_tips, R.string.ok, false, null);
                } else {
                    UserProfileActivity.start(AddFriendActivity.this, AddFriendActivity.this.user);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void lookupUser(String phone) {
        // Loading is hidden in onFail, in onSuccess while the activity is not finishing, and again
        // in queryUserInfo's callback.
        showLoading(true);
        // Final so the anonymous callback can fill it; it carries only the transformed userName.
        final Map<String, String> params = new HashMap<>();
        FaceVerifyHelper.queryEncryptedParams(this, phone, new FaceVerifyHelper.ResultCallback() {
            @Override
            public void onResult(String bioStr) {
                try {
                    LogUtil.d(bioStr);
                    params.put("userName", bioStr);
                    RequestManager.getInstance().createRequestService(UserApi.class).getUserInfoByUserName(params).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool())).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<UserBean>(AppConstants.ApiAction.FAST_LOGIN.value) {
                        @Override
                        public void onSuccess(UserBean data) {
                            // A result that arrives after the activity has started finishing is
                            // dropped without touching the UI.
                            if (!AddFriendActivity.this.isFinishing()) {
                                AddFriendActivity.this.hideLoading();
                                AddFriendActivity.this.user = data;
                                // A null result, or one without a third id, is reported as a
                                // missing user; otherwise the third id is queried.
                                if (data == null || StringUtil.isEmpty(data.getThirdId())) {
                                    EasyAlertDialogHelper.showOneButtonDiolag(AddFriendActivity.this, R.string.user_not_exsit, R.string.user_tips, R.string.ok, false, null);
                                } else if (!StringUtil.isEmpty(data.getThirdId())) {
                                    AddFriendActivity.this.queryUserInfo(data.getThirdId());
                                }
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String msg) {
                            super.onFail(errorCode, msg);
                            AddFriendActivity.this.hideLoading();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
