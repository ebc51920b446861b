/*
 * Runs a full-screen prize-wheel dialog that cannot be cancelled with back or an outside tap, and
 * claims whatever the wheel lands on. A caller sets chances and a GoClickListener. Tapping the
 * pulsing center button fires that listener when the user is logged in and chances is positive.
 * The caller then calls spinTo with a slot number and a prize id, which rotates LuckPanLayout to
 * the matching luck_names entry. When the rotation ends, onAnimationEnd shows either a no-win
 * message or an AmountDialog whose confirm sends the saved id through claimPrize.
 */
package turntable.luckpan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.AmountDialog;
import app.constants.UserInfoManager;
import app.api.marketing.MarketingApi;
import app.widget.dialog.MessageDialog;

import com.evlevik.xgh.R;
import com.evlevik.xgh.widget.luckpan.LuckPanLayout;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * View fields stay null until onCreate runs, which happens on the first show.
 */
public class LuckPanDialog extends Dialog implements LuckPanLayout.AnimationEndListener {

    public final Context context;
    /**
     * Set only when context is a BaseActivity; when null, claimPrize shows no loading indicator.
     */
    public BaseActivity activity;
    public LuckPanLayout luckPanLayout;
    public ImageView closeButton;
    public TextView goButton;
    /**
     * Gates the go button and feeds its label; nothing in the dialog lowers it.
     */
    public int chances;
    /**
     * Saved by spinTo and sent by claimPrize once the user confirms the prize.
     */
    public int prizeId;
    public String prizeName;

    public final Map<String, String> extras = new HashMap<>();

    /**
     * 抽奖按钮点击回调
     */
    public GoClickListener callback;

    public Disposable disposable;
    /**
     * Built in onAnimationEnd for a non-zero prize and closed by both claimPrize callbacks.
     */
    public AmountDialog resultDialog;

    public ScaleAnimation animation;


    public LuckPanDialog(Context context) {
        super(context, R.style.WidgetDialog);
        this.context = context;
    }

    /**
     * A count of 3 shows "3次机会", and zero or less shows a blank label; it is skipped while
     * goButton is null, so initViews calls it again.
     */
    private void updateChancesText() {
        if (goButton != null) {
            if (chances > 0) {
                goButton.setBackgroundResource(R.drawable.turntable_center_point);
                goButton.setText(String.format("%d次机会", chances));
            } else {
                goButton.setText("");
                goButton.setBackgroundResource(R.drawable.turntable_center_point);
            }
        }

    }

    private void stopAnimation() {
        if (goButton != null) {
            goButton.clearAnimation();
        }
    }

