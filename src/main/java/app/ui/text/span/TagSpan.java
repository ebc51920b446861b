/*
 * A ReplacementSpan whose getSize and draw follow one rule: the width is the text measured at the
 * tag's own size plus padding on both sides, and draw fills that width. Both work on a copy of the
 * line's paint set to the tag text size. Sizes come from the system display metrics, not the
 * view's, and are fixed when the span is built.
 */
package app.ui.text.span;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

import androidx.annotation.NonNull;

/**
 * Draws the spanned text as a small tag: a rounded box filled with bgColor and outlined in
 * borderColor, holding the text in textColor at textSizeSp, centred on the line.
 */
public class TagSpan extends ReplacementSpan {

    public final int textColor;
    public final int bgColor;
    public final int borderColor;
    public final float textSize;
    public final float padding;
    public final float radius;
    public final float strokeWidth;

    public TagSpan(int textColor, int bgColor, int borderColor, int textSizeSp) {
        this.textColor = textColor;
        this.bgColor = bgColor;
        this.borderColor = borderColor;
        this.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, Resources.getSystem().getDisplayMetrics());
        this.padding = dp(4);
        this.radius = dp(2);
        this.strokeWidth = dp(0.5f);
    }

    public static float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().getDisplayMetrics());
    }

    public Paint tagPaint(Paint paint) {
        // A copy, so the style and colour changes made in draw never reach the paint that the rest
        // of the line uses.
        Paint tagPaint = new Paint(paint);
        tagPaint.setTextSize(textSize);
        return tagPaint;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is left unchanged, so the line keeps the height of the surrounding text. E.g. text 20
        // px wide at density 2 gives 20 + 2 × 8 = 36.
        return Math.round(tagPaint(paint).measureText(text, start, end) + padding * 2);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {
        Paint tagPaint = tagPaint(paint);
        Paint.FontMetrics metrics = tagPaint.getFontMetrics();
        float textWidth = tagPaint.measureText(text, start, end);
        float textHeight = metrics.descent - metrics.ascent;
        float centerY = (top + bottom) / 2f;
        // Inset by the stroke width on both sides so that the outline stays inside the width
        // getSize reported. The height is descent minus ascent, centred between top and bottom.
        RectF box = new RectF(x + strokeWidth, centerY - textHeight / 2f,
                x + textWidth + padding * 2 - strokeWidth, centerY + textHeight / 2f);

        tagPaint.setStyle(Paint.Style.FILL);
        tagPaint.setColor(bgColor);
        canvas.drawRoundRect(box, radius, radius, tagPaint);

        // The outline is drawn after the fill so that the fill does not cover it.
        tagPaint.setStyle(Paint.Style.STROKE);
        tagPaint.setStrokeWidth(strokeWidth);
        tagPaint.setColor(borderColor);
        canvas.drawRoundRect(box, radius, radius, tagPaint);

        tagPaint.setStyle(Paint.Style.FILL);
        tagPaint.setColor(textColor);
        // A baseline at centerY minus half of ascent plus descent centres the glyphs: an ascent of
        // -20 and a descent of 5 put it 7.5 px below the centre.
        canvas.drawText(text, start, end, x + padding, centerY - (metrics.ascent + metrics.descent) / 2f, tagPaint);
    }
}
