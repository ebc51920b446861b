/*
 * Asks the user to join and complete real-name certification through two buttons. onCreate
 * inflates a full-size layout, styles the status bar when the context is an Activity, then finds
 * and wires both buttons. Join dismisses, opens AdvanceCertificationActivity and then runs
 * joinCallback. Not-join dismisses and runs cancelCallback. Back and outside taps are disabled, so
 * these buttons are the only way to close the dialog.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.gyf.immersionbar.ImmersionBar;

import com.evlevik.xgh.R;
import com.evlevik.xgh.cert.activity.AdvanceCertificationActivity;
import com.dalvetro.common.utils.UiUtil;

/**
 * 加入check in 活动并且实名认证
 */
public class JoinCertDialog extends Dialog {


    public Context context;
    /**
     * Optional. Set through setJoinCallback before the user taps, and a null callback means no
     * notification.
     */
    public ClickCallback joinCallback;
    public ClickCallback cancelCallback;
    public static final double DEFAULT_RATIO = 1.2666666666666666;
    public String title = "";
    public String subtitle = "";
    public View joinButton;
    public View notJoinButton;

    public double ratio = DEFAULT_RATIO;

    public interface ClickCallback {
        void onClick();
    }

    public JoinCertDialog(Context context) {
        super(context, R.style.WidgetDialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so params are set by hand to fill the dialog window.
        View rootView = LayoutInflater.from(context).inflate(R.layout.join_cert_dialog_layout, null);
        rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(rootView);

        //在super之后初始化一下透明状态栏就行了
        if (context instanceof Activity) {
            ImmersionBar.with((Activity) context, this).init();
        }

        // Both ids must exist in the layout, because bindListeners uses these views without null
        // checks.
        joinButton = rootView.findViewById(R.id.btn_join);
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
                JoinCertDialog.this.dismiss();
                // The activity starts before joinCallback runs, so the callback sees the
                // certification screen already requested.
                UiUtil.startActivity(context, AdvanceCertificationActivity.class);
                if (joinCallback != null) {
                    joinCallback.onClick();
                }
            }
        });
        notJoinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JoinCertDialog.this.dismiss();
                if (cancelCallback != null) {
                    cancelCallback.onClick();
                }
            }
        });
    }

    private void setupViews() {


    }

    public void setJoinCallback(ClickCallback callback) {
        this.joinCallback = callback;
    }

    public void setCancelCallback(ClickCallback callback) {
        this.cancelCallback = callback;
    }

}
