/*
 * A confirmation dialog with a title, content text, an optional icon, an optional close image, and
 * either one middle button or a left/right button pair. Callers build it through the public
 * constructors, mostly via the create overloads, which resolve string resources and fill in
 * default OK/Cancel labels. The three Dialog-style constructors throw. onCreate inflates the
 * layout and setupButtons copies the stored fields into the views, so field changes made after the
 * dialog has been created do not reach the screen. A cancel, such as a back press, reaches the
 * listeners through onCancel, while button and close clicks call dismiss and then their own
 * callbacks.
 */
package app.base.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;

import app.util2.AppUtils;

import com.dalvetro.base.R;
import com.dalvetro.common.utils.UIHandler;

/**
 * 确认弹出框 <br>（可显示一个中间按钮，或“确定”和“取消”两个按钮并列显示，处于对话框下面）
 */
public class ConfirmDialog extends Dialog implements DialogInterface.OnCancelListener {

    public static final int SINGLE_BUTTON = 1;
    public static final int DOUBLE_BUTTON = 2;
    public static final int NO_BUTTON = -1;
    /**
     * setupButtons treats every value other than SINGLE_BUTTON as the two-button layout, so
     * NO_BUTTON would also show the left and right buttons. Every usable constructor overwrites
     * this value.
     */
    public int buttonMode = NO_BUTTON;
    public Drawable icon;
    public String title;
    public String content;
    /**
     * Color.WHITE acts as a marker here: onCreate swaps it for R.color.widget_dlg_content_color,
     * so white set before onCreate ends up as the resource color, not white.
     */
    public int contentColor = Color.WHITE;
    public String middleText;
    public String leftText;
    public String rightText;
    public ConfirmListener confirmListener;
    public boolean showTitle;
    /**
     * Stays null until onCreate runs bindTitleAndContent, which is why getContentView and
     * highlightContent depend on the dialog having been created.
     */
    public TextView contentView;
    /**
     * Holds the listener passed to the overridden setOnCancelListener, because the dialog
     * registers itself as the framework's cancel listener and forwards to this one.
     */
    public OnCancelListener cancelListener;
    public boolean dismissOnLeftClick = true;
    public ButtonListener buttonListener;
    /**
     * show() refuses to display while this is null, and the public constructors always set it.
     */
    public Context context;
    public boolean showCloseButton;
    public CloseListener closeListener;

    /**
     * A no-op ConfirmListener, so a caller can override only the callback it needs.
     */
    public static class EmptyConfirmListener implements ConfirmListener {

        @Override
        public void onConfirm() {

        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * A no-op ButtonListener, so a caller can override only the callbacks it needs.
     */
    public static class EmptyButtonListener implements ButtonListener {

        @Override
        public void onClickLeftButton() {

        }

        @Override
        public void onClickRightButton() {

        }

        @Override
        public void onCancel() {

        }
    }

    @Override
    public void dismiss() {
        // When called off the UI thread this does nothing and the dialog stays visible, so callers
        // on worker threads must post to the main thread first.
        if (UIHandler.isUiThread()) {
            super.dismiss();
        }
    }

    /**
     * A cancelable dialog is cancelled by the superclass, and onCancel notifies the listeners.
     */
    @Override
    public void onBackPressed() {
        // For a cancelable dialog the superclass cancels it here, and that reaches onCancel below
        // through the registration made in onCreate.
        super.onBackPressed();
    }

    /**
     * Forwards one cancel to every registered listener in a fixed order: the plain cancel
     * listener, then the two-button listener, then the single-button listener. Each one is skipped
     * when null. Button clicks use dismiss, not cancel, so they never reach this method.
     */
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (cancelListener != null) {
            cancelListener.onCancel(dialogInterface);
        }
        if (buttonListener != null) {
            buttonListener.onCancel();
        }
        if (confirmListener != null) {
            confirmListener.onCancel();
        }
    }

    /**
     * All three Dialog-signature constructors call super and then throw, so a dialog can only come
     * from the constructors below or the create overloads.
     */
    @Deprecated
    public ConfirmDialog(@NonNull Context context) {
        super(context);
        throw new RuntimeException("please call static function createXXX to create dialog");
    }

