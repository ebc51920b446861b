/*
 * Passes a click on to onDebouncedClick only when more than intervalMillis (default 2000) has
 * elapsed since the last accepted click.
 */
package app.ui;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public int intervalMillis = 2000;  //两次点击的时间间隔，单位毫秒
    public long lastClickTime = 0;

    public DebouncedClickListener() {
    }

    public DebouncedClickListener(int intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // The test is strictly greater-than, so with 2000 a click exactly 2000 ms later is
        // dropped. A dropped click leaves lastClickTime unchanged, and the initial 0 lets the
        // first click through.
        if ((currentTime - lastClickTime) > intervalMillis) {
            lastClickTime = currentTime;
            onDebouncedClick(v);
        }
    }

    public abstract void onDebouncedClick(View v); //没有点击过快会触发这个函数
}
