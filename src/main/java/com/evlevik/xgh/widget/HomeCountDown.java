/*
 * Shows a remaining time as separate hour, minute and second fields and updates it once per second
 * from a Handler created on the constructing thread's looper. startCountDown stores a current and
 * an end timestamp in milliseconds, and restartCountDown runs the tick at once. Each tick then
 * advances currentTime by 1000, formats endTime minus currentTime as HH:MM:SS through
 * formatRemaining and posts itself again. The countdown stops and the view hides when the time
 * reaches zero, when the inputs are invalid, when the host BaseActivity is finishing, or when an
 * exception is thrown. Attaching and detaching remove or re-post the pending tick.
 */
package com.evlevik.xgh.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evlevik.xgh.R;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.StringUtil;

/**
 * Title: 首页倒计时
 */
public class HomeCountDown extends LinearLayout {

    public Context context;
    public Handler handler;
    public Runnable tickRunnable;

    public TextView hourText;
    public TextView minuteText;
    public TextView secondText;

    /**
     * A local clock moved forward 1000 ms per tick, not re-read from the system, so late ticks or
     * time spent detached are not counted.
     */
    public long currentTime;
    public long endTime;

    public int textSize;
    public int textColor;

    /**
     * Caches the last visibility set through setHomeCountDownVisibility; the initial -1 matches no
     * View constant, so the first call always applies.
     */
    public int visibility = -1;

    public HomeCountDown(Context context) {
        super(context);
        initView(context);
    }

    public HomeCountDown(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context,attrs);
        initView(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeCountDown);
        // Position 1 is the text size (default 11 px) and position 0 is the text color (default
        // white).
        textSize = (int) typedArray.getDimension(1,11);
        textColor = typedArray.getColor(0, Color.parseColor("#ffffff"));

