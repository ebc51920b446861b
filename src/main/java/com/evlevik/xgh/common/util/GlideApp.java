/*
 * Static facade over Glide: the private constructor blocks instances, and each method forwards its
 * context straight to Glide, so callers get the same objects a direct Glide call would return.
 */
package com.evlevik.xgh.common.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;

/**
 * Entry point for image loading, written by hand in place of the class Glide's annotation
 * processor would generate (the build runs no annotation processor). Each member hands over to
 * the same member of {@link Glide}.
 */
public final class GlideApp {

    private GlideApp() {
    }

    /**
     * Glide's disk cache directory for images.
     */
    @NonNull
    public static File getPhotoCacheDir(@NonNull Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    @NonNull
    public static Glide get(@NonNull Context context) {
        return Glide.get(context);
    }

    @NonNull
    public static RequestManager with(@NonNull Context context) {
        return Glide.with(context);
    }
}