    @Deprecated
    public ConfirmDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
        throw new RuntimeException("please call static function createXXX to create dialog");
    }

    @Deprecated
    public ConfirmDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        throw new RuntimeException("please call static function createXXX to create dialog");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must go through super, because this class's own setOnCancelListener only stores the
        // listener and would never register the dialog with the framework.
        super.setOnCancelListener(this);

        Context context = getContext();

        if (contentColor == Color.WHITE) {
            contentColor = ContextCompat.getColor(context, R.color.widget_dlg_content_color);
        }

        // The layout has to be inflated before setupButtons, because every findViewById there
        // relies on it.
        setContentView(R.layout.widget_dialog_with_2btn_layout);

        setupButtons();
    }

    /**
     * Stores the caller's listener instead of registering it, so the dialog stays the framework's
     * cancel listener and onCancel calls this listener first.
     */
    @Override
    public void setOnCancelListener(@Nullable OnCancelListener listener) {
        this.cancelListener = listener;
    }

    /**
     * Returns without showing in three cases: the stored context is null, the call is off the UI
     * thread, or the context is an Activity that is already finishing. The last check keeps the
     * dialog's window from being attached to an Activity on its way out.
     */
    @Override
    public void show() {
        if (context != null && getContext() != null) {
            if (UIHandler.isUiThread()) {
                if (context != null && context instanceof Activity) {
                    if (((Activity) context).isFinishing()) {
                        return;
                    }
                }
                super.show();
            }
        }
    }

    /**
     * The only constructor that sets an icon. As in the other constructors, null or empty strings
     * become "" before they are stored.
     */
    public ConfirmDialog(@NonNull Context context, Drawable icon, String title, String content, String leftText, String rightText, boolean showTitle,
                          @Nullable ButtonListener buttonListener) {
        super(context, R.style.WidgetDialog);
        this.context = context;
        this.icon = icon;
        this.buttonMode = DOUBLE_BUTTON;
        this.title = TextUtils.isEmpty(title) ? "" : title;
        this.content = TextUtils.isEmpty(content) ? "" : content;
        this.leftText = TextUtils.isEmpty(leftText) ? "" : leftText;
        this.rightText = TextUtils.isEmpty(rightText) ? "" : rightText;
        this.showTitle = showTitle;
        this.buttonListener = buttonListener;
        // Touches outside the dialog are ignored; the back key can still cancel it.
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * The only constructor that sets showCloseButton, so only dialogs built here or through the
     * matching create overload show the close image.
     */
    public ConfirmDialog(@NonNull Context context, String title, String content, String leftText, String rightText, boolean showTitle,
                          boolean showCloseButton,
                          @Nullable ButtonListener buttonListener) {
        super(context, R.style.WidgetDialog);
        this.context = context;
        this.buttonMode = DOUBLE_BUTTON;
        this.title = TextUtils.isEmpty(title) ? "" : title;
        this.content = TextUtils.isEmpty(content) ? "" : content;
        this.leftText = TextUtils.isEmpty(leftText) ? "" : leftText;
        this.rightText = TextUtils.isEmpty(rightText) ? "" : rightText;
        this.showTitle = showTitle;
        this.showCloseButton = showCloseButton;
        this.buttonListener = buttonListener;
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * Lets the left button leave the dialog open; when false, the caller must dismiss it from
     * onClickLeftButton.
     */
    public ConfirmDialog(@NonNull Context context, String title, String content, String leftText, String rightText, boolean showTitle,
                          @Nullable ButtonListener buttonListener,
                          boolean dismissOnLeftClick) {
        super(context, R.style.WidgetDialog);
        this.context = context;
        this.buttonMode = DOUBLE_BUTTON;
        this.title = TextUtils.isEmpty(title) ? "" : title;
        this.content = TextUtils.isEmpty(content) ? "" : content;
        this.leftText = TextUtils.isEmpty(leftText) ? "" : leftText;
        this.rightText = TextUtils.isEmpty(rightText) ? "" : rightText;
        this.showTitle = showTitle;
        this.dismissOnLeftClick = dismissOnLeftClick;
        this.buttonListener = buttonListener;
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * The single-button constructor, whose button text comes from middleText and whose callbacks
     * go to confirmListener. leftText and rightText stay null.
     */
    public ConfirmDialog(@NonNull Context context, String title, String content, String middleText, boolean showTitle,
                          @Nullable ConfirmListener confirmListener) {
        super(context, R.style.WidgetDialog);
        this.context = context;
        this.buttonMode = SINGLE_BUTTON;
        this.title = TextUtils.isEmpty(title) ? "" : title;
        this.content = TextUtils.isEmpty(content) ? "" : content;
        this.middleText = TextUtils.isEmpty(middleText) ? "" : middleText;
        this.showTitle = showTitle;
        this.confirmListener = confirmListener;
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * @param context
     * @param title           如果为空的，跟没有title的效果一样
     * @param idOfContent     如果为空的，跟没有content的效果一样
     * @param idOfMiddleText  中间button的文字
     * @param confirmListener
     */
    public static ConfirmDialog create(@NonNull Context context, @StringRes int title, @StringRes int idOfContent, @StringRes int idOfMiddleText,
                                       @Nullable ConfirmListener confirmListener) {
        // Each id must be a real string resource, since context.getString throws for an unknown
        // id. A resource whose text is empty gives the same result as no title or content.
        return create(context, getString(context, title),
                getString(context, idOfContent), getString(context, idOfMiddleText), confirmListener);
    }

    /**
     * @param context
     * @param title           如果为空的，跟没有title的效果一样
     * @param idOfContent     如果为空的，跟没有content的效果一样
     * @param confirmListener
     */
    public static ConfirmDialog create(@NonNull Context context, @StringRes int title, @StringRes int idOfContent, @Nullable ConfirmListener confirmListener) {
        // Goes through create2 because the String overload with this shape already means content
        // and middle text; create2 adds the OK label as the middle text.
        return create2(context, getString(context, title), getString(context, idOfContent), confirmListener);
    }

    public static ConfirmDialog create(@NonNull Context context, String content, String middleText, @Nullable ConfirmListener confirmListener) {
        // Builds the dialog with a null title and showTitle false, so the title view keeps what
        // the layout gives it.
        return create(context, null, content, middleText, false, confirmListener);
    }

    /**
     * @param context
     * @param title           如果为空的，跟没有title的效果一样
     * @param content         如果为空的，跟没有content的效果一样
     * @param middleText      中间button的文字
     * @param confirmListener
     */
    public static ConfirmDialog create(@NonNull Context context, String title, String content, String middleText,
                                       @Nullable ConfirmListener confirmListener) {
        // Same as the overload below with showTitle true.
        return create(context, title, content, middleText, true, confirmListener);
    }

    public static ConfirmDialog create(@NonNull Context context, String title, String content, String middleText, boolean showTitle,
                                       @Nullable ConfirmListener confirmListener) {
        return new ConfirmDialog(context, title, content, middleText, showTitle, confirmListener);
    }

    /**
     * @param context
     * @param content         如果为空的，跟没有content的效果一样；中间button的文字为ok
     * @param confirmListener
     */
    public static ConfirmDialog create(@NonNull Context context, String content, @Nullable ConfirmListener confirmListener) {
        // The middle button uses the R.string.widget_ok label, and the call goes through the
        // title-less content/middleText overload.
        return create(context, content, context.getString(R.string.widget_ok), confirmListener);
    }

    /**
     * @param context
     * @param content        如果为空的，跟没有content的效果一样；左边为取消，右边为确定
     * @param buttonListener
     */
    public static ConfirmDialog create(@NonNull Context context, String content, @Nullable ButtonListener buttonListener) {
        // Right button is OK and left is Cancel. The dialog has no title, and the left button also
        // dismisses.
        String rightButtonText = context.getString(R.string.widget_ok);
        String leftButtonText = context.getString(R.string.widget_cancel);
        return create(context, content, leftButtonText, rightButtonText, buttonListener);
    }

    /**
     * @param context
     * @param idOfContent     如果为空的，跟没有content的效果一样；中间button的文字为ok
     * @param confirmListener
     */
    public static ConfirmDialog create(@NonNull Context context, @StringRes int idOfContent, @Nullable ConfirmListener confirmListener) {
        context.getString(R.string.widget_ok);
        // The OK middle label comes from the String overload this delegates to.
        return create(context, getString(context, idOfContent), confirmListener);
    }

    /**
     * @param context
     * @param idOfContent    如果为空的，跟没有content的效果一样
     * @param buttonListener
     */
    public static ConfirmDialog create(@NonNull Context context, @StringRes int idOfContent, @Nullable ButtonListener buttonListener) {
        return create(context, getString(context, idOfContent), buttonListener);
    }

    /**
     * @param context
     * @param idOfContent     如果为空的，跟没有content的效果一样
     * @param idOfLeftButton  左边button的文字
     * @param idOfRightButton 右边button的文字
     * @param buttonListener
     */
    public static ConfirmDialog create(@NonNull Context context, @StringRes int idOfContent, @StringRes int idOfLeftButton, @StringRes int idOfRightButton,
                                       @Nullable ButtonListener buttonListener) {
        return create(context, getString(context, idOfContent),
                getString(context, idOfLeftButton), getString(context, idOfRightButton), buttonListener);
    }

    /**
     * 不显示title的两个按钮弹框
     *
     * @param context
     * @param content        如果为空的，跟没有content的效果一样
     * @param leftText       如果为空的，跟没有leftText的效果一样
     * @param rightText      如果为空的，跟没有rightText的效果一样
     * @param buttonListener
     */
    public static ConfirmDialog create(@NonNull Context context, String content, String leftText, String rightText,
                                       @Nullable ButtonListener buttonListener) {
        // Two-button dialog with showTitle false and dismissOnLeftClick true.
        return create(context, null, content, leftText, rightText, false, buttonListener, true);
    }

    /**
     * @param context
     * @param title           如果为空的，跟没有title的效果一样
     * @param content         如果为空的，跟没有content的效果一样
     * @param idOfLeftButton  左边button的文字
     * @param idOfRightButton 右边button的文字
     * @param buttonListener
     */
    public static ConfirmDialog create(@NonNull Context context, @StringRes int title, @StringRes int content, @StringRes int idOfLeftButton, @StringRes int idOfRightButton,
                                       @Nullable ButtonListener buttonListener) {
        return create(context, getString(context, title), getString(context, content), getString(context, idOfLeftButton), getString(context, idOfRightButton), buttonListener);
    }

    public static ConfirmDialog create(@NonNull Context context, String title, String content, String leftText, String rightText,
                                       @Nullable ButtonListener buttonListener) {
        // Same as the overload above, but with showTitle true.
        return create(context, title, content, leftText, rightText, true, buttonListener, true);
    }

    /**
     * @param context
     * @param title              如果为空的，跟没有title的效果一样
     * @param dismissOnLeftClick 点击左边按钮时是否关闭弹框，true关闭
     * @param buttonListener
     */
    public static ConfirmDialog create(@NonNull Context context, String title, String content, String leftText, String rightText,
                                       @Nullable ButtonListener buttonListener, boolean dismissOnLeftClick) {
        // Same as the overload above, but the caller decides whether the left button dismisses.
        return create(context, title, content, leftText, rightText, true, buttonListener, dismissOnLeftClick);
    }

    /**
     * @param context
     * @param title           如果为空的，跟没有title的效果一样
     * @param showCloseButton 弹框是否有关闭按钮
     * @param buttonListener
     */
    public static ConfirmDialog create(@NonNull Context context, String title, String content, String leftText, String rightText,
                                       boolean showCloseButton, @Nullable ButtonListener buttonListener) {
        // With a close button; dismissOnLeftClick keeps its default of true and no icon is set.
        return new ConfirmDialog(context, title, content, leftText, rightText, true, showCloseButton, buttonListener);
    }

    /**
     * @param context
     * @param title          如果为空的，跟没有title的效果一样
     * @param buttonListener
     */
    public static ConfirmDialog create(@NonNull Context context, String title, String content, @Nullable ButtonListener buttonListener) {
        // Default labels give Cancel on the left and OK on the right, with the title shown.
        String rightButtonText = context.getString(R.string.widget_ok);
        String leftButtonText = context.getString(R.string.widget_cancel);
        return create(context, title, content, leftButtonText, rightButtonText, true, buttonListener, true);
    }

    public static ConfirmDialog create(@NonNull Context context, @StringRes int title, @StringRes int content, @Nullable ButtonListener buttonListener) {
        return create(context, getString(context, title), getString(context, content), buttonListener);
    }

    /**
     * @param context
     * @param title
     * @param content
     * @param leftText
     * @param rightText
     * @param showTitle
     * @param buttonListener
     * @param dismissOnLeftClick 点击左边按钮时是否关闭弹框
     * @return 返回弹框对象
     */
    public static ConfirmDialog create(@NonNull Context context, String title, String content, String leftText, String rightText, boolean showTitle, @Nullable ButtonListener buttonListener, boolean dismissOnLeftClick) {
        // All two-button String overloads without an icon or close button end here.
        return new ConfirmDialog(context, title, content, leftText, rightText, showTitle, buttonListener, dismissOnLeftClick);
    }

    /**
     * @param context
     * @param drawable
     * @param title
     * @param content
     * @param leftText
     * @param rightText
     * @param showTitle
     * @param buttonListener
     * @return 返回弹框对象
     */
    public static ConfirmDialog create(@NonNull Context context, Drawable drawable, String title, String content, String leftText, String rightText, boolean showTitle, @Nullable ButtonListener buttonListener) {
        // The only route that gives the dialog an icon.
        return new ConfirmDialog(context, drawable, title, content, leftText, rightText, showTitle, buttonListener);
    }

    /**
     * Resolves a resource id with the given context; it throws for an id that is not a string
     * resource.
     */
    public static String getString(Context context, @StringRes int resId) {
        return context.getString(resId);
    }

    /**
     * 设置布局宽度、标题内容、图标以及按钮的显示和点击事件
     */
    private void setupButtons() {
        LinearLayout rlRoot = findViewById(R.id.rl_root);
        // Overrides the root's layout width with the value from AppUtils.getDefaultDpPx before any
        // content is bound.
        rlRoot.getLayoutParams().width = AppUtils.getDefaultDpPx(getContext());
        bindTitleAndContent();
        Button btnMiddle = (Button) findViewById(R.id.btn_middle);
        Button btnLeft = (Button) findViewById(R.id.btn_left);
        Button btnRight = (Button) findViewById(R.id.btn_right);

        ImageView imgClose = (ImageView) findViewById(R.id.img_close);
        // The close image shows only for dialogs built with showCloseButton true.
        if (showCloseButton) {
            imgClose.setVisibility(View.VISIBLE);
        } else {
            imgClose.setVisibility(View.GONE);
        }

        ImageView imgIcon = findViewById(R.id.img_icon);
        // Without an icon the image view is set to GONE, so it takes no space in the layout.
        if (icon != null) {
            imgIcon.setVisibility(View.VISIBLE);
            imgIcon.setImageDrawable(icon);
        }else{
            imgIcon.setVisibility(View.GONE);
        }

        // Only SINGLE_BUTTON shows the middle button, and every other mode shows the left/right
        // pair.
        if (buttonMode == SINGLE_BUTTON) {
            btnMiddle.setVisibility(View.VISIBLE);
            btnLeft.setVisibility(View.GONE);
            btnRight.setVisibility(View.GONE);
        } else {
            btnMiddle.setVisibility(View.GONE);
            btnLeft.setVisibility(View.VISIBLE);
            btnRight.setVisibility(View.VISIBLE);
        }
        // Text and click handlers are set on all three buttons, hidden or not. In a two-button
        // dialog middleText is null, and the middle button is GONE anyway.
        btnMiddle.setText(middleText);
        btnMiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, and because this is a dismiss,
                // not a cancel, onCancel listeners are not told.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
        btnLeft.setText(leftText);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With dismissOnLeftClick false the dialog stays up and the listener still runs.
                if (dismissOnLeftClick) {
                    dismiss();
                }

                if (buttonListener != null) {
                    buttonListener.onClickLeftButton();
                }
            }
        });

        btnRight.setText(rightText);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right button always dismisses, then notifies buttonListener.
                dismiss();
                if (buttonListener != null) {
                    buttonListener.onClickRightButton();
                }
            }
        });

        // Closing via the image is a dismiss, so cancel listeners are not called; only
        // closeListener, if one is set, hears about it.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });
    }

    private void bindTitleAndContent() {
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        // With showTitle false the title view is neither set nor hidden here, so it keeps what the
        // layout defines.
        if (showTitle) {
            titleTv.setText(title);
        }

        contentView = (TextView) findViewById(R.id.tv_content);
        contentView.setText(content);
        // contentColor has already gone through the white-to-resource swap in onCreate.
        contentView.setTextColor(contentColor);
    }

    /**
     * Only updates the field, which bindTitleAndContent reads once in onCreate. Unlike the
     * constructors, a null value is stored as is.
     */
    public ConfirmDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Like setTitle, this only affects a dialog that has not been created yet.
     */
    public ConfirmDialog setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * The only way to set closeListener, which only the close image's click handler reads.
     */
    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * Callbacks for the single-button dialog: onConfirm on a middle-button click, onCancel when
     * the dialog is cancelled.
     */
    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Notified after the close image dismisses the dialog.
     */
    public interface CloseListener {
        void close();
    }

    /**
     * 两个按钮的监听
     */
    public interface ButtonListener {
        /**
         * Called after the left click, and after the dismiss when dismissOnLeftClick is true.
         */
        void onClickLeftButton();

        void onClickRightButton();

        /**
         * Called from the dialog's onCancel, after any plain cancel listener.
         */
        void onCancel();
    }

    /**
     * Colours the start of the text up to the first str in #333333, then the first str and the
     * first str1 in red. Other text keeps the TextView's colour. This needs contentView, so call
     * it only after the dialog is created. Example: "Pay 10 by 5pm" with "10" and "5pm" gives
     * index 4 and index 10, so 0..4 is grey, 4..6 is red and 10..13 is red. If either string is
     * missing, indexOf returns -1 and setSpan throws, so the catch shows the plain text.
     */
    public void highlightContent(String text, String str, String str1) {
        // Storing the plain text keeps the content field in step with what is shown, but without
        // the colours.
        this.content = text;
        try {
            int colorRed = text.indexOf(str);
            int colorRed1 = text.indexOf(str1);

            // 通过Spannable设置不同部分的字体颜色
            SpannableStringBuilder s = new SpannableStringBuilder(text);
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, colorRed, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new ForegroundColorSpan(Color.RED), colorRed, colorRed + str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new ForegroundColorSpan(Color.RED), colorRed1, colorRed1 + str1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentView.setText(s);
        } catch (Exception e) {
            contentView.setText(text);
            e.printStackTrace();
        }
    }

    /**
     * Returns null until the dialog has been created.
     */
    public TextView getContentView() {
        return contentView;
    }

    /**
     * Only takes effect before onCreate, because bindTitleAndContent applies the colour once.
     */
    public ConfirmDialog setContentColor(int contentColor) {
        this.contentColor = contentColor;
        return this;
    }

    /**
     * Named differently because create(Context, String, String, ConfirmListener) already treats
     * its strings as content and middle text; here they are title and content, with OK as the
     * middle text and the title shown.
     */
    public static ConfirmDialog create2(@NonNull Context context, String title, String content, @Nullable ConfirmListener confirmListener) {
        return create(context, title, content, context.getString(R.string.widget_ok), confirmListener);
    }
}
