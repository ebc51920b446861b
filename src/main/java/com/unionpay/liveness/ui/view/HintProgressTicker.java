/*
 * A self-rescheduling ticker that raises progress by 0.05 every 50 ms through a Handler and
 * reports each step to the listener. Once progress passes maxProgress it pauses and calls
 * onFinish. startAnimation restarts from zero, pause and stop both cancel pending ticks, and
 * setActive(false) continues from the current progress only when the ticker was cancelled.
 */
package com.unionpay.liveness.ui.view;

import android.os.Handler;

public class HintProgressTicker implements Runnable {

    /**
     * Handler() binds to the looper of the creating thread, so the ticker must be built on a
     * thread that has one.
     */
    public Handler handler = new Handler();
    public float progress;
    public boolean cancelled;

    public ProgressListener listener;

    //最大进度的控制，当进度大于该数值的时候，动画会自动停止
    public int  maxProgress = 9;

    public void stop(){
        cancelled = true;
        handler.removeCallbacksAndMessages(null);
    }
    public void startAnimation(){
        setActive(true);
    }

    public void pause(){
        cancelled = true;
        handler.removeCallbacksAndMessages(null);
    }

    public void resume(){
        cancelled = false;
    }

    private void restart(){
        resume();
        progress = 0f;
        handler.removeCallbacksAndMessages(null);
        handler.post(this);
    }

    @Override
    public void run() {
        if(cancelled){
            return;
        }

        // With maxProgress 9 and steps of 0.05, about 181 ticks (roughly 9 seconds) run before
        // this branch ends the animation.
        if(progress>maxProgress){
            onAnimationEnd();
            return;
        }
        handler.postDelayed(this, 50);
        progress += .05f;
        if(listener!=null) listener.onProgress(progress);
    }

    public void setActive(boolean active) {
        if(active){
           restart();
        }else {
            // A running ticker is left alone, so a second tick chain is never started.
            if(!cancelled){
                return;
            }
            cancelled = false;
            if(progress>maxProgress){
                onAnimationEnd();
            }else {
                handler.removeCallbacksAndMessages(null);
                handler.post(this);
            }
        }
    }
    private void onAnimationEnd(){
        pause();
        if(listener!=null) listener.onFinish();
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public interface ProgressListener {
        void onFinish();
        void onProgress(float progress);
    }
}
