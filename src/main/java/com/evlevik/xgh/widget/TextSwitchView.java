/*
 * Cycles through a list of strings every three seconds and hands each current string to a
 * listener; the view does not set any text itself. setTexts stops any running cycle, stores the
 * list and reports index 0 at once, but it schedules nothing, so start must follow it before the
 * cycle begins. Each run of the runnable advances the index with wrap-around, reports the new
 * string and posts itself again. stop and detaching from the window end the chain by clearing
 * running and removing the pending post.
 */
package com.evlevik.xgh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;

import com.evlevik.xgh.R;

import java.util.List;

public class TextSwitchView extends TextSwitcher {
    public static final int INTERVAL_MILLIS = 3000;
    public List<String> texts;
    public boolean running = false;
    public Context context;
    /**
     * 当前正在显示的文本位置
     */
    public int currentIndex = -1;
    public OnUpdateTextListener updateListener;

    /**
     * Reposts itself only while running is true and the list is non-empty, so clearing running or
     * emptying the list ends the chain after the current step.
     */
    public final Runnable switchRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d("TextSwitchView", "Runnable");
            if (texts != null && texts.size() > 0 && running) {
                currentIndex = computeNextIndex();
                notifyCurrentText();
                postDelayed(switchRunnable, INTERVAL_MILLIS);
            }
        }
    };

    public TextSwitchView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public TextSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }


    @Override
    public void onDetachedFromWindow() {
        Log.d("TextSwitchView", "onDetachedFromWindow");
        super.onDetachedFromWindow();
        // Removes the pending post so the runnable never fires for a view that has left the
        // window.
        stop();
    }

    public interface OnUpdateTextListener {
        void onTextChanged(String text);
    }

    public void setOnUpdateTextListener(OnUpdateTextListener listener) {
        updateListener = listener;
    }

    private void notifyCurrentText() {
        // Skips the -1 starting index and any index past the end of the list.
        if (currentIndex > -1 && texts.size() > currentIndex) {
            if (updateListener != null) {
                updateListener.onTextChanged(texts.get(currentIndex));
            }
        }
    }

    public void setTexts(List<String> texts) {
        // Stopping first cancels a post that is already scheduled, so it cannot step through the
        // new list early.
        stop();

        this.texts = texts;
        if (texts != null && texts.size() > 0) {
            running = true;
            currentIndex = 0;
            notifyCurrentText();
        } else {
            running = false;
        }
    }

    private void initAnimations() {
        this.setInAnimation(AnimationUtils.loadAnimation(context,
                R.anim.flipper_home_in));
        this.setOutAnimation(AnimationUtils.loadAnimation(context,
                R.anim.flipper_home_out));
    }

    private void init() {
        initAnimations();
    }

    /**
     * 下一个文本位置，到末尾后回到开头
     */
    private int computeNextIndex() {
        // With three texts and currentIndex 2, delta is 3, which is greater than 2, so the result
        // is 3 - 3 = 0. With a null or empty list the result is -1, which notifyCurrentText
        // ignores.
        int delta = -1;
        if (texts != null && texts.size() > 0) {
            delta = currentIndex + 1;

            return delta > texts.size() - 1 ? delta - texts.size() : delta;
        }
        return delta;
    }

    public void stop() {
        running = false;
        removeCallbacks(switchRunnable);
    }

    public void start() {
        if (texts != null && texts.size() > 0) {
            // Removing before posting keeps repeated start calls from running two chains, which
            // would step twice per interval.
            removeCallbacks(switchRunnable);
            running = true;
            postDelayed(switchRunnable, INTERVAL_MILLIS);
        }
    }
}
