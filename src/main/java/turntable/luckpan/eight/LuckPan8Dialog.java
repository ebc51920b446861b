/*
 * Shows a full-screen, eight-slot prize wheel that back and outside taps cannot close, and claims
 * the prize it stops on. The caller supplies chances and a GoClickListener. The center button
 * fires that listener only when the user is logged in, chances is positive and a listener is set.
 * The caller then passes a slot number and prize id to spinTo, which turns LuckPan8Layout to the
 * matching luck_names2 entry. The rotation-end callback reads the prize from that entry and shows
 * either a no-win message or an AmountDialog whose confirm posts the id via claimPrize.
 */
package turntable.luckpan.eight;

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
import com.evlevik.xgh.widget.luckpan.other.LuckPan8Layout;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * LuckPan8Layout reports each finished rotation through onAnimationEnd; every view field is null
 * until the first show runs onCreate.
 */
public class LuckPan8Dialog extends Dialog implements LuckPan8Layout.AnimationEndListener {
    public final Context context;
    public BaseActivity activity;
    public LuckPan8Layout luckPan8Layout;
    public ImageView closeButton;
    public TextView goButton;
    /**
     * Checked by the go button before it calls the listener; the dialog never decrements it.
     */
    public int chances;
    /**
     * Written by spinTo and read when the claim dialog is confirmed.
     */
    public int prizeId;
    public String prizeName;

    public final Map<String, String> extras = new HashMap<>();

    /**
     * 抽奖按钮点击回调
     */
    public LuckPan8Dialog.GoClickListener callback;

    /**
     * Exists only after a non-zero prize has been drawn; claimPrize closes it whichever way the
     * request ends.
     */
    public AmountDialog resultDialog;
    public ScaleAnimation animation;

    public LuckPan8Dialog(Context context) {
        super(context, R.style.WidgetDialog);
        this.context = context;
    }

    private void stopAnimation() {
        if (goButton != null) {
            goButton.clearAnimation();
        }
    }

    @Override
    public void dismiss() {
        // Closing happens first; if the host activity is finishing, the result dialog and the
        // pulse are left untouched.
        super.dismiss();
        if (this.context == null) {
            return;
        }

        if (context != null && context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
        }
        stopAnimation();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a parent, the inflated root needs its match-parent params set explicitly.
        View view = LayoutInflater.from(context).inflate(R.layout.dailog_luckpan_8layout, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(view);

        initViews(view);

        // Closing goes through the close button, the no-win message's close, or a finished claim.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

    }

    @Override
    public void show() {
        // The first show runs onCreate inside super.show, so the button and animation are ready
        // for the restart below.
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
        // The button scales between 100 and 90 percent around its center, 750 ms each way,
        // indefinitely.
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
     * Only stores the count; the button label does not change here.
     */
    public void setChances(int chances) {
        this.chances = chances;
        prepareLuckPan();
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

        // No loading indicator appears when the context is not a BaseActivity.
        if (this.activity != null && !this.activity.isFinishing()) {
            activity.showLoading(true);
        }


        // The body carries the prize id under "id", is sent on the request thread pool, and is
        // observed on the main thread.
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

                        // The server's returned text is shown verbatim as a toast.
                        UiUtil.toast(StringUtil.getString(data));

                        // The extra resultDialog.dismiss covers a finishing activity, when this
                        // dismiss skips that step.
                        LuckPan8Dialog.this.dismiss();
                        resultDialog.dismiss();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // A failed claim also closes both dialogs, so it cannot be retried from
                        // here.
                        super.onFail(code, message);
                        if (activity != null && !activity.isFinishing()) {
                            activity.hideLoading();
                        }

                        LuckPan8Dialog.this.dismiss();
                        resultDialog.dismiss();
                    }
                });

    }

    public void setCallback(GoClickListener callback) {
        this.callback = callback;
    }

    public GoClickListener getCallback() {
        return callback;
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

        // When this cast does not apply, activity stays null and claimPrize runs with no loading
        // indicator.
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
        goButton = view.findViewById(R.id.go);

        prepareLuckPan();

        luckPan8Layout = view.findViewById(R.id.luckpan_layout);
        luckPan8Layout.setAnimationEndListener(this);

        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap only notifies the listener; spinning and spending a chance happen
                // outside the dialog.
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

    private void prepareLuckPan(){
    }

    /**
     * 选中某一个
     *
     * @param index
     */
    public void spinTo(int index, int id) {
        // Calls before the first show are ignored, since the layout is found in onCreate.
        if (luckPan8Layout == null) {
            return;
        }

        // Saved even when the index is out of range, replacing the id to be claimed.
        this.prizeId = id;

        //index特指抽到的是什么
        if (index > 0 && index <= 8) {
            // Reached only for slot numbers 1 to 8. The last entry that starts with
            // StringUtil.getString(index) wins, because the loop does not stop at the first match.
            String[] strings = context.getResources().getStringArray(R.array.luck_names2);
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
                // The array position is the target slot; onAnimationEnd reads the same array back
                // with the reported slot.
                luckPan8Layout.rotateTo(luckIndex, 100);
            }

        }
    }

    @Override
    public void onAnimationEnd(int index) {
        String[] strings = context.getResources().getStringArray(R.array.luck_names2);
        // The prize is the second "~" piece, so "a~b~c" gives "b"; a missing "~" throws
        // ArrayIndexOutOfBoundsException.
        String prizeString = strings[index].split("~")[1];

        String msg = "恭喜您抽中奖品" + prizeString;
        // Prize text "0" shows a no-win message whose close also dismisses the wheel; other text
        // opens the claim dialog.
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
