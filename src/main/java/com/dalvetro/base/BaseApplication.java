/*
 * Only takes effect when this class, or a subclass of it, is named as the application in the
 * manifest.
 */
package com.dalvetro.base;

import android.app.Application;
import android.content.Context;

/**
 * Application base: keeps the running instance so code without a Context of its own can reach
 * the application (getInstance / getContext).
 */
public class BaseApplication extends Application {

    /**
     * Set in onCreate; null before the application has been created.
     */
    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Content providers are created before Application.onCreate, so code they run during their
        // own creation sees null here.
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }
}
