/*
 * Holds the union sign-in and membership prompts. showScoreDialog fetches sign-in status through
 * IntegralApi on the request thread pool, then shows an IntegralDialog on the main thread. Tapping
 * that dialog calls dismissScoreDialog, which sends the sign-in request and switches the same
 * dialog to its signed-in state. showJoinGuide shows a MessageDialog whose "join" button sends the
 * current user to real-name verification or to the union web page. Each entry point returns at
 * once for a null activity.
 */
package app.home.cache;

import app.network.api.IntegralApi;
import app.points.ScoreStatus;
import app.dialog.IntegralDialog;

import com.evlevik.xgh.cert.activity.RealNameVerifiedActivity;
import com.evlevik.xgh.common.UrlConfig;
import com.evlevik.xgh.login.bean.UserBean;
import com.evlevik.xgh.webview.BaseWebViewActivity;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.UiUtil;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.constants.UserInfoManager;
import app.widget.dialog.MessageDialog;

/**
 * 用户协会支会权限判定相关的工具类
 */

public class MemberCheckUtil {

    /**
     * 展示签到弹加分框
     */
    public static void showScoreDialog(final BaseActivity activity) {
        if (activity == null) {
            return;
        }
        // The loading indicator shown here is hidden in both onSuccess and onFail, so either
        // outcome clears it.
        activity.showLoading(true);
        RequestManager.getInstance().createRequestService(IntegralApi.class)
                .querySignInfo()
                .subscribeOn(Schedulers.from(
                        RequestManager.getInstance().getRequestThreadPool()
                ))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<ScoreStatus>(activity) {
                    @Override
                    public void onSuccess(ScoreStatus scoreStatus) {
                        activity.hideLoading();
                        // When the response body is null, the dialog gets a score of 10 and a
                        // status of 0.
                        long score = 10L;
                        long status = 0;
                        if (scoreStatus != null) {
                            score = scoreStatus.score;
                            status = scoreStatus.status;
                        }

                        final IntegralDialog d = new IntegralDialog(activity, score, status);
                        d.setAddListener(new IntegralDialog.IntegralListener() {
                            @Override
                            public void onClick() {
                                dismissScoreDialog(activity, d);
                            }
                        });
                        // The response can arrive after the activity has started finishing.
                        // Showing a dialog then would fail, so the show is skipped.
                        if (activity != null && !activity.isFinishing()) {
                            d.show();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        activity.hideLoading();
                    }
                });
    }

    /**
     * 提示进入激活页面
     */
    public static void showJoinGuide(final BaseActivity activity) {
        if (activity == null) {
            return;
        }

        MessageDialog.create(activity,
                "请先加入所属工会！",
                "只有通过认证的工会会员可以进行管理员设置，请先认证成为工会会员！",
                "取消",
                "加入",
                new MessageDialog.EmptyButtonListener() {
                    @Override
                    public void onClickLeftButton() {
                        onCancel();
                    }

                    @Override
                    public void onClickRightButton() {
                        UserBean bean = UserInfoManager.getCurrentUser();
                        if (bean != null) {
                            // Users whose getIsRealName is not 1 go to real-name verification
                            // first. Verified users open the web page built from BaseH5_URL plus
                            // XRH_URL, with the title flag set.
                            if (bean.getIsRealName() != 1) {
                                activity.startActivity(RealNameVerifiedActivity.createVipIntent(activity, true));
                            } else {
                                activity.startActivity(BaseWebViewActivity.createIntentWithTitleFlag(
                                        activity,
                                        UrlConfig.BaseH5_URL + UrlConfig.XRH_URL,
                                        true));
                            }
                        } else {
                            // With no current user, only a toast is shown and no page opens.
                            UiUtil.toast("请重新登录");
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show();

    }

    public static void dismissScoreDialog(final BaseActivity activity, final IntegralDialog d) {
        // This does not dismiss the dialog. It sends the sign-in request, leaves the dialog open,
        // and on success calls showSignedIn on it.
        if (activity == null || d == null) {
            return;
        }
        //点击加分按钮
        RequestManager.getInstance().createRequestService(IntegralApi.class)
                .signIn()
                .subscribeOn(Schedulers.from(
                        RequestManager.getInstance().getRequestThreadPool()
                ))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(activity) {
                    @Override
                    public void onSuccess(String result) {
                        //签到成功
                        if (activity != null && !activity.isFinishing() && d != null) {
                            d.showSignedIn();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        // A failed sign-in leaves the dialog unchanged and does only what the base
                        // observer does.
                        super.onFail(errorCode, errorMsg);
                    }
                });
    }

}
