/*
 * Shows a full-screen promotional dialog from an inflated layout, whose only wired control is a
 * close button. Back presses and outside touches do not close it, so closing always goes through
 * that button. The button dismisses the dialog first and then runs the optional dismiss callback.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevik.xgh.R;
import com.evlevik.xgh.player.component.StandardVideoController;
import com.gyf.immersionbar.ImmersionBar;

import xyz.doikki.videoplayer.player.VideoView;

public class ActivityPromoDialog extends Dialog {

    private Context context;

    private String name = "";
    private String description = "";
    private double scale = ASPECT_RATIO;
    private long startTime;
    private TextView messageView;
    private View container;
    private EditText inputField;
    private VideoView videoView;
    private StandardVideoController videoController;
    private int status;
    private String label;
    private String subtitle;
    private String code;
    private String amount;
    private String note;
    private String extra;
    private boolean dismissed = false;
    private ConfirmCallback confirmCallback;
    private View closeButton;
    private ConfirmCallback dismissCallback;
    private static final int TIMEOUT_MILLIS = 30 * 1000;
    public static final int TICK_MILLIS = 1 * 1000;
    public static final double ASPECT_RATIO = 38d / 30;

    /**
     * Applies the WidgetDialog style and keeps the context, which onCreate later uses for
     * inflation and for the Activity check.
     */
    public ActivityPromoDialog(Context context) {
        super(context, R.style.WidgetDialog);
        this.context = context;
    }

    public void setConfirmCallback(ConfirmCallback confirmCallback) {
        this.confirmCallback = confirmCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with a null parent, so no parent supplies layout params; setting
        // MATCH_PARENT (-1) in both directions makes the root fill the dialog.
        View view = LayoutInflater.from(context).inflate(R.layout.huo_dong_new_dialog_layout, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        setContentView(view);


        // ImmersionBar needs an Activity, so system-bar styling is skipped when the dialog is
        // built from any other kind of context.
        if (context instanceof Activity) {
            ImmersionBar.with((Activity) context, this).init();
        }

        bindCloseButton(view);
        // Together these block back and outside-touch cancelling, which leaves the close button as
        // the only way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void bindCloseButton(View view) {
        closeButton = view.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so the callback always sees it
                // already dismissed.
                dismiss();
                if (dismissCallback != null) {
                    dismissCallback.onClick();
                }
            }
        });
    }

    public void setDismissCallback(ConfirmCallback cancelCallback) {
        this.dismissCallback = cancelCallback;
    }

    public interface ConfirmCallback {
        void onClick();
    }
}
