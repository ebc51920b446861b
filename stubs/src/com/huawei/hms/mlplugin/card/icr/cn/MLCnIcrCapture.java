// Stand-in for Huawei ML Kit's ID-card capture (com.huawei.hms:ml-computer-card-icr-cn), because no
// registry we can reach serves ML Kit, whose recogniser runs on the device's camera and model files.
// Nothing here can read a card: a capture reports the card handed over with presetResult (as the
// capture screen would after reading one), and otherwise fails with ERROR_NO_RECOGNIZER.
package com.huawei.hms.mlplugin.card.icr.cn;

import android.app.Activity;
import android.graphics.Bitmap;

public class MLCnIcrCapture {

    /** Failure code reported when no card could be read. */
    public static final int ERROR_NO_RECOGNIZER = -1;

    private static MLCnIcrCaptureResult presetResult;

    private final MLCnIcrCaptureConfig config;

    MLCnIcrCapture(MLCnIcrCaptureConfig config) {
        this.config = config;
    }

    /** Hands over the card the next capture reads (kept until a capture takes it). */
    public static void presetResult(MLCnIcrCaptureResult result) {
        presetResult = result;
    }

    /**
     * Unlike ML Kit, which opens a camera screen, nothing is shown here: the callback runs at once
     * on the calling thread, and onCanceled and onDenied are never called.
     */
    public void capture(CallBack callBack, Activity activity) {
        deliver(callBack, null);
    }

    public void captureImage(Bitmap bitmap, CallBack callBack) {
        deliver(callBack, bitmap);
    }

    private void deliver(CallBack callBack, Bitmap image) {
        MLCnIcrCaptureResult result = presetResult;
        presetResult = null;
        if (result != null) {
            if (result.cardBitmap == null) {
                result.cardBitmap = image;
            }
            callBack.onSuccess(result);
        } else {
            callBack.onFailure(ERROR_NO_RECOGNIZER, image);
        }
    }

    public interface CallBack {

        void onSuccess(MLCnIcrCaptureResult result);

        void onCanceled();

        void onFailure(int retCode, Bitmap bitmap);

        void onDenied();
    }
}
