// Stand-in for Umeng share's UMImage (com.umeng.umsdk:share-core), because the share SDK is not
// served. An image to share, given as a resource, a URL, a bitmap or encoded bytes.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class UMImage extends BaseMediaObject {

    public enum CompressStyle {
        SCALE, QUALITY
    }

    /**
     * Nothing reads this field in the stub, unlike the Umeng SDK, where it picks how the image is
     * compressed before it is shared.
     */
    public CompressStyle compressStyle = CompressStyle.SCALE;

    private final int resId;
    private final Bitmap bitmap;

    public UMImage(Context context, int resId) {
        this.resId = resId;
        this.bitmap = null;
    }

    public UMImage(Context context, String url) {
        super(url);
        this.resId = 0;
        this.bitmap = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.resId = 0;
        this.bitmap = bitmap;
    }

    public UMImage(Context context, byte[] data) {
        this.resId = 0;
        this.bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public Bitmap asBitmap() {
        return bitmap;
    }
}
