/*
 * Offers certification with a join button, a not-join button and a close icon. onCreate inflates a
 * full-size layout, styles the status bar when the context is an Activity, and wires the three
 * views. Join dismisses and opens AdvanceCertificationActivity only when a current user exists,
 * otherwise it asks the user to log in again, and it then runs joinCallback in both cases. Close
 * and not-join both dismiss and run cancelCallback. Back and outside taps are disabled.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.constants.UserInfoManager;
import com.gyf.immersionbar.ImmersionBar;

import com.evlevik.xgh.R;
import com.evlevik.xgh.cert.activity.AdvanceCertificationActivity;
import com.dalvetro.common.utils.UiUtil;

/**
 * 加入check in 活动并且实名认证
 */
public class VipDialog extends Dialog {


    public Context context;
    public ClickCallback joinCallback;
    public ClickCallback cancelCallback;
    public static final double DEFAULT_RATIO = 1.2666666666666666;
    public String title = "";
    public String subtitle = "";
    public View joinButton;

    /**
     * The close icon behaves exactly like not-join and shares cancelCallback.
     */
    public View closeButton;
    public View notJoinButton;

    public double ratio = DEFAULT_RATIO;

    public interface ClickCallback {
        void onClick();
    }

    public VipDialog(Context context) {
        super(context, R.style.WidgetDialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = LayoutInflater.from(context).inflate(R.layout.join_vip_dialog_layout, null);
        rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(rootView);

        //在super之后初始化一下透明状态栏就行了
        if (context instanceof Activity) {
            ImmersionBar.with((Activity) context, this).init();
        }

        // All three ids must exist in the layout, because bindListeners uses these views without
        // null checks.
        joinButton = rootView.findViewById(R.id.btn_join);
        closeButton = rootView.findViewById(R.id.iv_close);
        notJoinButton = rootView.findViewById(R.id.not_join);
        bindListeners();
        setupViews();

        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void bindListeners() {
        joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipDialog.this.dismiss();
                // Without a logged-in user the certification screen is not opened and a toast asks
                // for a new login.
                if (UserInfoManager.getCurrentUser() != null) {
                    UiUtil.startActivity(context, AdvanceCertificationActivity.class);
                } else {
                    UiUtil.toast("请重新登录");
                }
                // Runs whether or not the activity was started, so the callback cannot tell the
                // two cases apart.
                if (joinCallback != null) {
                    joinCallback.onClick();
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipDialog.this.dismiss();
                if (cancelCallback != null) {
                    cancelCallback.onClick();
                }
            }
        });
        notJoinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipDialog.this.dismiss();
                if (cancelCallback != null) {
                    cancelCallback.onClick();
                }
            }
        });
    }

    private void setupViews() {


    }

    /**
     * Optional. A null callback is skipped, so set it before the user can tap.
     */
    public void setJoinCallback(ClickCallback callback) {
        this.joinCallback = callback;
    }

    public void setCancelCallback(ClickCallback callback) {
        this.cancelCallback = callback;
    }

}
