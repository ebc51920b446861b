/*
 * Passes the picture selector's outcome back to the web page. An empty or cancelled selection
 * answers the JavaScript callback with an empty string at once. A non-empty list goes to
 * PictureResultRunnable on the UI thread for compression and upload.
 */
package app.webjs;

import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.utils.UIHandler;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

public final class PictureResultCallback implements OnResultCallbackListener<LocalMedia> {

    /**
     * The runnable uses the activity to show loading and to check that the page is still alive
     * before it uploads.
     */
    public final BaseActivity activity;
    public final com.github.lzyzsd.jsbridge.CallBackFunction jsCallback;

    public PictureResultCallback(BaseActivity activity, com.github.lzyzsd.jsbridge.CallBackFunction jsCallback) {
        this.activity = activity;
        this.jsCallback = jsCallback;
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        // An empty list is treated like null, so an empty pick answers right away instead of going
        // to the upload path.
        if (result == null || result.size() <= 0) {
            jsCallback.onCallBack("");
        } else {
            UIHandler.runOnUiThread(new PictureResultRunnable(this, result));
        }
    }

    @Override
    public void onCancel() {
        jsCallback.onCallBack("");
    }
}
