/*
 * getCacheDir picks the storage root, and getSdkOptions builds a new SDKOptions around it each
 * call. Thumbnail size follows the screen width: a screen 1080 pixels wide gives thumbnails of
 * 540.
 */
package app.lib.core.chat;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;

import java.io.File;

/**
 * Options the IM client starts with, and the directory it and the UI kit keep their files in.
 */
public class SdkConfigs {

    /**
     * The IM SDK's storage root: the app's external files directory, or its internal files
     * directory when no external storage is mounted.
     */
    public static String getCacheDir(Context context) {
        // Returns null when external storage is not available, hence the fallback.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // A nim folder under whichever root was chosen.
        return dir.getAbsolutePath() + "/nim";
    }

    public static SDKOptions getSdkOptions(Context context) {
        SDKOptions options = new SDKOptions();
        // The same path that getCacheDir returns to other callers, so the SDK and the kit share
        // one folder.
        options.sdkStorageRootPath = getCacheDir(context);
        // Attachments (thumbnails, voice) are fetched together with their messages.
        options.preloadAttach = true;
        // Thumbnails are half the screen width.
        options.thumbnailSize = context.getResources().getDisplayMetrics().widthPixels / 2;
        // The peer sees when a single-chat message has been read.
        options.sessionReadAck = true;
        return options;
    }
}
