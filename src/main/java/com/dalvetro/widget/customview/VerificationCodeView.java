/*
 * Shows a numeric code entry as a row of BOX_COUNT square boxes drawn entirely in onDraw, while
 * the EditText underneath still owns the text, keyboard and input filtering. The constructor caps
 * the length and hides the widget's own text, cursor and background; onDraw then reads getText()
 * on every frame, sizes and centres the boxes, and draws each typed digit in its own box.
 */
package com.dalvetro.widget.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input for an SMS code: a row of boxes, one digit each. It is an EditText (digits only, at most
 * one character per box), so the typed code is read with getText(); the box for the next digit
 * is outlined in the accent colour.
 */
public class VerificationCodeView extends AppCompatEditText {
    private static final int BOX_COUNT = 6;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private final float gap;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        gap = 8 * density;
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The LengthFilter drops input past BOX_COUNT characters, so the text never has more
        // characters than there are boxes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(BOX_COUNT)});
        setCursorVisible(false);
        setBackground(null);
        setTextColor(Color.TRANSPARENT);
        setMinHeight((int) (48 * density));
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        textPaint.setColor(Color.parseColor("#222222"));
        textPaint.setTextSize(22 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        Editable text = getText();
        String code = text == null ? "" : text.toString();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Box side is the smaller of the width share and the content height; e.g. 600px wide at
        // density 2 (gap 16): (600 - 5*16)/6 ≈ 86.7px, used when the content height is at least
        // that.
        float size = Math.min((width - gap * (BOX_COUNT - 1)) / BOX_COUNT,
                getHeight() - getPaddingTop() - getPaddingBottom());
        float total = size * BOX_COUNT + gap * (BOX_COUNT - 1);
        // Adding getScrollX keeps the boxes fixed on screen if the EditText scrolls its text
        // horizontally.
        float left = getPaddingLeft() + (width - total) / 2f + getScrollX();
        float top = (getHeight() - size) / 2f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < BOX_COUNT; i++) {
            box.set(left, top, left + size, top + size);
            // Only the box at index code.length() gets the highlight colour, so once all six
            // digits are typed no box is highlighted.
            boxPaint.setColor(i == code.length() ? Color.parseColor("#D8332B") : Color.parseColor("#CCCCCC"));
            canvas.drawRoundRect(box, 4, 4, boxPaint);
            if (i < code.length()) {
                // Shifting by half of ascent plus descent centres the glyph vertically in the box
                // instead of resting its baseline on the centre line.
                float baseline = box.centerY() - (fm.ascent + fm.descent) / 2f;
                canvas.drawText(String.valueOf(code.charAt(i)), box.centerX(), baseline, textPaint);
            }
            left += size + gap;
        }
    }
}
