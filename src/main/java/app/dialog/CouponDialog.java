/*
 * Presents a full-screen coupon dialog with two action buttons and a close button. onCreate
 * inflates the layout, looks up the three views, wires their clicks and then stretches the window
 * to the screen size; back and outside touches are disabled. Each action button dismisses the
 * dialog and opens a different in-app web page. The close button dismisses it and then notifies
 * the optional close listener.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evlevik.xgh.R;
import com.evlevik.xgh.webview.BaseWebViewActivity;
import com.dalvetro.common.utils.UiUtil;
import com.gyf.immersionbar.ImmersionBar;

public class CouponDialog extends Dialog {

    private Context context;

    private String name = "";
    private String description = "";
    private double scale = ASPECT_RATIO;
    private View couponsButton;
    private ImageView closeButton;
    private View couponsRightButton;
    private CouponListener receiveListener;
    private CouponListener closeListener;

    private static final double ASPECT_RATIO = 19d / 15;

    public CouponDialog(Context context) {
        super(context, R.style.WidgetDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.image_home_dialog_layout, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        setContentView(view);


        if (context instanceof Activity) {
            ImmersionBar.with((Activity) context, this).init();
        }

        // These ids must exist in the inflated layout; if one is missing, findViewById returns
        // null and bindButtons throws when it sets a click listener.
        couponsButton = view.findViewById(R.id.coupons_bt);
        couponsRightButton = view.findViewById(R.id.coupons_right);
        closeButton = view.findViewById(R.id.iv_close);
        bindButtons();
        // Overrides the window size from the style with the full screen pixel size that UiUtil
        // reports. It runs after setContentView, on the window the content now lives in.
        applyFullScreen();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Reads the current window attributes, changes only width and height, and writes them back, so
     * every other attribute from the dialog style stays as it was.
     */
    private void applyFullScreen() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = UiUtil.getScreenWidth();
        lp.height = UiUtil.getScreenHeight();
        dialogWindow.setAttributes(lp);
    }

    private void bindButtons() {
        couponsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before starting the web activity means the dialog is already gone
                // when the user comes back from the page.
                dismiss();
                String url = "https://portal.example/yhq32/index.html#/pages/coupon/fa";
                context.startActivity(BaseWebViewActivity.createIntent(context, url));
            }
        });
        couponsRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as the other action button, with only the target page different.
                dismiss();
                String url = "https://portal.example/yhq32/index.html#/pages/coupon/ling";
                context.startActivity(BaseWebViewActivity.createIntent(context, url));
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The dialog closes first, and the close listener runs only if a caller has set
                // one.
                dismiss();
                if (closeListener != null) {
                    closeListener.onClick();
                }
            }
        });
    }

    public void setReceiveListener(CouponListener receiveListener) {
        this.receiveListener = receiveListener;
    }

    public void setCloseListener(CouponListener closeListener) {
        this.closeListener = closeListener;
    }

    public interface CouponListener {
        void onClick();
    }
}
