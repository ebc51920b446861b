/*
 * Download callback that HnUpdateHelper uses after storage permission is granted and the APK for
 * the offered version is already saved. Progress reported on a background thread is posted to the
 * top activity's UI thread through HnProgressRunnable. A finished download opens the update
 * dialog, whose buttons go to an HnInstallClickListener.
 */
package com.evlevik.xgh.common.update;

import android.app.Activity;
import android.util.Log;

import app.activity.ActivityStackManager;

import java.io.File;

public class HnBackgroundDownloader extends HnUpdateHelper.HnDownloadCallback {

    public final HnUpdateHelper helper;

    public HnBackgroundDownloader(HnUpdateHelper helper) {
        // HnDownloadCallback is an inner class of HnUpdateHelper, so it needs the helper as its
        // enclosing instance.
        helper.super();
        this.helper = helper;
    }

    @Override
    public void updateProgress(final int progress) {
        // 这里是在后台线程操作。
        Log.e("background-pren1", progress + "," + HnUpdateHelper.taskIsExist);
        // doUpdate sets this flag to false before starting its own download, so this only passes
        // when a download for the same address was already running.
        if (HnUpdateHelper.taskIsExist) {
            Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
            if (topActivity != null) {
                topActivity.runOnUiThread(new HnProgressRunnable(this, progress));
            }
        }
    }

    @Override
    public void dismiss() {
        if (helper.updateDialog != null) {
            helper.updateDialog.dismiss();
        }
    }

    @Override
    public void onDownloaded(String saveFileName, final File file) {
        try {
            // Opened in silent mode, and confirming it installs the saved file.
            helper.showUpdateInfoDialog(new HnInstallClickListener(HnBackgroundDownloader.this, file), true);

        } catch (Exception e) {
        }

    }
}
