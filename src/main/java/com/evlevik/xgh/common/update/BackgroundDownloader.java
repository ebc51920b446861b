/*
 * Download callback that UpdateHelper uses when it downloads without asking first or finds the APK
 * already saved. Progress reported on a background thread is posted to the top activity's UI
 * thread through ProgressRunnable. A finished download opens the update dialog, whose buttons go
 * to an InstallClickListener.
 */
package com.evlevik.xgh.common.update;

import android.app.Activity;
import android.util.Log;

import app.activity.ActivityStackManager;

import java.io.File;

public class BackgroundDownloader extends UpdateHelper.DownloadCallback {

    public final UpdateHelper helper;

    public BackgroundDownloader(UpdateHelper helper) {
        // DownloadCallback is an inner class of UpdateHelper, so it needs the helper as its
        // enclosing instance.
        helper.super();
        this.helper = helper;
    }

    @Override
    public void updateProgress(final int progress) {
        // 这里是在后台线程操作。
        Log.e("background-pren1", progress + "," + UpdateHelper.taskIsExist);
        // doUpdate sets this flag to false before starting its own download, so progress only
        // reaches the screen when a download for the same address was already running.
        if (UpdateHelper.taskIsExist) {
            Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
            if (topActivity != null) {
                topActivity.runOnUiThread(new ProgressRunnable(this, progress));
            }
        }
    }

    @Override
    public void dismiss() {
        // 静默下载时不会弹出进度框
        if (helper.updateDialog != null) {
            helper.updateDialog.dismiss();
        }
    }

    @Override
    public void onDownloaded(String saveFileName, final File file) {
        try {
            // The dialog is opened in silent mode, and confirming it installs the given file.
            helper.showUpdateInfoDialog(new InstallClickListener(BackgroundDownloader.this, file), true);

        } catch (Exception e) {
        }
    }
}