        typedArray.recycle();

    }

    public HomeCountDown(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context,attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflated without attaching so the three fields can be looked up first; it is added at
        // the end of initView.
        View countDonwView = LayoutInflater.from(context).inflate(R.layout.layout_time_count_down, this, false);
        hourText = countDonwView.findViewById(R.id.hourTextView);
        minuteText = countDonwView.findViewById(R.id.minextView);
        secondText = countDonwView.findViewById(R.id.secTextView);

        handler = new Handler();

        tickRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Stops ticking once the hosting activity is finishing.
                    if (context instanceof BaseActivity) {
                        if (((BaseActivity) context).isFinishing()) {
                            stopCountDown();
                            return;
                        }
                    }
                    if (currentTime > 0 && endTime > 0) {
                        // The increment comes before formatting, so with current 1,000,000 and end
                        // 1,005,000 the first tick shows 00:00:04, then 03, 02 and 01, and the
                        // next tick gets null and stops.
                        currentTime = currentTime + 1000;
                        String formatCountDownTime = formatRemaining(false, HomeCountDown.this.currentTime, HomeCountDown.this.endTime);
                        if (!StringUtil.isEmpty(formatCountDownTime)) {
                            String[] formatCountDownTimeArray = formatCountDownTime.split(":");
                            // If the split does not yield three parts, the fields are left
                            // unchanged but the tick is still re-posted.
                            if (null != formatCountDownTimeArray && formatCountDownTimeArray.length == 3) {
                                hourText.setText(formatCountDownTimeArray[0]);
                                minuteText.setText(formatCountDownTimeArray[1]);
                                secondText.setText(formatCountDownTimeArray[2]);
                                setHomeCountDownVisibility(View.VISIBLE);
                            }
                            // Re-posting from inside the tick is what keeps the one-second chain
                            // running.
                            handler.postDelayed(this, 1000);
                        } else {
                            stopCountDown();
                        }
                    } else {
                        stopCountDown();
                    }
                } catch (Exception e) {
                    LogUtil.d("HomeCountDown", "run Exception: " + e.getMessage());
                    stopCountDown();
                }
            }
        };
        addView(countDonwView);
    }

    public void startCountDown(long currentTime, long endTime) {
        // Non-positive timestamps hide the view instead of starting.
        if (currentTime <= 0 || endTime <= 0) {
            stopCountDown();
            return;
        }
        try {
            this.currentTime = currentTime;
            this.endTime = endTime;

            restartCountDown();
        } catch (Exception e) {
            stopCountDown();
        }
    }

    public void stopCountDown() {
        // Hides the view as well as cancelling the tick, so every stop path also makes the view
        // GONE.
        setHomeCountDownVisibility(GONE);
        if (handler != null && tickRunnable != null) {
            try {
                handler.removeCallbacks(tickRunnable);
                LogUtil.d("HomeCountDown", "stopHandler");
            } catch (Exception e) {
                LogUtil.d("HomeCountDown", "stopHandler Exception : " + e.getMessage());
            }
        }
    }


    public void restartCountDown() {
        // Sets VISIBLE, then stopCountDown sets GONE, and the immediate tick sets VISIBLE again
        // only if time remains.
        setHomeCountDownVisibility(VISIBLE);

        if (handler != null && tickRunnable != null) {

            // 先移除已排队的回调，再立即执行一次
            try {
                stopCountDown();
                tickRunnable.run();
            }catch (Exception e){
            }

        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only if the last state was VISIBLE and the timestamps are valid, after a
        // one-second delay; removing first avoids a second callback in the chain.
        if (handler != null && tickRunnable != null && this.visibility == VISIBLE
                && currentTime > 0 && endTime > 0) {
            handler.removeCallbacks(tickRunnable);
            handler.postDelayed(tickRunnable, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending tick so it does not run while the view is detached.
        if (handler != null && tickRunnable != null) {
            handler.removeCallbacks(tickRunnable);
        }
        super.onDetachedFromWindow();
    }

    private void setHomeCountDownVisibility(int visibility) {
        // External calls to setVisibility bypass this cache, so the cache can disagree with the
        // real visibility.
        if (visibility == this.visibility){
            return;
        }
        this.visibility = visibility;
        setVisibility(visibility);
    }

    /**
     * Splits the difference into days, hours, minutes and seconds. Without isShowDate, days are
     * folded into hours: 90,061,000 ms is 1 day 1 h 1 min 1 s, giving 25:01:01, or 1天01:01:01 with
     * isShowDate.
     */
    public String formatRemaining(boolean isShowDate, long currentTime, long endTime) {

        StringBuffer sb = new StringBuffer();
        try {
            long diff = endTime - currentTime;
            long day = diff / (24 * 60 * 60 * 1000);
            long hour = (diff % (24 * 60 * 60 * 1000) / (60 * 60 * 1000));
            long min = ((diff % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000) / (60 * 1000));
            long sec = (((diff % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) % (60 * 1000) / 1000);
            if (day >= 1 && isShowDate) {
                sb.append(day + "天");
            }

            if (!isShowDate) {
                hour += day * 24;
            }
            if (hour >= 1) {
                // Hours above 99 show as 99, while minutes and seconds still show their real
                // values.
                if (hour > 99) {
                    sb.append("99:");
                } else {
                    sb.append(hour >= 10 ? hour + ":" : "0" + hour + ":");
                }
            } else {
                sb.append("00" + ":");
            }
            if (min >= 1) {
                sb.append(min >= 10 ? min + ":" : "0" + min + ":");
            } else {
                sb.append("00" + ":");
            }

            if (sec >= 1) {
                sb.append(sec >= 10 ? String.valueOf(sec) : "0" + sec);
            } else {
                sb.append("00");
            }

            // A zero difference returns null, which the tick treats as finished; a negative one,
            // such as -5000, also gives 00:00:00 because each part is below 1.
            if (sb.toString().equals("00:00:00")){
                return null;
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
