/*
 * A SurfaceView that clips everything it draws to a circle whose diameter is the measured width.
 * The circle is anchored at the top-left, so it fills the top viewWidth square. onMeasure records
 * the width straight from the measure spec, and draw builds the circular path and clips before
 * delegating. onSizeChanged forwards the screen size, not the view size, to the superclass, and
 * the static helpers read pixel sizes from the default display.
 */
package com.unionpay.liveness.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

/**
 * 自定义的surfaceView,重写draw方法,使得具有类似CircleCrop的效果
 */
public class UPCircleSurfaceView extends SurfaceView {
    public int viewWidth;

    public UPCircleSurfaceView(Context context) {
        super(context);
    }

    public UPCircleSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UPCircleSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //记录测量宽度，作为圆形裁剪的直径
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The sizes are taken from the specs regardless of mode, so wrap_content receives the
        // parent's full available size.
        int w = View.MeasureSpec.getSize(widthMeasureSpec);
        int h = View.MeasureSpec.getSize(heightMeasureSpec);
        viewWidth = w;
        setMeasuredDimension(w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        Path path = new Path();
        // Integer division applies here, so a width of 801 gives a centre of (400, 400) and a
        // radius of 400.
        path.addCircle(viewWidth / 2, viewWidth / 2, viewWidth / 2, Path.Direction.CCW);
        // From API 28, clipPath with Region.Op.REPLACE throws for apps targeting that level, so
        // the plain intersecting clip is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            canvas.clipPath(path);
        } else {
            canvas.clipPath(path, Region.Op.REPLACE);
        }
        super.draw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }



    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        int screenWidth = getScreenWidth(getContext());
        int screenHeight = getScreenHeight(getContext());
        Log.d("screenWidth",Integer.toString(screenWidth));
        Log.d("screenHeight",Integer.toString(screenHeight));
        // The superclass receives the screen dimensions in place of w and h, while the old sizes
        // pass through unchanged.
        super.onSizeChanged(screenWidth, screenHeight, oldw, oldh);
    }


}
