/*
 * Makes smaller copies of image files. Builder holds the settings (default bounds 720 by 960,
 * JPEG, quality 80), and build copies them into the helper's fields. compressToFile reads only the
 * image bounds first, decodes at a power-of-two sample size, scales to the exact target size,
 * writes the copy and recycles both bitmaps.
 */
package com.dalvetro.common.utils.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dalvetro.common.utils.IOUtil;
import com.dalvetro.common.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片压缩：按比例缩小到 maxWidth x maxHeight 以内，再以 compressFormat 和 quality 重新编码，
 * 写入 cacheDir/compress 下的同名文件。
 */
public class CompressHelper {

    public Context context;
    public float maxWidth;
    public float maxHeight;
    public int quality;
    public Bitmap.CompressFormat compressFormat;

    public CompressHelper(Builder builder) {
        this.context = builder.context;
        this.maxWidth = builder.maxWidth;
        this.maxHeight = builder.maxHeight;
        this.quality = builder.quality;
        this.compressFormat = builder.compressFormat;
    }

    /**
     * The compressed copy of file, keeping its aspect ratio; images already inside the bounds
     * keep their size and are only re-encoded. When file cannot be decoded as an image, or the
     * copy cannot be written, file itself is returned.
     */
    public File compressToFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decode: no pixels are allocated, only outWidth and outHeight are filled, and
        // they are -1 when the file cannot be decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            return file;
        }
        // 3000x4000 with bounds 720x960 gives min(0.24, 0.24) = 0.24, so 720x960; for a 500x400
        // image the ratio is above 1 and is capped at 1, so its size is kept.
        float scale = Math.min(1f, Math.min(maxWidth / width, maxHeight / height));
        int targetWidth = Math.max(1, Math.round(width * scale));
        int targetHeight = Math.max(1, Math.round(height * scale));

        // Decode at the largest power-of-two reduction that still covers the target size.
        int sampleSize = 1;
        // For 3000x4000 to 720x960: 1500 and 2000 cover the target, giving 2; 750 and 1000 still
        // cover it, giving 4; then 375 < 720 stops the loop, so the decode is 750x1000.
        while (width / (sampleSize * 2) >= targetWidth && height / (sampleSize * 2) >= targetHeight) {
            sampleSize *= 2;
        }
        // A fresh Options clears inJustDecodeBounds, so this decode returns pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap decoded = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (decoded == null) {
            return file;
        }
        Bitmap scaled = decoded;
        // A sampled decode is usually larger than the target (750x1000 in the example above), so
        // it is scaled with filtering whenever either side differs.
        if (decoded.getWidth() != targetWidth || decoded.getHeight() != targetHeight) {
            scaled = Bitmap.createScaledBitmap(decoded, targetWidth, targetHeight, true);
        }

        File dir = new File(context.getCacheDir(), "compress");
        dir.mkdirs();
        // The copy keeps the source file name and extension, so compressing two files with the
        // same name, or one file twice, overwrites the earlier copy.
        File target = new File(dir, file.getName());
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(target);
            scaled.compress(compressFormat, quality, out);
            out.flush();
            // The finally block still runs after this return, closing the stream and recycling the
            // bitmaps.
            return target;
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return file;
        } finally {
            IOUtil.closeQuietly(out);
            // When no scaling was needed, scaled is the same object as decoded, so it is recycled
            // only once.
            if (scaled != decoded) {
                scaled.recycle();
            }
            decoded.recycle();
        }
    }

    public static class Builder {
        public Context context;
        public float maxWidth = 720;
        public float maxHeight = 960;
        public int quality = 80;
        public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

        public Builder(Context context) {
            // Keeps the application context, so a helper held after an activity closes does not
            // hold that activity.
            this.context = context.getApplicationContext();
        }

        public Builder setMaxWidth(float maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(float maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat compressFormat) {
            this.compressFormat = compressFormat;
            return this;
        }

        public CompressHelper build() {
            return new CompressHelper(this);
        }
    }
}
