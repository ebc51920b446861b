/*
 * Fills the top part of a 236 dp circle in the hint background colour. The circle is centred
 * horizontally, with its top 182 dp below the view's top, and only the segment cut between 210 and
 * 330 degrees is painted. setColor changes the paint for later draws.
 */
package com.unionpay.liveness.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.unionpay.liveness.R;
import com.unionpay.liveness.common.DensityUtils;

/**
 * 圆弧背景的view
 */
public class UPArcHintBg extends View {
    public Context context;//上下文
    public int strokeWidth = 3;//默认的划线宽
    public Paint paint;

    public UPArcHintBg(Context context) {
        this(context, null);
        this.context = context;
    }

    public UPArcHintBg(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public UPArcHintBg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.liveness_hint_bg));
    }

    @Override
    public void onDraw(Canvas canvas) {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);//设置画笔的宽度
        // This is the left edge of the 236 dp bounding square. For example, if dp2px yields 708
        // px, a 1080 px wide view gives 540 - 354 = 186.
        float startLatitute = getWidth() / 2 - DensityUtils.dp2px(context, 236) / 2;//参考矩形的左边界
        float spaceTop = DensityUtils.dp2px(context, 182);

        //设置绘制圆弧的参考矩形范围
        RectF rectF = new RectF(startLatitute, spaceTop, DensityUtils.dp2px(context, 236) + startLatitute,
                DensityUtils.dp2px(context, 236) + spaceTop);
        // Angles run clockwise from 3 o'clock, so 210 to 330 degrees spans the top. With useCenter
        // false and FILL style, the region between the arc and its chord is painted.
        canvas.drawArc(rectF, 210f, 120f, false, paint);//绘制上方圆弧
    }

    /**
     * No invalidate is issued here, so the new colour appears on the next redraw.
     */
    public void setColor(int color){
        if(paint!=null){
            paint.setColor(color);
        }


    }
}
