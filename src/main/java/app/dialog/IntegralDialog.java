/*
 * Shows a points dialog for daily sign-in. It shows the points amount in two labels and picks one
 * of two panels from the sign-in status: a claim panel when the status is 0, and a result panel
 * otherwise. The claim button only forwards to the add listener and leaves the dialog open.
 * showSignedIn then switches to the result panel in place, the same state onCreate shows for a
 * nonzero status. The view button dismisses and opens the points list screen; close dismisses and
 * notifies the close listener.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevik.xgh.R;
import com.evlevik.xgh.pay.activity.IntegralListActivity;
import com.dalvetro.common.utils.UiUtil;
import com.gyf.immersionbar.ImmersionBar;

public class IntegralDialog extends Dialog {

    private Context context;

    private View showButton;
    /**
     * 关闭按钮
     */
    private View closeButton;
    private IntegralListener addListener;
    /**
     * 领取按钮
     */
    private View addButton;
    private IntegralListener closeListener;
    /**
     * 获取签到状态
     */
    private long signInStatus;
    private TextView topTipsView;
    private TextView integralNumShowView;
    private TextView integralNumView;
    private long integral;
    private View showIntegralView;
    private View addIntegralView;

    /**
     * integral is shown exactly as given, with no range check. A signInStatus of 0 selects the
     * claim panel, and every other value selects the result panel.
     */
    public IntegralDialog(Context context, long integral, long signInStatus) {
        super(context, R.style.WidgetDialog);
        this.context = context;
        this.integral = integral;
        this.signInStatus = signInStatus;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.jifen_dialog_layout, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        setContentView(view);

        if (context instanceof Activity) {
            ImmersionBar.with((Activity) context, this).init();
        }

        showButton = view.findViewById(R.id.show_bt);
        closeButton = view.findViewById(R.id.iv_close);
        addButton = view.findViewById(R.id.add_btn);
        showIntegralView = view.findViewById(R.id.show_integral);
        addIntegralView = view.findViewById(R.id.add_integral);
        topTipsView = view.findViewById(R.id.top_tips);
        integralNumShowView = view.findViewById(R.id.integral_num_show);
        integralNumView = view.findViewById(R.id.integral_num);

        // The number is joined straight into both labels. For example, integral 10 gives "积分+10"
        // in the second label.
        integralNumShowView.setText("恭喜获得" + integral + "积分！");
        integralNumView.setText("积分+" + integral);
        // Only exactly 0 counts as not signed in, so statuses such as 1 or -1 both show the result
        // panel with its success text.
        if (signInStatus == 0) {
            //未签到
            showIntegralView.setVisibility(View.GONE);
            addIntegralView.setVisibility(View.VISIBLE);
            topTipsView.setText("今日签到可得！");
        } else {
            //已领取
            showIntegralView.setVisibility(View.VISIBLE);
            addIntegralView.setVisibility(View.GONE);
            topTipsView.setText("签到成功！");
        }
        bindButtons();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void bindButtons() {
        showButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the list screen starts, so it is not still
                // showing when the user comes back.
                dismiss();
                UiUtil.startActivity(context, IntegralListActivity.class);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismiss();
                if (closeListener != null) {
                    closeListener.onClick();
                }
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // This click does not dismiss the dialog, so showSignedIn can later update it in
                // place once the caller's claim succeeds.
                if (addListener != null) {
                    addListener.onClick();
                }
            }
        });
    }

    /**
     * 签到成功
     */
    public void showSignedIn() {
        // showIntegralView is null until onCreate has run, so an earlier call does nothing. Once
        // it is set, the other two views were set in the same onCreate, so using them is
        // consistent.
        if (context != null) {
            if (showIntegralView != null) {
                showIntegralView.setVisibility(View.VISIBLE);
                addIntegralView.setVisibility(View.GONE);
                topTipsView.setText("签到成功！");
            }
        }
    }

    public void setAddListener(IntegralListener addListener) {
        this.addListener = addListener;
    }

    public void setCloseListener(IntegralListener closeListener) {
        this.closeListener = closeListener;
    }

    public interface IntegralListener {
        void onClick();
    }


}
