/*
 * Detects the soft keyboard appearing and disappearing in an Activity by watching the height of
 * the window's visible frame. The constructor registers globalLayoutListener on the decor view's
 * ViewTreeObserver. On each layout pass the listener compares the new visible height with the last
 * recorded one and reports the difference to the listener set through
 * setOnSoftKeyBoardChangeListener. destory must be called to remove the registration when the
 * Activity goes away.
 */
package com.evlevik.xgh.common.util;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBoardUtil {
    public View rootView;//activity的根视图
    /**
     * Last accepted visible height; 0 means no layout has been seen yet.
     */
    public int rootViewVisibleHeight;//纪录根视图的显示高度
    public OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public static interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public SoftKeyBoardUtil(Activity context) {
        rootView = context.getWindow().getDecorView();
        // Field initializers run before the constructor body, so globalLayoutListener is already
        // assigned when it is registered here.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = () -> {
        //获取当前根视图在屏幕上显示的大小
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.height();
        System.out.println("zxy-" + visibleHeight);
        Log.i("zxy--", "rootViewVisibleHeight: " + rootViewVisibleHeight);
        Log.i("zxy--", "visibleHeight" + visibleHeight);
        Log.i("zxy--", "getRootView" + rootView.getRootView().getHeight());
        // The first layout only records the baseline and reports keyBoardShow with a height of 0.
        if (rootViewVisibleHeight == 0) {
            rootViewVisibleHeight = visibleHeight;
            if (onSoftKeyBoardChangeListener != null) {
                onSoftKeyBoardChangeListener.keyBoardShow(visibleHeight - visibleHeight);
            }
            return;
        }


        //根视图显示高度没有变化，可以看作软键盘显示／隐藏状态没有改变
        if (rootViewVisibleHeight == visibleHeight) {
            return;
        }

        //根视图显示高度变小超过50，可以看作软键盘显示了
        if (rootViewVisibleHeight - visibleHeight > 50) {
            if (onSoftKeyBoardChangeListener != null) {
                onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
            }
            rootViewVisibleHeight = visibleHeight;
            return;
        }

        //根视图显示高度变大超过50，可以看作软键盘隐藏了
        if (visibleHeight - rootViewVisibleHeight > 50) {
            if (onSoftKeyBoardChangeListener != null) {
                onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
            }
            rootViewVisibleHeight = visibleHeight;
            return;
        }

    };

    public void destory() {
        if (rootView != null && globalLayoutListener != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }

    }

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }
}
