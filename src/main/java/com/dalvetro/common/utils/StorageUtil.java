/*
 * Resolves the app's storage locations: cache subfolders under cacheDir, a config folder under the
 * private files directory, and a download folder. Only getDefaultDownLoadPath reads the context
 * stored by init; the others take a Context and only build paths, without creating the folders.
 */
package com.dalvetro.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 存储路径
 */
public class StorageUtil {

    /**
     * Application context set by init; getDefaultDownLoadPath throws NullPointerException if init
     * has not run.
     */
    public static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static boolean isExistSDCard() {
        // Only MEDIA_MOUNTED counts, so storage mounted read-only is reported as absent.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 外部存储根目录的绝对路径
     */
    public static String getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * The OkHttp response cache directory (OkHttpSingleton keeps its cache in cacheDir/http).
     */
    public static File getHttpCacheDir(Context context) {
        return new File(context.getCacheDir(), "http");
    }

    /**
     * Glide's disk cache directory, the one Glide.getPhotoCacheDir also names.
     */
    public static File getImageCacheDir(Context context) {
        return new File(context.getCacheDir(), "image_manager_disk_cache");
    }

    /**
     * 配置文件目录（用户信息等），在应用私有目录下
     */
    public static String getConfigAppPath(Context context) {
        return new File(context.getFilesDir(), "config").getAbsolutePath();
    }

    /**
     * 默认下载目录：应用的外部 Download 目录，外部存储不可用时为私有目录下的 download。
     * Ends with a separator, since callers append the file name directly. Needs init first.
     */
    public static String getDefaultDownLoadPath() {
        File dir = sContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when shared storage is unavailable, and the internal
        // files directory is used instead.
        if (dir == null) {
            dir = new File(sContext.getFilesDir(), "download");
        }
        // For example ".../Download/", so that appending "a.apk" gives ".../Download/a.apk".
        return dir.getAbsolutePath() + File.separator;
    }
}
