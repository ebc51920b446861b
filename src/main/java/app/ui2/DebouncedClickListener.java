/*
 * Click listener that drops clicks arriving within minInterval milliseconds of the last accepted
 * one and passes the rest to onDebouncedClick.
 */
package app.ui2;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public int minInterval = 1000;
    public long lastClickTime = 0;

    public DebouncedClickListener() {
    }

    public DebouncedClickListener(int minInterval) {
        this.minInterval = minInterval;
    }
    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // The comparison is strict: with 1000 ms, a click exactly 1000 ms after the last accepted
        // one is ignored. The first click always passes, because lastClickTime starts at 0.
        if ((currentTime - lastClickTime) > minInterval) {
            lastClickTime = currentTime;
            onDebouncedClick(v);
        }
    }

    public abstract void onDebouncedClick(View v);
}
