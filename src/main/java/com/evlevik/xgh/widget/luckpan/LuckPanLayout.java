/*
 * Draws a prize wheel and spins it to a chosen sector. The constructor turns a string array into
 * sector labels. onDraw paints one sector per label, turned by the current angle, with a fixed
 * pointer on top. rotateTo animates angle with a decelerating ValueAnimator, redraws every frame
 * and reports the index when it stops. angle and rotating are the shared state: every draw reads
 * angle, and rotating refuses a new spin until the current one ends.
 */
package com.evlevik.xgh.widget.luckpan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.evlevik.xgh.R;

/**
 * The lucky wheel: one sector per entry of a "slot~prize" string array (luck_names, six slots),
 * drawn with the prize text ("0" reads as no prize), and a pointer at the top. rotateTo turns the
 * wheel a few full rounds and stops with the given entry under the pointer, then tells the
 * AnimationEndListener which entry that is.
 */
public class LuckPanLayout extends FrameLayout {

    public interface AnimationEndListener {
        void onAnimationEnd(int index);
    }

    /**
     * Whole turns added to the target; since the start is below 360, each spin covers between 1440
     * and 2160 degrees.
     */
    private static final int ROUNDS = 5;

    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF wheelRect = new RectF();
    private String[] labels = new String[0];
    /**
     * Current clockwise rotation in degrees; kept below 360 between spins.
     */
    private float angle;
    /**
     * True while a spin runs; rotateTo ignores calls then.
     */
    private boolean rotating;
    private AnimationEndListener animationEndListener;

    public LuckPanLayout(Context context) {
        this(context, null);
    }

    public LuckPanLayout(Context context, AttributeSet attrs) {
        // Inflation from a layout uses the six-slot array.
        this(context, attrs, R.array.luck_names);
    }

    protected LuckPanLayout(Context context, AttributeSet attrs, int namesArrayRes) {
        super(context, attrs);
        // FrameLayout skips onDraw unless this is cleared.
        setWillNotDraw(false);
        String[] names = context.getResources().getStringArray(namesArrayRes);
        labels = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            // The second "~"-separated part is the prize, so "a~5" gives "5"; a string without "~"
            // is used whole.
            String[] parts = names[i].split("~");
            String prize = parts.length > 1 ? parts[1] : names[i];
            labels[i] = "0".equals(prize) ? "谢谢参与" : prize;
        }
        textPaint.setColor(Color.parseColor("#B3261E"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 14 sp converted to pixels.
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setAnimationEndListener(AnimationEndListener listener) {
        this.animationEndListener = listener;
    }

    /**
     * Turns the wheel so that entry index ends under the top pointer. delayTime sets the pace: the
     * spin lasts delayTime × 40 ms (100 gives 4 s).
     */
    public void rotateTo(final int index, int delayTime) {
        // A spin in progress, an empty wheel or an index outside the labels does nothing, and the
        // listener is not called.
        if (rotating || labels.length == 0 || index < 0 || index >= labels.length) {
            return;
        }
        float sweep = 360f / labels.length;
        // Sector i spans [i*sweep, (i+1)*sweep) clockwise from the top; its middle sits under the
        // pointer when the wheel is turned back by that much.
        float target = 360f - (index * sweep + sweep / 2f);
        // Starting from the angle mod 360 keeps the values small. With six sectors and index 2,
        // sweep is 60, target is 210 and end is 2010.
        float start = angle % 360f;
        float end = ROUNDS * 360f + target;
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        // A delayTime below 1 counts as 1, which gives 40 ms.
        animator.setDuration(Math.max(1, delayTime) * 40L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rotating = false;
                // The angle, for example 2010, is reduced to 210, so the next spin starts from the
                // same visible position.
                angle = angle % 360f;
                if (animationEndListener != null) {
                    animationEndListener.onAnimationEnd(index);
                }
            }
        });
        // Set just before start, so any call arriving during the spin is refused.
        rotating = true;
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = labels.length;
        if (count == 0) {
            return;
        }
        // The wheel is the largest circle that fits the padded area, centred in it.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = size / 2f;
        wheelRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / count;
        canvas.save();
        // The whole wheel turns by angle; the pointer is drawn after restore, so it stays fixed.
        canvas.rotate(angle, cx, cy);
        for (int i = 0; i < count; i++) {
            // Canvas angles start at three o'clock; -90 puts sector 0 at the top.
            float startAngle = -90f + i * sweep;
            // Neighbouring sectors alternate between two colours.
            sectorPaint.setColor(i % 2 == 0 ? Color.parseColor("#FFF4D6") : Color.parseColor("#FFD27A"));
            canvas.drawArc(wheelRect, startAngle, sweep, true, sectorPaint);
            double mid = Math.toRadians(startAngle + sweep / 2f);
            // The text sits at 65% of the radius along the sector's middle line; the given y is
            // the text baseline.
            float tx = (float) (cx + radius * 0.65 * Math.cos(mid));
            float ty = (float) (cy + radius * 0.65 * Math.sin(mid));
            canvas.drawText(labels[i], tx, ty, textPaint);
        }
        canvas.restore();
        // The pointer at the top
        sectorPaint.setColor(Color.parseColor("#B3261E"));
        // A dot on the wheel's top edge; a wheel radius of 200 gives a dot of radius 12.
        canvas.drawCircle(cx, cy - radius, radius / 20f + 2, sectorPaint);
    }
}
