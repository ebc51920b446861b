/*
 * Shows a message dialog with either one middle button (single mode, reported through
 * ConfirmListener) or a left and right button pair (double mode, reported through ButtonListener).
 * The static create methods resolve string resources and default labels, then funnel into one of
 * four constructors, which only store the texts (null or empty turned into ""), the mode and the
 * flags. Nothing is drawn until onCreate, which inflates one shared layout, registers the dialog
 * as its own cancel listener and calls bindViews and bindTexts to read the stored fields once. For
 * that reason setTitle, setContent and setContentColor take effect only when called before the
 * dialog is first shown.
 */
package app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

public class MessageDialog2 extends Dialog implements DialogInterface.OnCancelListener {

    /**
     * Single-mode callback: the middle button calls onConfirm after dismissing, and a dialog
     * cancel calls its onCancel.
     */
    public ConfirmListener confirmListener;

    /**
     * Double-mode callback for the left and right buttons, also told about a dialog cancel through
     * its onCancel.
     */
    public ButtonListener buttonListener;

    /**
     * Only the close icon's click calls this listener, and that icon is visible only when
     * showCloseIcon is true.
     */
    public CloseListener closeListener;

    /**
     * Only the icon constructor sets this; bindViews shows img_icon exactly when it is non-null
     * and hides it otherwise.
     */
    public Drawable icon;

    /**
     * The constructors store "" for null or empty values, but setTitle and setContent store what
     * they are given, including null.
     */
    public String title;
    public String content;
    public String middleText;
    public String leftText;
    public String rightText;

    /**
     * When false, bindTexts leaves the title view as the layout defines it; it does not hide the
     * view.
     */
    public boolean showTitle;
    public boolean showCloseIcon;

    /**
     * Null until onCreate runs; kept so setHighlightContent and getContentView can reach the body
     * text after creation.
     */
    public TextView contentView;

    public static final int MODE_SINGLE = 1;
    public static final int MODE_DOUBLE = 2;

    /**
     * Each constructor that does not throw replaces UNSET with MODE_SINGLE or MODE_DOUBLE;
     * bindViews treats any value other than MODE_SINGLE as two buttons.
     */
    public int buttonMode = UNSET;
    public final static int UNSET = -1;

    /**
     * UNSET makes onCreate load widget_dlg_content_color; a value set through setContentColor
     * before the first show is kept.
     */
    public int contentColor = UNSET;
    /**
     * Read only by the left button; the right, middle and close buttons dismiss in every case.
     */
    public boolean autoDismiss = true;

    /**
     * Holds the listener given to the overridden setOnCancelListener; onCancel calls it before the
     * button and confirm listeners.
     */
    public OnCancelListener cancelListener;

    /**
     * onCancel reports a dialog cancel such as a back press, not a button press: the buttons call
     * dismiss, and dismiss does not run cancel listeners.
     */
    public interface ButtonListener {
        void onClickLeftButton();

        void onClickRightButton();

        void onCancel();
    }

    /**
     * No-op ButtonListener; a subclass can override only the callbacks it needs.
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

    /**
     * Called after the dialog is dismissed by the close icon.
     */
    public interface CloseListener {
        void close();
    }

