/*
 * Shows the payment-settings screen: five rows that open other screens and a toggle that decides
 * whether the pay password is checked. onCreate sets the layout, binds the views and then runs
 * initView. initView reads the cached user, sets the toggle from checkPayPwd and installs
 * CheckChangeListener. Switching the toggle on sends status 1 right away. Switching it off opens a
 * password dialog, and PwdVerifyCallback either restores the toggle or sends status 0.
 * requestPayPwdSetting runs the call on the request thread pool and handles the result on the main
 * thread, where success writes the status back into the cached user.
 */
package com.evlevik.xgh.pay.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.constants.UserInfoManager;
import app.api.model.ActionHandler;
import app.login.api.UserApi;
import app.toolbar.ToolbarHelper;

import com.evlevik.xgh.R;
import com.evlevik.xgh.login.bean.UserBean;
import com.evlevik.xgh.pay.dialog.CheckPayPasswordDialogFragment;
import com.evlevik.xgh.widget.CommonCheckSelectLayout;
import com.evlevik.xgh.widget.UserInfoEditItemLayout;
import com.evlevik.xgh.widget.custombottomdialog.CustomPayBottomDialog;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.UiUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PaySettingActivity extends BaseActivity {

  @BindView(R.id.lay_wallet_setting)
  public UserInfoEditItemLayout layWalletSetting;
  @BindView(R.id.pay_pwd_setting)
  public CommonCheckSelectLayout payPwdSetting;
  public Unbinder unbinder;
  public boolean pwdSet;

  @Override
  public void getIntentData() {

  }

  @Override
  public void initView() {
    ToolbarHelper.createToolbarWithTitle(this, "\u60e0\u652f\u4ed8");

    UserBean bean = UserInfoManager.getCurrentUser();
    // With no cached user this returns before any listener is attached, so moving the toggle sends
    // no request.
    if (bean == null) {
      return;
    }
    // A user without a pay password gets a hidden toggle, but the state and listener below are
    // still set on it.
    if (!bean.isPwd()) {
      payPwdSetting.setVisibility(View.GONE);
    }

    // Only a value of exactly 1 shows the toggle as on. For example, checkPayPwd 0 or 2 both show
    // it as off.
    payPwdSetting.setSelect(bean.checkPayPwd == 1);
    payPwdSetting.setOnCheckedChangeListener(new CheckChangeListener(this, bean));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_pay_setting);
    // Binding has to come before initView, which reads payPwdSetting; without it the field is
    // still null there.
    unbinder = ButterKnife.bind(this);

    initView();
    initPresenter();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void initPresenter() {

  }

  /**
   * Shows loading, calls verifyPayPassword with the status on the shared request pool, and handles
   * the result on the main thread.
   */
  private void requestPayPwdSetting(final int status) {
    showLoading(true);
    RequestManager.getInstance().createRequestService(UserApi.class)
        .verifyPayPassword(status)
        .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseHttpObserver<String>(this) {
          @Override
          public void onSuccess(String s) {
            // When the activity is finishing, this returns before hideLoading and before the
            // cached status is updated.
            if (PaySettingActivity.this.isFinishing()) {
              return;
            }
            PaySettingActivity.this.hideLoading();
            // Writing the status into the cached user lets a later restore in
            // PwdVerifyCallback.onStart, or the next initView, read the value the server accepted.
            UserInfoManager.getCurrentUser().checkPayPwd = status;
          }

          @Override
          public void onFail(int errorCode, String errorMsg) {
            // On failure the cached checkPayPwd keeps its old value.
            super.onFail(errorCode, errorMsg);
            PaySettingActivity.this.hideLoading();
          }
        });
  }

  /**
   * Each row id opens its own screen. Ids not listed in the annotation are never wired, so the
   * default branch does nothing.
   */
  @OnClick({R.id.pay_password_setting, R.id.lay_integral, R.id.lay_coupons, R.id.lay_bank_card,
      R.id.lay_bill})
  public void onClick(View view) {
    int id = view.getId();
    switch (id) {
      case R.id.pay_password_setting:
        UiUtil.startActivity(this, PaySetPwdActivity.class);
        break;
      case R.id.lay_integral:
        UiUtil.startActivity(this, MineIntegralActivity.class);
        break;
      case R.id.lay_coupons:
        UiUtil.startActivity(this, MyCouponsListActivity.class);
        break;
      case R.id.lay_bank_card:
        UiUtil.startActivity(this, MyBankListActivity.class);
        break;
      case R.id.lay_bill:
        UiUtil.startActivity(this, MyBillListActivity.class);
        break;
      default:
        break;
    }
  }

  /**
   * Callback from the password dialog. onStart puts the toggle back to the cached state, and
   * onError (the dialog's call once the password is verified) sends status 0.
   */
  private static class PwdVerifyCallback extends ActionHandler {
    /**
     * Gives the callback access to the activity, so it can reach the toggle and the request, and
     * to the bean captured when initView ran.
     */
    private final CheckChangeListener listener;

    PwdVerifyCallback(CheckChangeListener checkListener) {
      listener = checkListener;
    }

    @Override
    public void onStart() {
      super.onStart();
      //恢复
      listener.activity.payPwdSetting.setSelect(listener.bean.checkPayPwd == 1);
    }

    @Override
    public void onError(String value) {
      // Once the activity is finishing, no status-0 request is sent.
      if (listener.activity.isFinishing()) {
        return;
      }
      // Status 0 goes through the static helper, which this static class can call with an explicit
      // activity.
      applyPayPwdSetting(listener.activity, 0);
    }
  }

  /**
   * Static, holding the activity and bean explicitly; onCheckedChanged2 decides between sending
   * status 1 and asking for the password first.
   */
  private static class CheckChangeListener implements CommonCheckSelectLayout.CheckedChangeListener {

    private final PaySettingActivity activity;
    private final UserBean bean;

    CheckChangeListener(PaySettingActivity activity, UserBean bean) {
      this.activity = activity;
      this.bean = bean;
    }

    @Override
    public void onCheckedChanged2(View view, boolean isChecked) {
      // Unchecked means the user switched checking off. No request goes out here; the dialog's
      // callback decides what happens next.
      if (!isChecked) {
        // 之前的是开启的,下面在开启强校验的情况下,需要完成验证成功才能被关闭
        CheckPayPasswordDialogFragment fragment
            = CheckPayPasswordDialogFragment.newInstance(
            CheckChangeListener.class.getSimpleName(),
            new PwdVerifyCallback(this));
        // The bottom dialog wraps the password fragment and is shown on this activity. Its title
        // is a fixed string.
        CustomPayBottomDialog.Builder.create(fragment)
            .setTitle("\u8f93\u5165\u652f\u4ed8\u5bc6\u7801\u9a8c\u8bc1")
            .setIsCloseAtBtn(false)
            .build()
            .show(activity);
      } else {
        // Switching checking on needs no password and sends status 1 immediately.
        applyPayPwdSetting(activity, 1);
      }
    }
  }

  /**
   * Static entry point that starts the request for a given activity, used by both nested classes.
   */
  public static void applyPayPwdSetting(PaySettingActivity activity, final int status) {
    activity.requestPayPwdSetting(status);
  }
}
