/*
 * Decides what to do with a version offered by the server, then drives its download and
 * installation, without asking for any permission. The constructor gives up on null or incomplete
 * data and on versions that are not newer, and records in preferences that a new version exists. A
 * saved APK, or an optional update on Wi-Fi with the Wi-Fi-download preference on, goes to
 * doUpdate with the background callback; otherwise the update dialog asks first. doUpdate reuses
 * the saved file, leaves a running download for the same address alone, or starts a new one and
 * routes its events to the callback. installApk then hands the file to the system installer.
 */
package com.evlevik.xgh.common.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import app.activity.ActivityStackManager;
import app.widget.dialog.MessageDialog;
import app.widget.dialog.PercentProgressDialog;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.bean.AppVersionEntity;
import com.dalvetro.base.BaseApplication;
import com.dalvetro.common.http.download.HnDownloadFile;
import com.dalvetro.common.utils.NetStatusUtil;
import com.dalvetro.common.utils.PackageUtil;
import com.dalvetro.common.utils.SPUtil;
import com.dalvetro.common.utils.StorageUtil;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;

import java.io.File;

public class UpdateHelper {
    /**
     * Static and shared by every UpdateHelper, separately from HnUpdateHelper's own flag. doUpdate
     * sets it true when a download for the address is already running and false before it starts
     * one.
     */
    public static boolean taskIsExist = false;
    /**
     * The version and "jy.apk" are appended to this with nothing between them; for example,
     * version 2.1.0 gives the path followed by "2.1.0jy.apk".
     */
    public String filePath = StorageUtil.getDefaultDownLoadPath();
    /**
     * Assigned only when the offered version is newer. doUpdate and showUpdateInfoDialog
     * dereference it, so they rely on the constructor having got past its checks.
     */
    public AppVersionEntity appVersion;
    /**
     * True when getUpgradeWay() is above 0. It blocks the silent Wi-Fi download and makes the
     * dialogs uncancellable.
     */
    public boolean isForceUpdate;
    /**
     * Written both by the foreground showDownloadDialog and by ProgressRunnable.
     */
    public PercentProgressDialog updateDialog;
    public DownloadCallback backGroundDown;

    /**
     * Both flows use backGroundDown, and it is created before any early return.
     */
    public UpdateHelper(AppVersionEntity appVersion, int isChick) {
        backGroundDown = new BackgroundDownloader(this);
        if (appVersion == null ||
                StringUtil.isEmpty(appVersion.getAddress()) ||
                StringUtil.isEmpty(appVersion.getVersion())) {
            // 没有更新
            return;
        }
        String currentVersion = PackageUtil.getVersionName(BaseApplication.getInstance());
        // Only a negative result continues, so a server version equal to the installed one ends
        // the flow.
        if (PackageUtil.compareVersionNames(currentVersion, appVersion.getVersion()) >= 0) {
            return;
        }
        // Written only after the version check, so the "hasnewversion" flag means a strictly newer
        // version was seen; nothing here clears it.
        SPUtil.put(BaseApplication.getInstance(), "hasnewversion", true);
        // 缓存下来有更新了
        this.appVersion = appVersion;

        // 是否强制更新
        isForceUpdate = appVersion.getUpgradeWay() > 0;
        // Built with the same name scheme as doUpdate, so an earlier finished download of this
        // version is reused.
        File oldFile = new File(filePath + appVersion.getVersion() + "jy.apk");

        if (oldFile.exists()) {
            // The file exists, so doUpdate calls onDownloaded right away, and the background
            // callback opens the install dialog in silent mode.
            doUpdate(backGroundDown);
        } else if ((boolean) SPUtil.get(BaseApplication.getInstance(), "iswifidownload", true)
                && isChick == 0
                && !isForceUpdate
                && NetStatusUtil.isWifiConnected(BaseApplication.getInstance())) {
            // Reached only when "iswifidownload" (true by default) is on, isChick is 0, the update
            // is optional and Wi-Fi is connected. The download then runs with no dialog until it
            // finishes.
            doUpdate(backGroundDown);
        } else {
            // Any other case asks the user first; the dialog is not silent.
            showUpdateInfoDialog(new UpdateInfoDialog.ClickListener() {

                @Override
                public void cancel() {
                    if (isForceUpdate) {
                        ActivityStackManager.getInstance().addToStack(ActivityStackManager.getInstance().getTopActivity());
                    }
                }

                @Override
                public void click() {
                    // A new foreground callback is made on each confirm: it shows its own progress
                    // dialog, toasts failures and installs when done.
                    doUpdate(new DownloadCallback() {

                        @Override
                        public void showError(String message) {
                            UiUtil.toast(message);
                        }

                        @Override
                        public void showDownloadDialog() {
                            updateDialog = PercentProgressDialog.createWithMessage(ActivityStackManager.getInstance().getTopActivity(),
                                    ActivityStackManager.getInstance().getTopActivity().getString(R.string.download_apk_tip), false);
                            updateDialog.show();
                        }

                        // retry is not part of DownloadCallback, so only code inside this
                        // anonymous class, such as the error dialog below, can call it.
                        public void retry() {
                            doUpdate(this);
                        }

                        @Override
                        public void updateProgress(int progress) {
                            // Progress values are dropped once the dialog is closed or missing.
                            if (updateDialog != null && updateDialog.isShowing()) {
                                updateDialog.setProgress(progress);
                            }
                        }

                        @Override
                        public void dismiss() {
                            // doUpdate calls this after onDownloaded or showError.
                            updateDialog.dismiss();
                        }

                        @Override
                        public void onDownloaded(String apkfile, File file) {
                            try {
                                // If starting the installer throws, an error dialog offering a
                                // retry is shown instead.
                                installApk(file);
                            } catch (Exception e) {
                                MessageDialog messageDialog = MessageDialog.create(ActivityStackManager.getInstance().getTopActivity(),
                                        ActivityStackManager.getInstance().getTopActivity().getString(R.string.tip),
                                        "程序下载出错，请重新下载！",
                                        new MessageDialog.EmptyButtonListener() {
                                            @Override
                                            public void onCancel() {
                                                // Reads getUpgradeWay() directly, which gives the
                                                // same test as isForceUpdate.
                                                if (appVersion.getUpgradeWay() > 0) {
                                                    // 强制更新
                                                    ActivityStackManager.getInstance().addToStack(ActivityStackManager.getInstance().getTopActivity());
                                                }
                                            }

                                            @Override
                                            public void onClickLeftButton() {
                                                // The left button behaves like cancelling the
                                                // dialog.
                                                onCancel();
                                            }

                                            @Override
                                            public void onClickRightButton() {
                                                // Calls doUpdate again with this same callback; if
                                                // the file at filename exists, that goes straight
                                                // back to onDownloaded.
                                                retry();
                                            }
                                        });
                                // A forced update leaves the user no way to close the error dialog
                                // except its buttons.
                                if (isForceUpdate) {
                                    messageDialog.setCancelable(false);
                                    messageDialog.setCanceledOnTouchOutside(false);
                                }
                                messageDialog.show();
                            }

                        }
                    });
                }
            }, false);
        }

    }