    /**
     * 单个按钮
     *
     * @param context
     * @param title
     * @param content
     * @param middleText
     * @param showTitle
     * @param confirmListener
     */
    public MessageDialog2(@NonNull Context context, String title, String content,
                           String middleText, boolean showTitle, @Nullable ConfirmListener confirmListener) {
        // Sets single mode. leftText and rightText stay null, but bindViews hides those buttons in
        // this mode.
        super(context, R.style.WidgetDialog);
        buttonMode = MODE_SINGLE;
        this.title = TextUtils.isEmpty(title) ? "" : title;
        this.content = TextUtils.isEmpty(content) ? "" : content;
        this.middleText = TextUtils.isEmpty(middleText) ? "" : middleText;
        this.showTitle = showTitle;
        this.confirmListener = confirmListener;
        // A touch outside never closes the dialog. The back key can still cancel it, because
        // Dialog is cancelable by default.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Sets double mode with an icon; showCloseIcon stays false and autoDismiss keeps its default
     * of true.
     */
    public MessageDialog2(@NonNull Context context, Drawable icon, String title, String content,
                           String leftText, String rightText, boolean showTitle, @Nullable ButtonListener buttonListener) {
        super(context, R.style.WidgetDialog);
        this.icon = icon;
        buttonMode = MODE_DOUBLE;
        this.title = TextUtils.isEmpty(title) ? "" : title;
        this.content = TextUtils.isEmpty(content) ? "" : content;
        this.leftText = TextUtils.isEmpty(leftText) ? "" : leftText;
        this.rightText = TextUtils.isEmpty(rightText) ? "" : rightText;
        this.showTitle = showTitle;
        this.buttonListener = buttonListener;
        setCanceledOnTouchOutside(false);
    }

    /**
     * Sets double mode with an optional close icon; icon stays null and autoDismiss stays true.
     */
    public MessageDialog2(@NonNull Context context, String title, String content,
                           String leftText, String rightText, boolean showTitle, boolean showCloseIcon,
                           @Nullable ButtonListener buttonListener) {
        super(context, R.style.WidgetDialog);
        buttonMode = MODE_DOUBLE;
        this.title = TextUtils.isEmpty(title) ? "" : title;
        this.content = TextUtils.isEmpty(content) ? "" : content;
        this.leftText = TextUtils.isEmpty(leftText) ? "" : leftText;
        this.rightText = TextUtils.isEmpty(rightText) ? "" : rightText;
        this.showTitle = showTitle;
        this.showCloseIcon = showCloseIcon;
        this.buttonListener = buttonListener;
        setCanceledOnTouchOutside(false);
    }

    /**
     * 两个按钮，可以控制是否消失
     *
     * @param context
     * @param title
     * @param content
     * @param leftText
     * @param rightText
     * @param showTitle
     * @param buttonListener
     * @param autoDismiss    true 自动消失
     */
    public MessageDialog2(@NonNull Context context, String title, String content,
                           String leftText, String rightText, boolean showTitle,
                           @Nullable ButtonListener buttonListener, boolean autoDismiss) {
        // Sets double mode where autoDismiss false keeps the dialog open after a left click, so
        // the caller must dismiss it.
        super(context, R.style.WidgetDialog);
        buttonMode = MODE_DOUBLE;
        this.title = TextUtils.isEmpty(title) ? "" : title;
        this.content = TextUtils.isEmpty(content) ? "" : content;
        this.leftText = TextUtils.isEmpty(leftText) ? "" : leftText;
        this.rightText = TextUtils.isEmpty(rightText) ? "" : rightText;
        this.showTitle = showTitle;
        this.buttonListener = buttonListener;
        this.autoDismiss = autoDismiss;
        setCanceledOnTouchOutside(false);
    }


    @Override
    public void onBackPressed() {
        // A cancelable dialog is cancelled here, and onCancel notifies the listeners.
        super.onBackPressed();
    }


    /**
     * Runs because onCreate registers this dialog as the cancel listener. It notifies every
     * listener that is non-null, in this order: the external listener, then buttonListener, then
     * confirmListener.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
        if (buttonListener != null) {
            buttonListener.onCancel();
        }
        if (confirmListener != null) {
            confirmListener.onCancel();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls Dialog's own setter directly, because this class overrides setOnCancelListener to
        // only store the listener. Registering in onCreate means a caller's earlier
        // setOnCancelListener call cannot replace the dialog's handler; the caller's listener is
        // still reached through onCancel.
        super.setOnCancelListener(this);
        Context context = getContext();
        // This must run before bindViews, because bindTexts applies contentColor to the content
        // view.
        if (contentColor == UNSET) {
            contentColor = ContextCompat.getColor(context, R.color.widget_dlg_content_color);
        }
        // Both modes use this layout; bindViews decides which buttons are visible.
        setContentView(R.layout.widget_s_dialog_with_2btn_layout);
        bindViews();

    }

    @Override
    public void setOnCancelListener(@Nullable OnCancelListener listener) {
        cancelListener = listener;
    }

    private void bindViews() {
        LinearLayout rlRoot = findViewById(R.id.rl_root);
        // Changes the existing layout params directly during onCreate, before the first layout
        // pass, so the root takes the width from AppUtils.getDefaultDpPx.
        rlRoot.getLayoutParams().width = AppUtils.getDefaultDpPx(getContext());
        // Texts are bound first so contentView is set as soon as possible.
        bindTexts();
        Button middleButton = findViewById(R.id.btn_middle);
        Button leftButton = findViewById(R.id.btn_left);
        Button rightButton = findViewById(R.id.btn_right);
        final ImageView close = findViewById(R.id.img_close);
        if (showCloseIcon) {
            close.setVisibility(View.VISIBLE);
        } else {
            close.setVisibility(View.GONE);
        }
        ImageView iconImage = findViewById(R.id.img_icon);
        if (icon != null) {
            iconImage.setVisibility(View.VISIBLE);
            iconImage.setImageDrawable(icon);
        } else {
            iconImage.setVisibility(View.GONE);
        }
        // Single mode shows only the middle button; every other mode value shows only the left and
        // right pair.
        if (buttonMode == MODE_SINGLE) {
            middleButton.setVisibility(View.VISIBLE);
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
        } else {
            middleButton.setVisibility(View.GONE);
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.VISIBLE);
        }
        // All three labels are set whatever the mode. In double mode middleText is null, and that
        // button is GONE.
        middleButton.setText(middleText);
        middleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before onConfirm runs. dismiss does not trigger
                // onCancel, so a confirm never also reports a cancel.
                MessageDialog2.this.dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
        leftButton.setText(leftText);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When autoDismiss is false, the left button leaves the dialog showing and only
                // calls onClickLeftButton.
                if (autoDismiss) {
                    MessageDialog2.this.dismiss();
                }
                if (buttonListener != null) {
                    buttonListener.onClickLeftButton();
                }
            }
        });
        rightButton.setText(rightText);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right button dismisses whatever autoDismiss is set to.
                MessageDialog2.this.dismiss();
                if (buttonListener != null) {
                    buttonListener.onClickRightButton();
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click always dismisses; closeListener is optional.
                MessageDialog2.this.dismiss();
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });

    }

    private void bindTexts() {
        TextView titleTv = findViewById(R.id.tv_title);
        // The title text is written only when showTitle is true.
        if (showTitle) {
            titleTv.setText(title);
        }
        contentView = findViewById(R.id.tv_content);
        contentView.setText(content);
        // Text color comes from contentColor, already resolved in onCreate if it was UNSET.
        contentView.setTextColor(contentColor);
    }


    /**
     * No-op ConfirmListener; a subclass can override only onConfirm or onCancel.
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
     * Used only in single mode: onConfirm for the middle button, onCancel for a dialog cancel.
     */
    public interface ConfirmListener {

        public void onConfirm();

        public void onCancel();
    }

    /**
     * Stores the text unchanged (null stays null), for chaining. After onCreate the visible text
     * does not change; use setHighlightContent or getContentView for that.
     */
    public MessageDialog2 setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * Shows the content with {@code highlight} in red, assuming it starts at index 6 of the content.
     */
    public void setHighlightContent(String content, String highlight) {
        // Needs contentView, so it must be called after onCreate, and content must be at least 6 +
        // highlight.length() long or setSpan throws. Example: a 20-character content with a
        // 3-character highlight gets the fixed color on 0–6, red on 6–9 and the fixed color on
        // 9–20.
        this.content = content;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        int index = 6;
        // These spans override the view's contentColor for the ranges they cover.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#151515")), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), index, index + highlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#151515")), index + highlight.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(spannableStringBuilder);
    }

    /**
     * Has no visible effect unless showCloseIcon was set, because the close icon is otherwise
     * GONE.
     */
    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * Stores the title unchanged and returns this; it is read only when bindTexts runs, and only
     * shown if showTitle is true.
     */
    public MessageDialog2 setTitle(String title) {
        this.title = title;
        return this;
    }


    /**
     * Chain: the OK label goes to createConfirmWithButton, then createConfirmFull with a null
     * title and showTitle false, then the single-mode constructor, which stores the title as "".
     */
    public static MessageDialog2 createConfirm(@NonNull Context context, String content, @Nullable ConfirmListener confirmListener) {
        String middleText = context.getString(R.string.widget_ok);
        return createConfirmWithButton(context, content, middleText, confirmListener);
    }


    /**
     * Resolves the content resource and hands it to createConfirm, which looks up the OK label
     * itself.
     */
    public static MessageDialog2 createConfirmRes(@NonNull Context context,
                                                  @StringRes int content, @Nullable ConfirmListener confirmListener) {
        String middleText = context.getString(R.string.widget_ok);
        return createConfirm(context, getString(context, content), confirmListener);
    }

    /**
     * Uses the OK label and goes through createConfirmWithThreeTexts, which sets showTitle true.
     */
    public static MessageDialog2 createConfirmWithTitle(@NonNull Context context,
                                                        String title, String content, @Nullable ConfirmListener confirmListener) {
        String middleText = context.getString(R.string.widget_ok);
        return createConfirmWithThreeTexts(context, title, content, middleText, confirmListener);
    }

    public static MessageDialog2 createConfirmResWithTitle(@NonNull Context context, @StringRes int titleRes,
                                                           @StringRes int contentRes,
                                                           @Nullable ConfirmListener confirmListener) {
        // Both resources are resolved first; an invalid id throws from Context.getString.
        return createConfirmWithTitle(context, getString(context, titleRes), getString(context, contentRes), confirmListener);
    }

    /**
     * The title is null and hidden; only content and the custom middle label are shown.
     */
    public static MessageDialog2 createConfirmWithButton(@NonNull Context context, String content, String middleText,
                                                         @Nullable ConfirmListener confirmListener) {
        boolean showTitle = false;
        return createConfirmFull(context, null, content, middleText, showTitle, confirmListener);
    }

    public static MessageDialog2 createConfirmResWithThreeTexts(@NonNull Context context, @StringRes int titleRes,
                                                                @StringRes int contentRes,
                                                                @StringRes int middleTextId,
                                                                @Nullable ConfirmListener confirmListener) {
        return createConfirmWithThreeTexts(context, getString(context, titleRes), getString(context, contentRes),
                getString(context, middleTextId), confirmListener);
    }

    /**
     * Same as createConfirmFull with showTitle fixed to true.
     */
    public static MessageDialog2 createConfirmWithThreeTexts(@NonNull Context context, String title, String content,
                                                             String middleText, @Nullable ConfirmListener confirmListener) {
        return createConfirmFull(context, title, content, middleText, true, confirmListener);
    }

    /**
     * Every confirm factory ends here; it is the only one that calls the single-mode constructor.
     */
    public static MessageDialog2 createConfirmFull(@NonNull Context context, String title, String content,
                                                   String middleText, boolean showTitle,
                                                   @Nullable ConfirmListener confirmListener) {
        MessageDialog2 messageDialog = new MessageDialog2(context, title, content, middleText, showTitle,
                confirmListener);
        return messageDialog;
    }


    /**
     * The title argument becomes the body text through createWithLabels. The labels are the
     * widget_cancel string on the left and widget_ok on the right.
     */
    public static MessageDialog2 createTwoButtons(@NonNull Context context, String title, @Nullable ButtonListener buttonListener) {
        String leftText = context.getString(R.string.widget_cancel);
        String rightText = context.getString(R.string.widget_ok);
        return createWithLabels(context, title, leftText, rightText, buttonListener);
    }

    public static MessageDialog2 createTwoButtonsRes(@NonNull Context context, @StringRes int title, @Nullable ButtonListener buttonListener) {
        return createTwoButtons(context, getString(context, title), buttonListener);
    }

    /**
     * The title argument is passed on as subTitle, so it fills the content view, while the real
     * title is null and not shown. Example: createWithLabels(ctx, "Delete?", "No", "Yes", l) shows
     * "Delete?" as the body. autoDismiss is true.
     */
    public static MessageDialog2 createWithLabels(@NonNull Context context, String title, String leftText, String rightText,
                                                  @Nullable ButtonListener buttonListener) {
        String titleTxt = null;
        boolean showTitle = false;
        return createWithAllOptions(context, titleTxt, title, leftText, rightText, showTitle, buttonListener, true);
    }

    public static MessageDialog2 createWithLabelsRes(@NonNull Context context, @StringRes int title,
                                                     @StringRes int leftText, @StringRes int rightText,
                                                     @Nullable ButtonListener buttonListener) {
        return createWithLabels(context, getString(context, title), getString(context, leftText), getString(context, rightText)
                , buttonListener);
    }

    /**
     * Shows both the title and the subTitle body, with default cancel and OK labels, and
     * autoDismiss true.
     */
    public static MessageDialog2 createWithTwoLabels(@NonNull Context context, String title, String subTitle,
                                                     @Nullable ButtonListener buttonListener) {
        String leftText = context.getString(R.string.widget_cancel);
        String rightText = context.getString(R.string.widget_ok);
        boolean showTitle = true;
        return createWithAllOptions(context, title, subTitle, leftText, rightText, showTitle, buttonListener, true);
    }

    public static MessageDialog2 createWithTwoLabelsRes(@NonNull Context context, @StringRes int title,
                                                        @StringRes int subTitle,
                                                        @Nullable ButtonListener buttonListener) {
        return createWithTwoLabels(context, getString(context, title), getString(context, subTitle), buttonListener);
    }

    /**
     * Resolves all four resources, then delegates to createWithFourLabels.
     */
    public static MessageDialog2 createWithFourLabelsRes(@NonNull Context context, @StringRes int title,
                                                         @StringRes int subTitle,
                                                         @StringRes int leftText,
                                                         @StringRes int rightText,
                                                         @Nullable ButtonListener buttonListener) {
        return createWithFourLabels(context, getString(context, title), getString(context, subTitle), getString(context, leftText)
                , getString(context, rightText)
                , buttonListener);
    }

    /**
     * Same as createWithFourLabelsFlag with autoDismiss true.
     */
    public static MessageDialog2 createWithFourLabels(@NonNull Context context, String title, String subTitle, String leftText, String rightText,
                                                      @Nullable ButtonListener buttonListener) {
        return createWithFourLabelsFlag(context, title, subTitle, leftText, rightText, buttonListener, true);
    }

    /**
     * Shows the title and passes the caller's autoDismiss through to createWithAllOptions.
     */
    public static MessageDialog2 createWithFourLabelsFlag(@NonNull Context context, String title, String subTitle,
                                                          String leftText, String rightText,
                                                          @Nullable ButtonListener buttonListener, boolean autoDismiss) {
        boolean showTitle = true;
        return createWithAllOptions(context, title, subTitle, leftText, rightText, showTitle, buttonListener, autoDismiss);
    }

    /**
     * The only factory that uses the close-icon constructor; autoDismiss stays true and no icon is
     * set.
     */
    public static MessageDialog2 createWithFourLabelsFull(@NonNull Context context, String title, String subTitle,
                                                          String leftText, String rightText, boolean showCloseIcon,
                                                          @Nullable ButtonListener buttonListener) {
        boolean showTitle = true;
        return new MessageDialog2(context, title, subTitle, leftText, rightText, showTitle,
                showCloseIcon, buttonListener);
    }

    /**
     * createWithLabels, createWithTwoLabels and the four-label factories end here; it calls the
     * autoDismiss constructor.
     */
    public static MessageDialog2 createWithAllOptions(@NonNull Context context, String title, String subTitle,
                                                      String leftText, String rightText, boolean showTitle,
                                                      @Nullable ButtonListener buttonListener, boolean autoDismiss) {
        MessageDialog2 messageDialog = new MessageDialog2(context, title, subTitle, leftText, rightText,
                showTitle, buttonListener, autoDismiss);
        return messageDialog;
    }

    /**
     * Builds a double-mode dialog with an icon; a null icon just leaves img_icon hidden.
     */
    public static MessageDialog2 createWithIcon(@NonNull Context context, Drawable icon, String title,
                                                String subTitle,
                                                String leftText, String rightText, boolean showTitle,
                                                @Nullable ButtonListener buttonListener) {
        MessageDialog2 messageDialog = new MessageDialog2(context, icon, title, subTitle, leftText, rightText,
                showTitle, buttonListener);
        return messageDialog;
    }

    /**
     * Takes a color value, not a resource id. It must be called before the first show, because
     * bindTexts applies it only once.
     */
    public MessageDialog2 setContentColor(int col) {
        contentColor = col;
        return this;
    }

    /**
     * Returns null until the dialog has been created.
     */
    public TextView getContentView() {
        return contentView;
    }

    /**
     * Resolves a string resource through the given context; an unknown id throws
     * Resources.NotFoundException.
     */
    public static String getString(Context context, @StringRes int res) {
        return context.getString(res);
    }

    /**
     * The three constructors marked deprecated call super and then always throw; only the
     * parameterized constructors used by the factories can build an instance.
     */
    @Deprecated
    public MessageDialog2(@NonNull Context context) {
        super(context);
        throw new RuntimeException("please call static function createXXX to create dialog");
    }

    @Deprecated
    public MessageDialog2(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        throw new RuntimeException("please call static function createXXX to create dialog");
    }

    @Deprecated
    public MessageDialog2(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener listener) {
        super(context, cancelable, listener);
        throw new RuntimeException("please call static function createXXX to create dialog");
    }

}
