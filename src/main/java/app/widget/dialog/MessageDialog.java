/*
 * Builds MessageDialog2 instances through static create overloads that fill in defaults: the title
 * flag, auto-dismiss, and button labels read from widget_cancel and widget_ok. One-button forms
 * take a ConfirmListener and two-button forms take a ButtonListener. Every overload ends in one of
 * the two constructors, which pass everything on to MessageDialog2. highlightContent later
 * replaces the shown message with a copy whose matches are marked in red.
 */
package app.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvetro.base.R;

/**
 * The message dialog most screens open through create(...): a title, a message and either one
 * button (ConfirmListener) or a left/right pair (ButtonListener). It is MessageDialog2 with the
 * title always shown; the listener types (ButtonListener, EmptyButtonListener, ConfirmListener,
 * CloseListener) are MessageDialog2's.
 */
public class MessageDialog extends MessageDialog2 {

    /** The single-button callback under the name some callers use. */
    public interface OnButtonClickListener extends ConfirmListener {
    }

    public MessageDialog(@NonNull Context context, String title, String content, String middleText,
                         @Nullable ConfirmListener confirmListener) {
        super(context, title, content, middleText, true, confirmListener);
    }

    public MessageDialog(@NonNull Context context, String title, String content, String leftText, String rightText,
                         boolean showTitle, @Nullable ButtonListener buttonListener, boolean autoDismiss) {
        super(context, title, content, leftText, rightText, showTitle, buttonListener, autoDismiss);
    }

    /** One button labelled middleText; the dialog closes when it is tapped. */
    public static MessageDialog create(@NonNull Context context, String title, String content, String middleText,
                                       @Nullable ConfirmListener confirmListener) {
        return new MessageDialog(context, title, content, middleText, confirmListener);
    }

    /** Left and right buttons; either closes the dialog. */
    public static MessageDialog create(@NonNull Context context, String title, String content, String leftText,
                                       String rightText, @Nullable ButtonListener buttonListener) {
        // Passes showTitle true and autoDismiss true, so this is the eight-argument form with both
        // defaults set.
        return new MessageDialog(context, title, content, leftText, rightText, true, buttonListener, true);
    }

    /** Left and right buttons labelled widget_cancel and widget_ok. */
    public static MessageDialog create(@NonNull Context context, String title, String content,
                                       @Nullable ButtonListener buttonListener) {
        // The labels are read from resources on every call, so they follow the current locale of
        // context. The left button is cancel and the right button is OK.
        return create(context, title, content, context.getString(R.string.widget_cancel),
                context.getString(R.string.widget_ok), buttonListener);
    }

    /**
     * Left and right buttons with the title shown or not; with autoDismiss false the left button
     * leaves the dialog open.
     */
    public static MessageDialog create(@NonNull Context context, String title, String content, String leftText,
                                       String rightText, boolean showTitle, @Nullable ButtonListener buttonListener,
                                       boolean autoDismiss) {
        return new MessageDialog(context, title, content, leftText, rightText, showTitle, buttonListener, autoDismiss);
    }

    /**
     * Shows content with every occurrence of each highlight in red. Call after show(), once the
     * content view exists.
     */
    public void highlightContent(String content, String... highlights) {
        // Stores the raw string in the inherited content field so it matches what is shown. The
        // colour spans exist only on the copy given to the TextView.
        this.content = content;
        SpannableString text = new SpannableString(content);
        for (String highlight : highlights) {
            // Null or empty highlights are skipped. indexOf with an empty string matches at every
            // position, and from + 0 would never advance the loop.
            if (TextUtils.isEmpty(highlight)) {
                continue;
            }
            // Matches are found left to right without overlap. For content "aaaa" and highlight
            // "aa", the spans cover 0–2 and 2–4, never 1–3.
            int from = content.indexOf(highlight);
            while (from >= 0) {
                text.setSpan(new ForegroundColorSpan(Color.RED), from, from + highlight.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                from = content.indexOf(highlight, from + highlight.length());
            }
        }
        contentView.setText(text);
    }

    /** One button labelled widget_ok. */
    public static MessageDialog create2(@NonNull Context context, String title, String content,
                                        @Nullable ConfirmListener confirmListener) {
        // Unlike the create overload that takes middleText, the single button here is labelled
        // from widget_ok, so callers need not supply a label.
        return new MessageDialog(context, title, content, context.getString(R.string.widget_ok), confirmListener);
    }
}