    @Override
    public void dismiss() {
        // The window always closes; the cleanup below is skipped once the host activity is
        // finishing.
        super.dismiss();
        if (this.context == null) {
            return;
        }

        if (context != null && context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        // Disposing stops an in-flight request from delivering results to the closed dialog.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }

        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
        }
        stopAnimation();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with no parent, so its match-parent params are set by hand.
        View view = LayoutInflater.from(context).inflate(R.layout.dailog_luckpan_layout, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(view);

        initViews(view);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

    }

    @Override
    public void show() {
        // super.show triggers onCreate on the first show, so goButton and animation exist here;
        // this also restarts a pulse cleared by an earlier dismiss.
        super.show();
        if (context == null) {
            return;
        }

        if (context != null && context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        if (goButton != null) {
            goButton.startAnimation(animation);
        }
    }

    private void initAnimation() {
        //缩放动画效果
        animation = new ScaleAnimation(1, 0.9f, 1, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The button shrinks to 90 percent around its center in 750 ms and then reverses,
        // repeating forever as a 1.5-second pulse.
        animation.setDuration(750);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        goButton.setAnimation(animation);
    }

    public String getPrizeName() {
        return prizeName;
    }

    public int getChances() {
        return chances;
    }

    /**
     * Before the first show, the label is applied later by initViews.
     */
    public void setChances(int chances) {
        this.chances = chances;
        updateChancesText();
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    /**
     * 领取奖励
     *
     * @param id
     */
    public void claimPrize(int id) {
        if (context == null) {
            return;
        }

        if (this.activity != null && !this.activity.isFinishing()) {
            activity.showLoading(true);
        }


        // The request body holds only "id". The call runs on the request thread pool and reports
        // back on the main thread so that the callbacks can touch views.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);

        //创建请求服务并观察者观察请求的结果
        RequestManager.getInstance()
                .createRequestService(MarketingApi.class)
                .award(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>("getMoney") {
                    @Override
                    public void onSuccess(String data) {
                        if (activity != null && !activity.isFinishing()) {
                            activity.hideLoading();
                        }

                        UiUtil.toast(StringUtil.getString(data));

                        // Dismissing the wheel closes resultDialog only while the activity is
                        // alive; the direct call also covers a finishing activity.
                        LuckPanDialog.this.dismiss();
                        resultDialog.dismiss();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // After the base handling, both dialogs close just as on success, leaving
                        // no retry from here.
                        super.onFail(code, message);
                        if (activity != null && !activity.isFinishing()) {
                            activity.hideLoading();
                        }

                        LuckPanDialog.this.dismiss();
                        resultDialog.dismiss();
                    }
                });

    }

    public GoClickListener getCallback() {
        return callback;
    }

    public void setCallback(GoClickListener callback) {
        this.callback = callback;
    }

    private void initViews(final View view) {
        final Window window = getWindow();
        //更改对话框的大小
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = UiUtil.getScreenWidth(); //设置宽度
        params.height = UiUtil.getScreenHeight(); //设置高度

        //获取对话框启动窗口的对齐方式中的位置信息
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        // activity is set only for a BaseActivity context. The window fills the screen and is
        // anchored to the bottom.
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
        goButton = view.findViewById(R.id.go);
        updateChancesText();

        luckPanLayout = view.findViewById(R.id.luckpan_layout);
        luckPanLayout.setAnimationEndListener(this);
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing when logged out, with no chances, or with no listener; the
                // dialog neither spins nor spends a chance itself.
                if (UserInfoManager.isLoggedIn() && chances > 0 && callback != null) {
                    callback.onClick();
                }
            }
        });
        closeButton = view.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        initAnimation();
    }

    /**
     * 选中某一个
     *
     * @param index
     */
    public void spinTo(int index, int id) {
        // Ignored before the first show, since the layout is bound in onCreate.
        if (luckPanLayout == null) {
            return;
        }

        // Stored before the range check, so an out-of-range index still replaces the id to claim.
        this.prizeId = id;

        LogUtil.d("LuckPanDialog", "当前中奖为 = " + index);
        //index特指抽到的是什么
        if (index > 0 && index <= 6) {
            String[] strings = context.getResources().getStringArray(R.array.luck_names);
            int luckIndex = -1;
            for (int i = 0; i < strings.length; i++) {
                boolean isCheck = strings[i].startsWith(StringUtil.getString(index));
                if (isCheck) {
                    luckIndex = i;
                }

                LogUtil.d("LuckPanDialog", strings[i] + "    index = " + i + "    是否选中 = " + isCheck);
            }
            if (luckIndex != -1) {
                LogUtil.d("LuckPanDialog", "luckIndex = " + luckIndex);
                // If no entry matches, there is no spin and no result. onAnimationEnd later
                // indexes the same array with the slot the layout reports.
                luckPanLayout.rotateTo(luckIndex, 100);
            }

        }
    }

    @Override
    public void onAnimationEnd(int index) {
        String[] strings = context.getResources().getStringArray(R.array.luck_names);
        // The text after the first "~" is the prize, so "a~b~c" gives "b"; an entry without "~"
        // throws ArrayIndexOutOfBoundsException.
        String prizeString = strings[index].split("~")[1];

        String msg = "恭喜您抽中奖品" + prizeString;
        // "0" means no win; closing that message also dismisses the wheel.
        if ("0".equals(prizeString)) {
            MessageDialog dlg = MessageDialog.create(context, "谢谢参与", "很遗憾您没中奖，下次再来", "我知道了", null);
            dlg.setCanceledOnTouchOutside(true);
            dlg.setCloseListener(new app.widget.dialog.MessageDialog.CloseListener() {

                @Override
                public void close() {
                    dismiss();
                }
            });
            if (context != null) {
                dlg.show();
            }
        } else {
            // Replaces any earlier result dialog.
            resultDialog = new AmountDialog(context, prizeString);
            resultDialog.setConfirmListener(new AmountDialog.ConfirmListener() {
                @Override
                public void onClick() {
                    claimPrize(prizeId);
                }
            });
            resultDialog.show();
        }

    }

    /**
     * 点击抽奖按钮事件监听器
     */
    public interface GoClickListener {

        /**
         * 点击抽奖按钮回调
         */
        void onClick();
    }
}
