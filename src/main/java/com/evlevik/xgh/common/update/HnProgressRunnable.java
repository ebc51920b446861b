/*
 * Posted to the UI thread by HnBackgroundDownloader for each progress value. The first run creates
 * and shows the helper's progress dialog, and later runs only set the percentage.
 */
package com.evlevik.xgh.common.update;

import android.util.Log;

import app.activity.ActivityStackManager;
import app.widget.dialog.PercentProgressDialog;

import com.evlevik.xgh.R;

public class HnProgressRunnable implements Runnable {

    public final HnBackgroundDownloader downloader;
    public final int progress;

    public HnProgressRunnable(HnBackgroundDownloader downloader, int progress) {
        this.downloader = downloader;
        this.progress = progress;
    }

    @Override
    public void run() {
        // The dialog is stored on the helper, so every runnable for one helper shares it and it is
        // built only once.
        if (downloader.helper.updateDialog == null) {
            downloader.helper.updateDialog = PercentProgressDialog.createWithMessage(ActivityStackManager.getInstance().getTopActivity(),
                    ActivityStackManager.getInstance().getTopActivity().getString(R.string.download_apk_tip), false);
            downloader.helper.updateDialog.show();
            Log.e("background-pren3","dialog show"+Thread.currentThread().getName());
        }
        // progress is already scaled to 0–100 by doUpdate.
        downloader.helper.updateDialog.setProgress(progress);
    }
}
