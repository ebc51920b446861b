/*
 * Runs on the UI thread after a non-empty pick. It compresses oversized images in place, then
 * takes the first item's path: the Android Q path on API 29 and above, the plain path below that.
 * It then starts the upload behind a loading indicator.
 */
package app.webjs;

import android.app.Activity;
import android.os.Build;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PictureResultRunnable implements Runnable {

    public final PictureResultCallback callback;
    public final List mediaList;

    public PictureResultRunnable(PictureResultCallback callback, List result) {
        this.callback = callback;
        mediaList = result;
    }

    @Override
    public void run() {
        //压缩超过一定尺寸的照片
        WebJsHelper.compressMedia(mediaList);

        String path;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Only the first item is read, because handleAsyncAction opens the picker with
            // maxSelectNum(1).
            path = ((LocalMedia) mediaList.get(0)).getAndroidQToPath();
        } else {
            path = ((LocalMedia) mediaList.get(0)).getPath();
        }
        // The upload is skipped when there is no path or the activity is finishing, so loading is
        // never shown on a closing screen.
        if (path != null && callback.activity != null && !callback.activity.isFinishing()) {
            callback.activity.showLoading(false);
            WebJsHelper.uploadImage(callback.jsCallback,callback.activity, path);
        }
    }
}
