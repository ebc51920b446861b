/*
 * Button handler for the update dialog opened by HnBackgroundDownloader. Confirming installs the
 * saved file through the owning HnUpdateHelper. Cancelling a forced update hands the top activity
 * to ActivityStackManager.addToStack.
 */
package com.evlevik.xgh.common.update;

import app.activity.ActivityStackManager;

import java.io.File;

public class HnInstallClickListener implements UpdateInfoDialog.ClickListener {

    public final HnBackgroundDownloader downloader;
    public final File file;

    public HnInstallClickListener(HnBackgroundDownloader downloader, File file) {
        this.downloader = downloader;
        this.file = file;
    }

    @Override
    public void cancel() {
        if (downloader.helper.isForceUpdate) {
            ActivityStackManager.getInstance().addToStack(ActivityStackManager.getInstance().getTopActivity());
        }
    }

    @Override
    public void click() {
        downloader.helper.installApk(file);
    }
}
