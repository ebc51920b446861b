/*
 * Draws a span of text without underline in a chosen colour and forwards taps to whichever
 * listener its constructor was given. The position stored with a ClickSpanListener lets one
 * listener serve several spans in the same text and tell them apart.
 */
package app.widget.span;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * A clickable part of a text (e.g. 《用户协议》 in an agreement line), drawn without underline in
 * the given colour resource (or the text view's link colour) and passing taps on to a listener:
 * either a plain OnClickListener or a ClickSpanListener told which link (by position) was tapped.
 */
public class ClickSpan extends ClickableSpan {

    public interface ClickSpanListener {
        void onSpanClick(int position);
    }

    private final Context context;
    private View.OnClickListener clickListener;
    private ClickSpanListener spanListener;
    /**
     * Zero means no colour resource was given. updateDrawState then falls back to the paint's link
     * colour.
     */
    private int textColorRes;
    private int position;

    public ClickSpan(Context context, View.OnClickListener listener) {
        this.context = context;
        this.clickListener = listener;
    }

    public ClickSpan(Context context, View.OnClickListener listener, int textColorRes) {
        this(context, listener);
        this.textColorRes = textColorRes;
    }

    public ClickSpan(Context context, ClickSpanListener listener, int textColorRes, int position) {
        this.context = context;
        this.spanListener = listener;
        this.textColorRes = textColorRes;
        this.position = position;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // Each constructor sets only one of the two listeners, so a tap reaches at most one of
        // them. The null checks skip the unset one.
        if (clickListener != null) {
            clickListener.onClick(widget);
        }
        if (spanListener != null) {
            spanListener.onSpanClick(position);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(textColorRes != 0 ? ContextCompat.getColor(context, textColorRes) : ds.linkColor);
        // Turning off the underline after setting the colour makes the link look like coloured
        // plain text.
        ds.setUnderlineText(false);
    }
}
