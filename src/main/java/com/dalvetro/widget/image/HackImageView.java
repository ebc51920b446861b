/*
 * Draws through the superclass inside a try block; when that throws a RuntimeException, the
 * message is logged under the HackImageView tag and the frame ends without the image.
 */
package com.dalvetro.widget.image;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView for list thumbnails whose bitmaps may be recycled by the image loader while the row
 * is still on screen: drawing a recycled bitmap throws, so such a frame is skipped instead of
 * crashing; the next bind sets a fresh image.
 */
public class HackImageView extends AppCompatImageView {

    public HackImageView(Context context) {
        super(context);
    }

    public HackImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HackImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        // Every RuntimeException is caught here, not only the recycled-bitmap one, so any other
        // drawing failure is also only logged.
        try {
            super.onDraw(canvas);
        } catch (RuntimeException e) {
            // "Canvas: trying to use a recycled bitmap"
            Log.w("HackImageView", "skipped drawing: " + e.getMessage());
        }
    }
}
