/*
 * Shows a remote image in a full-screen dialog, sized from the screen width and a height-to-width
 * ratio, with a close button. Both constructors store the URLs and the ratio. onCreate inflates
 * the layout, looks up the image and close views, wires their clicks, then sizes the window and
 * the image and starts the image load. A tap on the image or on close dismisses the dialog and
 * then calls that control's optional listener.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.util.ImageLoadUtil;
import com.dalvetro.common.utils.UiUtil;
import com.gyf.immersionbar.ImmersionBar;

public class ImageDialog extends Dialog {

    private String imageUrl;
    /**
     * 点击图片Url
     */
    private String targetUrl;
    private Context context;
    /**
     * 图片比例
     */
    private double heightRatio;

    private static final double ASPECT_RATIO = 19d / 15;
    private ImageView imageView;
    private ImageClickListener imageClickListener;
    private ImageView closeButton;
    private ImageClickListener closeListener;

    /**
     * Delegates with the default ratio of 19/15, so the image is about 1.27 times as tall as it is
     * wide.
     */
    public ImageDialog(Context context, String imageUrl, String targetUrl) {
        this(context, imageUrl, targetUrl, ASPECT_RATIO);
    }

    public ImageDialog(Context context, String imageUrl, String targetUrl, double heightRatio) {
        super(context, R.style.WidgetDialog);
        this.context = context;
        this.imageUrl = imageUrl;
        this.targetUrl = targetUrl;
        // Zero is treated as "use the default", so passing 0 gives 19/15. Any other value,
        // negative ones included, is kept exactly as passed.
        if (heightRatio != 0) {
            this.heightRatio = heightRatio;
        } else {
            this.heightRatio = ASPECT_RATIO;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(context).inflate(R.layout.image_dialog_layout, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        setContentView(view);

        if (context instanceof Activity) {
            ImmersionBar.with((Activity) context, this).init();
        }

        imageView = view.findViewById(R.id.buy_dialog_iv);
        closeButton = view.findViewById(R.id.iv_close);
        bindClicks();
        layoutImage();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 根据图片布置图片大小
     */
    private void layoutImage() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = UiUtil.getScreenWidth();
        lp.height = UiUtil.getScreenHeight();
        dialogWindow.setAttributes(lp);
        // The image takes 80% of the screen width, and its height follows from the ratio. Example:
        // a 1080 px wide screen gives 864 px, and 864 × 19/15 = 1094.4, which the int casts below
        // truncate to 1094 px.
        double drawableRidth = 0.8 * UiUtil.getScreenWidth();
        double drawableHeight = heightRatio * drawableRidth;
        // Changes the existing layout params in place. This happens inside onCreate, before the
        // view is first laid out, so the new size is used when the first layout happens.
        imageView.getLayoutParams().width = (int) drawableRidth;
        imageView.getLayoutParams().height = (int) drawableHeight;
        ImageLoadUtil.displayImage(imageUrl, imageView, R.drawable.common_photo);
    }

    private void bindClicks() {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(targetUrl)) {
                    dismiss();
                } else {
                    dismiss();
                }
                // The listener runs after the dialog is dismissed, the same order the close
                // handler uses.
                if (imageClickListener != null) {
                    imageClickListener.onClick();
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Closing dismisses first, and then notifies the close listener if one is set.
                dismiss();
                if (closeListener != null) {
                    closeListener.onClick();
                }
            }
        });

    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public void setCloseListener(ImageClickListener closeListener) {
        this.closeListener = closeListener;
    }

    public interface ImageClickListener {
        void onClick();
    }

}
