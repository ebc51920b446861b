/*
 * Reads images from the app's assets and turns bitmaps into PNG bytes, and both helpers return
 * null instead of throwing. A missing asset, an image that can't be decoded and a null bitmap all
 * end as null, which callers must handle.
 */
package com.unionpay.liveness.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片工具
 */
public class BitmapUtils {

    /**
     * 读取 assets 下的图片，读不到或解码失败时返回 null。
     */
    public static Bitmap loadAssetBitmap(Context context, String path) {
        // Declared before the try so that finally can close the stream whether opening, decoding
        // or returning succeeded.
        InputStream in = null;
        try {
            in = context.getAssets().open(path);
            // BitmapFactory returns null for data it can't decode, which callers see as the same
            // null as a missing asset.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    // A failure on close is swallowed because the result has already been decided.
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 图片按 PNG 压缩成字节，bitmap 为 null 时返回 null。
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect and the bytes keep the whole image.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
