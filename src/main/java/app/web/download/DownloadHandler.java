/*
 * Handles WebView download requests by logging their details and opening the URL in whichever
 * installed app accepts an ACTION_VIEW intent, rather than fetching the file itself. The activity
 * is held only softly, so this listener does not keep it alive.
 */
package app.web.download;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.dalvetro.common.utils.LogUtil;

import java.lang.ref.SoftReference;

public class DownloadHandler implements DownloadListener {
    /**
     * The garbage collector may clear this once the activity is otherwise unreachable and memory
     * is needed; onDownloadStart then returns early.
     */
    public SoftReference<Activity> activityRef;

    public DownloadHandler(Activity activity) {
        activityRef = new SoftReference<>(activity);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {
        LogUtil.i("HNWeb", "url=" + url);
        LogUtil.i("HNWeb", "userAgent=" + userAgent);
        LogUtil.i("HNWeb", "contentDisposition=" + contentDisposition);
        LogUtil.i("HNWeb", "mimetype=" + mimetype);
        LogUtil.i("HNWeb", "contentLength=" + contentLength);
        Uri uri = Uri.parse(url);
        // The intent names no target app, so the system picks any app that can view this URI.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        Activity activity = activityRef.get();
        // the activity may already have been collected
        if (activity == null) {
            return;
        }
        // startActivity throws ActivityNotFoundException when no installed app can open the URL; that case is logged.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.i("HNWeb", "no app can open url=" + url);
        }
    }
}
