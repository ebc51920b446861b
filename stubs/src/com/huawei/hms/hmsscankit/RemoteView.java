// Stand-in for Huawei Scan Kit's RemoteView (com.huawei.hms:scan), because no registry we can reach
// serves Scan Kit and there is no camera here. The view shows no preview; instead of camera frames
// it can be handed a frame (onFrame), and reports codes of the types it was built for through the
// result callback, as the camera view does.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanBase;

public class RemoteView extends FrameLayout {

    private final int format;
    private OnResultCallback resultCallback;
    private OnLightVisibleCallBack lightVisibleCallBack;
    private boolean lightOn;

    RemoteView(Context context, int format) {
        super(context);
        this.format = format;
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.resultCallback = callback;
    }

    public void setOnLightVisibleCallback(OnLightVisibleCallBack callback) {
        this.lightVisibleCallBack = callback;
    }

    public boolean getLightStatus() {
        return lightOn;
    }

    public void switchLight() {
        lightOn = !lightOn;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        resultCallback = null;
        lightVisibleCallBack = null;
    }

    /** Reads one frame as the camera would; a code of a wanted type goes to the result callback. */
    public void onFrame(Bitmap frame) {
        HmsScan scan = ScanUtil.decode(frame, format, false);
        if (scan != null && resultCallback != null) {
            resultCallback.onResult(new HmsScan[]{scan});
        }
    }

    public static class Builder {

        private Activity context;
        private int format = HmsScanBase.ALL_SCAN_TYPE;

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        public Builder setFormat(int type, int... moreTypes) {
            int f = type;
            for (int t : moreTypes) {
                f |= t;
            }
            this.format = f;
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context, format);
        }
    }
}
