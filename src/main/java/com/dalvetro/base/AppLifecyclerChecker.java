/*
 * Keeps a static foreground flag that the two annotated callbacks set and clear, and it only
 * changes once this observer is added to a Lifecycle. The flag starts false, so code that reads it
 * before the first ON_START sees the app as in the background.
 */
package com.dalvetro.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.dalvetro.common.utils.LogUtil;

/**
 * Observes the process lifecycle (ProcessLifecycleOwner) and records whether the app is in the
 * foreground: ON_START when the first activity becomes visible, ON_STOP when the last one stops.
 */
public class AppLifecyclerChecker implements LifecycleObserver {

    public static final String TAG = "AppLifecyclerChecker";

    /**
     * True while some activity of the app is visible.
     */
    public static boolean isForeground = false;

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForeground() {
        isForeground = true;
        LogUtil.d(TAG, "app进入前台");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackground() {
        isForeground = false;
        LogUtil.d(TAG, "app进入后台");
    }
}
