/*
 * Screen where a user who is not yet verified enters an ID card number for member certification.
 * onCreate binds views, reads whether the screen was opened from the IM main page, and sets up the
 * toolbar and the input field. The next-step click passes the number to submitIdCard, which gets
 * an encrypted form through FaceVerifyHelper and then calls checkVipCert. On success it updates
 * the cached user, starts a user-info refresh, returns RESULT_OK with an optional name extra and
 * finishes. Back presses and the toolbar title click both leave through exitPage, which notifies
 * the home page only when fromMainIm is set.
 */
package com.evlevik.xgh.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.constants.AppConstants;
import app.constants.UserInfoManager;
import app.face.verify.FaceVerifyHelper;
import app.login.api.UserApi;
import app.toolbar.ToolbarConfig;
import app.toolbar.ToolbarHelper;

import com.evlevik.xgh.R;
import com.evlevik.xgh.eventbus.CloseDialogEvent;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.eventbus.HomePageEvent;
import com.evlevik.xgh.eventbus.UserStatusChangeEvent;
import com.evlevik.xgh.login.bean.UserBean;
import com.evlevik.xgh.login.bean.VipCertBean;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class IDNumCertificationActivity extends BaseActivity {

  @BindView(R.id.edt_person_id)
  public EditText edtPersonId;
  @BindView(R.id.tips_tv)
  public TextView tips_tv;
  public ToolbarConfig titleBar;
  public String idCardNum;
  public String remark;
  public boolean fromMainIm;
  public Unbinder unbinder;

  //只允许输入数字和字母 x/X
  public InputFilter idCardFilter = new InputFilter() {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
      // Rebuilds the inserted text keeping only digits, x and X. The returned string replaces the
      // insertion, so pasting "12a3-X" inserts "123X", and input with no allowed characters
      // inserts nothing.
      StringBuilder sb = new StringBuilder();
      if(source != null){
        for (int i = 0;i < source.length();i++){
          char c = source.charAt(i);
          if (( c >='0' && c <= '9') || c == 'x' || c == 'X'){
            sb.append(c);
          }
        }
      }
      return sb.toString();
    }
  };

  @Override
  public void initPresenter() {

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_advance_certification);
    unbinder = ButterKnife.bind(this);
    // getIntentData must run before initView, because initView reads fromMainIm to decide whether
    // the tips text is shown.
    getIntentData();
    initView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @Override
  public void getIntentData() {
    // Defaults to false when the extra is absent, as with intents built by newIntent.
    fromMainIm = getIntent().getBooleanExtra("isMainIm", false);
  }

  @Override
  public void initView() {
    titleBar = new ToolbarConfig();
    titleBar.title = "会员认证";
    titleBar.titleClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        exitPage();
      }
    };
    ToolbarHelper.buildToolbar(this, titleBar);
    //如果当前是已经实名认证的用户，就填写用户实名认证的信息并不可编辑
    UserBean user = UserInfoManager.getCurrentUser();
    // An already verified user sees the stored number and cannot focus the field; only unverified
    // users get the character filter.
    if (user != null && user.isDiscern()) {
      edtPersonId.setText(user.getIdCardNum());
      edtPersonId.setFocusable(false);
    } else {
      edtPersonId.setFilters(new InputFilter[]{idCardFilter});
    }
    if (fromMainIm) {
      tips_tv.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onBackPressed() {
    exitPage();
  }

  private void exitPage() {
    if (fromMainIm) {
      // Posted before finishing, so the home page receives this event only when the screen was
      // opened from the IM main page.
      EventManager.post(new HomePageEvent(-1, false));
    }
    hideKeyboard();
    finish();
  }

  @OnClick({R.id.card_next_step})
  public void onClick(View view) {
    if (view.getId() == R.id.card_next_step) {
      if (edtPersonId.getText() != null) {
        idCardNum = edtPersonId.getText().toString();
        submitIdCard(idCardNum);
      } else {
        UiUtil.toast("请输入要认证的会员身份证号");
      }
    }
  }

  public static Intent newIntent(Context context) {
    Intent intent = new Intent(context, IDNumCertificationActivity.class);
    return intent;
  }

  /**
   * Sets the isMainIm extra that getIntentData reads; passing false behaves like newIntent.
   */
  public static Intent newIntentFromMainIm(Context context, boolean flag) {
    Intent intent = new Intent(context, IDNumCertificationActivity.class);
    intent.putExtra("isMainIm", flag);
    return intent;
  }

  public static void exitActivity(IDNumCertificationActivity activity) {
    activity.exitPage();
  }

  //重新获取一下当前用户名片信息
  public static void refreshUserStatusOf(IDNumCertificationActivity activity) {
    activity.refreshUserStatus();
  }

  /**
   * Fetches user info on the request thread pool and handles the result on the main thread.
   * UserStatusChangeEvent is posted on success and on failure alike, so listeners refresh even
   * when the call fails, while the cached user is replaced only by a non-null response.
   */
  private void refreshUserStatus() {
    RequestManager.getInstance().createRequestService(UserApi.class).getUserInfo()
        .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseHttpObserver<UserBean>(this) {
          @Override
          public void onSuccess(UserBean userBean) {
            if (userBean != null) {
              UserInfoManager.setCurrentUser(userBean);
            }
            EventManager.post(new UserStatusChangeEvent());
          }

          @Override
          public void onFail(int code, String msg) {
            super.onFail(code, msg);
            EventManager.post(new UserStatusChangeEvent());
          }
        });
  }

  public void submitIdCard(final String idCardNum) {
    // Loading is shown before the user check, so the early return must hide it again. Nothing is
    // sent when no user is cached or the user is already verified.
    showLoading(true);
    final Map<String, String> params = new HashMap<>();
    UserBean user = UserInfoManager.getCurrentUser();
    if (user == null || user.isDiscern()) {
      hideLoading();
      return;
    }

    FaceVerifyHelper.queryEncryptedParams(IDNumCertificationActivity.this, idCardNum, new FaceVerifyHelper.ResultCallback() {
      @Override
      public void onResult(String encryptedIdCard) {
        // Falls back to the plain number when the encrypted value comes back empty.
        params.put("idCard", StringUtil.isEmpty(encryptedIdCard) ? idCardNum : encryptedIdCard);
        //1、去认证
        RequestManager.getInstance().createRequestService(UserApi.class).checkVipCert(params)
            .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseHttpObserver<VipCertBean>(AppConstants.ApiAction.LOGIN_SEND_SMS_CODE.value) {
              @Override
              public void onSuccess(VipCertBean vipCertBean) {
                UserBean user = UserInfoManager.getCurrentUser();
                if (user != null) {
                  // The cached user's type is set locally right away, before refreshUserStatus may
                  // replace the cached user with server data.
                  user.setUserType(3);
                }
                EventManager.post(new CloseDialogEvent());
                refreshUserStatusOf(IDNumCertificationActivity.this);
                IDNumCertificationActivity.this.hideLoading();
                UiUtil.toast("认证成功");
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The name extra is added only when the response carries a non-empty name, so the
                // caller must handle its absence.
                if (vipCertBean != null && !StringUtil.isEmpty(vipCertBean.getName())) {
                  bundle.putString("name", vipCertBean.getName());
                }
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);

                IDNumCertificationActivity.this.finish();
              }

              @Override
              public void onFail(int code, String msg) {
                super.onFail(code, msg);
                // On failure the screen stays open with the entered number, so the user can retry.
                IDNumCertificationActivity.this.hideLoading();
              }
            });
      }
    });

  }

}
