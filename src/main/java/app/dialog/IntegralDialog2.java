/*
 * Shows a dialog stating how many points will be spent for a coupon of a given price. The
 * constructor only stores the texts. onCreate inflates the layout, sizes it and finds the views,
 * then wires clicks and fills the texts, since both of those steps use the views found. The join
 * button dismisses and then notifies the OnConfirmListener, while the close button only dismisses.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;

import com.evlevik.xgh.R;
import com.dalvetro.common.utils.UiUtil;

public class IntegralDialog2 extends Dialog {
    public static final double SCALE_RATIO = 1.2666666666666666;
    public String integral = "";
    public String couponPrice = "";
    public View joinButton;
    public View closeButton;
    public View notJoinButton;
    public TextView tipsText;
    public TextView integralText;
    public TextView priceText;
    public OnConfirmListener callback;
    public final double scale = 1.2666666666666666D;
    public final Context context;

    /**
     * price and integral are shown as given; bindText concatenates them, so a null becomes the
     * text null.
     */
    public IntegralDialog2(Context context, String price, final String integral) {
        super(context,R.style.WidgetDialog);
        this.context = context;
        this.integral = integral;
        this.couponPrice = price;
    }

    public interface OnConfirmListener{
        void onClick();
    }

    private void bindListeners() {
        joinButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback!= null){
                    callback.onClick();
                }
            }
        });
        closeButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(context).inflate(R.layout.integral_dialog_layout, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        contentView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        this.setContentView(contentView);
        // The immersion bar needs an Activity, so with any other context the system bars are left
        // alone.
        if(this.context instanceof Activity) {
            ImmersionBar.with((Activity)this.context, this).init();
        }

        View rootView = contentView.findViewById(R.id.root_view);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
        // Width is the screen width minus 60 dp; for example 1080 px at 3x density gives 900 px.
        params.width = UiUtil.getScreenWidth() - UiUtil.dip2px(60.0F);
        rootView.setLayoutParams(params);
        joinButton = contentView.findViewById(R.id.btn_join);
        closeButton = (contentView.findViewById(R.id.iv_close));
        notJoinButton = (contentView.findViewById(R.id.not_join));
        tipsText = (TextView) contentView.findViewById(R.id.dialog_tips);
        integralText = (TextView) contentView.findViewById(R.id.integral_num);
        priceText = (TextView) contentView.findViewById(R.id.price_num);
        bindListeners();
        bindText();
        this.setCancelable(false);
        // In Dialog, turning on touch-outside cancelling also sets cancelable back to true, so
        // after both calls, outside taps and back close the dialog.
        this.setCanceledOnTouchOutside(true);

    }

    private void bindText() {
        tipsText.setText("将消耗"+integral+"积分，兑换¥"+couponPrice+"消费券");
        priceText.setText(couponPrice+"消费券");
        integralText.setText(integral+"积分");
    }

    /**
     * May be set before or after show, since the listener is read at click time.
     */
    public void setCallback(OnConfirmListener listener) {
        this.callback = listener;
    }
}
