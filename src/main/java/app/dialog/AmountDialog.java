/*
 * Shows a non-cancelable dialog that displays an amount and reports taps on its join button to a
 * registered listener. The constructor stores the amount, and it is only written into the number
 * view when onCreate inflates the layout and binds the views, so changing the amount field after
 * that does not update the screen. Back presses and outside taps are ignored, and the join handler
 * does not dismiss, so closing the dialog is left to the caller or the listener.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;

import com.evlevik.xgh.R;
import com.dalvetro.common.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class AmountDialog extends Dialog {
    public Context context;
    public ConfirmListener confirmListener;
    public ConfirmListener cancelListener;
    public static final double ASPECT_RATIO = 1.2666666666666666;


    public TextView numberText;

    public View titleView;
    public View joinButton;
    public View cancelView;

    public String emptyText = "";
    public String emptyHint = "";
    public double aspectRatio = ASPECT_RATIO;

    public List<TextView> textViews = new ArrayList<>();
    public List<View> iconViews = new ArrayList<>();
    public List<View> layoutViews = new ArrayList<>();

    public String amount;


    /**
     * Keeps the host context for inflation and for the status-bar setup in onCreate, and holds the
     * amount until bindViews copies it into the number view.
     */
    public AmountDialog(Context context, String amount) {
        super(context, R.style.WidgetDialog);
        this.context = context;
        this.amount = amount;
    }

    /**
     * The layout is inflated and set before bindViews runs, because every view lookup searches
     * that inflated tree; ImmersionBar is applied only when the context is an Activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.huo_dong_money_dialog_layout, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(view);
        Context mHostContext = context;
        if (mHostContext instanceof Activity) {
            ImmersionBar.with((Activity) mHostContext, this).init();
        }
        bindViews(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }


    private void bindViews(View view) {
        numberText = view.findViewById(R.id.number);
        numberText.setText(StringUtil.getString(amount));
        joinButton = view.findViewById(R.id.btn_join);
        joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onClick();
                }
            }
        });
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }


    public void setCancelListener(ConfirmListener cancelListener) {
        this.cancelListener = cancelListener;
    }


    public interface ConfirmListener {
        void onClick();
    }
}