    /**
     * Needs appVersion set by the constructor, and its file name matches the constructor's
     * existence check.
     */
    private void doUpdate(DownloadCallback callback) {
        String filename = filePath + appVersion.getVersion() + "jy.apk";
        File file = new File(filename);
        if (file.exists()) {
            // An existing file skips the network entirely.
            callback.onDownloaded(filename, file);
        } else {
            // Running tasks are looked up by the hash code of the address string. When one is
            // found, no listener is attached, and this callback receives no events.
            if (HnDownloadFile.instance().taskIsExist(appVersion.getAddress().hashCode())) {
                taskIsExist = true;
                Log.e("background-pren2", taskIsExist + "");
            } else {
                taskIsExist = false;
                // Shown before the download starts, so updateProgress has a dialog to fill.
                callback.showDownloadDialog();
                HnDownloadFile.HnDownloadFileListener listener = new HnDownloadFile.HnDownloadFileListener() {
                    @Override
                    public void onStart(String uuid, long downloadId) {

                    }

                    @Override
                    public void onProgress(String uuid, float progress) {
                        // The fraction is truncated to a whole percentage; for example 0.999 × 100
                        // = 99.9, which becomes 99.
                        callback.updateProgress((int) (progress * 100));
                    }

                    @Override
                    public void onFinished(String uuid, String savePath) {
                        // Gets the locally computed file, not savePath, and the install is started
                        // before the progress dialog closes.
                        callback.onDownloaded(filename, file);
                        callback.dismiss();
                    }

                    @Override
                    public void onFailed(String uuid) {
                        callback.showError("更新失败，网络异常，请检查网络是否连接超时");
                        callback.dismiss();
                    }

                };
                // Saves to the same filename that is checked above, so a later call reuses the
                // finished file.
                HnDownloadFile.instance().downloadFile(appVersion.getAddress(), filename, listener);
            }
        }

    }

    /**
     * An inner, non-static class, so outside subclasses such as BackgroundDownloader call
     * helper.super(). Every method is an empty default.
     */
    public abstract class DownloadCallback {
        public void showError(String message) {
        }

        public void showDownloadDialog() {
        }

        public void updateProgress(int progress) {
        }

        public void dismiss() {
        }

        public void onDownloaded(String saveFileName, File file) {
        }
    }

    /**
     * A null file makes this return without doing anything. The installer is started from the top
     * activity.
     */
    final void installApk(File file) {
        if (file == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        String type = "application/vnd.android.package-archive";
        // From Android N on, the file is shared through a FileProvider content URI under the
        // authority "<package>.fileprovider", with read permission granted; older versions use a
        // plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String authority = BaseApplication.getInstance().getPackageName() + ".fileprovider";
            Uri contentUri = FileProvider.getUriForFile(BaseApplication.getInstance(), authority, file);
            intent.setDataAndType(contentUri, type);
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ActivityStackManager.getInstance().getTopActivity().startActivity(intent);

    }

    /**
     * Returns when there is no live top activity. The dialog is built on that activity's UI
     * thread, so background download callbacks can call this.
     */
    final void showUpdateInfoDialog(final UpdateInfoDialog.ClickListener listener, final boolean silent) {
        final Activity activity = ActivityStackManager.getInstance().getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String note = StringUtil.getString(appVersion.getDescribes()).trim();
                if (note != null) {
                    // Every capital N in the description becomes a line break; for example "A.NB"
                    // is shown as two lines.
                    note = note.replace("N", "\r\n");
                }

                UpdateInfoDialog dialog = new UpdateInfoDialog(activity, StringUtil.getString(appVersion.getVersion()), note, listener, silent, isForceUpdate);
                dialog.show();
                // A forced update cannot be closed with back or by tapping outside the dialog.
                if (isForceUpdate) {
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                }
            }
        });
    }
}
