/*
 * Stand-in for the liveness module's camera preview: the camera is a device that can't be had
 * here (no camera under the JVM / Robolectric), so this view shows a plain circular area and
 * delivers no frames. It keeps the callback and the preview state the activity sets.
 */
package com.unionpay.liveness.camera;

import android.content.Context;
import android.util.AttributeSet;

import com.unionpay.liveness.ui.view.UPCircleSurfaceView;

/**
 * 相机预览
 */
public class CameraPreview extends UPCircleSurfaceView {

    /**
     * 预览帧回调
     */
    public interface PreviewCallback {
        void onPreviewFrame(byte[] bytes, int width, int height, int stride,
                            int rotation, int pixelFormat);
    }

    /**
     * Holds the callback set by setCWPreviewCallback; a later call replaces it and passing null
     * clears it.
     */
    public PreviewCallback previewCallback;
    /**
     * Records which of startPreview or pausePreview was called last; it starts false, and each of
     * those calls only changes this flag.
     */
    public boolean previewing;

    public CameraPreview(Context context) {
        super(context);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Keeps a single callback, so a second registration drops the first.
     */
    public void setCWPreviewCallback(PreviewCallback callback) {
        this.previewCallback = callback;
    }

    /**
     * Opens no device and posts nothing, so repeated calls leave the same state as one call.
     */
    public void startPreview() {
        previewing = true;
    }

    /**
     * Only clears the flag; the held callback is kept, so a later startPreview needs no new
     * registration.
     */
    public void pausePreview() {
        previewing = false;
    }
}
