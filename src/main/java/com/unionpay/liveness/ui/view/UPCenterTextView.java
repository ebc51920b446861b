package com.unionpay.liveness.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示实人认证提示的文字
 */
public class UPCenterTextView extends TextView {

    public TextPaint textPaint;
    public StaticLayout layout;


    public UPCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Called on every size change so the layout width follows getWidth() and the text stays
     * centered across it, and on every text change once a size is known.
     */
    private void createLayout() {
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(getTextSize());
        textPaint.setColor(getCurrentTextColor());
        layout = new StaticLayout(getText(), textPaint, getWidth(), Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Assumes onSizeChanged has already built the layout.
        layout.draw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        createLayout();
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (layout != null) {
            createLayout();
        }
    }

}
