/*
 * Asks the user to complete real-name certification, using one of two layouts chosen by joinMode.
 * onCreate inflates that layout at full size, styles the status bar when the context is an
 * Activity, finds both buttons and wires them. Join dismisses, opens AdvanceCertificationActivity
 * and then runs joinCallback. Not-join dismisses and runs cancelCallback. Back and outside taps
 * are disabled, so these buttons are the only way to close it.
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
public class RealNameCertDialog extends Dialog {


    public Context context;
    public ClickCallback joinCallback;
    public ClickCallback cancelCallback;
    /**
     * Read once in onCreate, so changing it after the first show does not swap the layout.
     */
    public boolean joinMode = false;
    public static final double DEFAULT_RATIO = 1.2666666666666666;
    public String title = "";
    public String subtitle = "";
    public View joinButton;
    public View notJoinButton;

    public double ratio = DEFAULT_RATIO;

    public interface ClickCallback {
        void onClick();
    }

    public RealNameCertDialog(Context context, boolean join) {
        super(context, R.style.WidgetDialog);
        this.context = context;
        this.joinMode = join;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // true picks the join layout and false the plain one. Both must define btn_join and
        // not_join, because bindListeners uses them without null checks.
        int layoutId = joinMode ? R.layout.join_real_name_cert_dialog_layout : R.layout.real_name_cert_dialog_layout;
        View rootView = LayoutInflater.from(context).inflate(layoutId, null);
        rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(rootView);

        //在super之后初始化一下透明状态栏就行了
        if (context instanceof Activity) {
            ImmersionBar.with((Activity) context, this).init();
        }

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
                RealNameCertDialog.this.dismiss();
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
                // Not-join only closes the dialog and notifies, if a callback was set.
                RealNameCertDialog.this.dismiss();
                if (cancelCallback != null) {
                    cancelCallback.onClick();
                }
            }
        });
    }

    private void setupViews() {


    }

    /**
     * Callbacks are optional. Set them before the user can tap, since a null callback is simply
     * skipped.
     */
    public void setJoinCallback(ClickCallback callback) {
        this.joinCallback = callback;
    }

    public void setCancelCallback(ClickCallback callback) {
        this.cancelCallback = callback;
    }

}
