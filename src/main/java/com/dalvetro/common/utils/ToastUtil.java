/*
 * Shows toasts from any thread. Both show variants drop a null context or an empty message, then
 * hand the work to UIHandler, which runs it at once on the main thread or posts it there. Toasts
 * are built on the application context, so a toast that runs after an activity has closed does not
 * use that activity.
 */
package com.dalvetro.common.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;

import app.util2.AppUtils;

/**
 * Toast 工具类。任何线程都可调用，Toast 总在主线程显示。
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(final Context context, final String msg, final int duration) {
        if (context == null || StringUtil.isEmpty(msg)) {
            return;
        }
        UIHandler.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context.getApplicationContext(), msg, duration).show();
            }
        });
    }

    /**
     * The icon sits above the message, both centred.
     */
    public static void show(final Context context, final String msg, @DrawableRes final int drawableResId, final int duration) {
        if (context == null || StringUtil.isEmpty(msg)) {
            return;
        }
        UIHandler.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Context appContext = context.getApplicationContext();
                LinearLayout layout = new LinearLayout(appContext);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER);
                // Padding is given as 16dp and converted to pixels for the screen's density.
                int padding = AppUtils.dpToPx(appContext, 16);
                layout.setPadding(padding, padding, padding, padding);
                // ARGB black with alpha 0xCC, about 80% opaque, so the content behind shows
                // faintly.
                layout.setBackgroundColor(0xCC000000);
                ImageView icon = new ImageView(appContext);
                icon.setImageResource(drawableResId);
                layout.addView(icon);
                TextView text = new TextView(appContext);
                text.setTextColor(0xFFFFFFFF);
                text.setGravity(Gravity.CENTER);
                text.setText(msg);
                layout.addView(text);
                // The built layout replaces the default toast view, and setGravity centres the
                // whole toast on screen with no offset.
                Toast toast = new Toast(appContext);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(duration);
                toast.setView(layout);
                toast.show();
            }
        });
    }
}
