/*
 * Image helpers: getImgPath turns a picked uri into a readable file path, copying the content into
 * the cache when needed, StringFromatColors parses colour strings into ARGB ints, and
 * compressBitmap lowers JPEG quality until the bytes fit a share thumbnail. Failures the code
 * catches come back as null.
 */
package com.dalvetro.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片工具类
 */
public class ImageUtil {

    /**
     * WeChat rejects share thumbnails over 32 KB.
     */
    public static final int THUMB_MAX_BYTES = 32 * 1024;

    /**
     * A readable file path for uri. A file uri gives its path; a content uri gives the
     * MediaStore file when that is readable, otherwise (as on Android Q and later) its content is
     * copied into cacheDir/picked and that copy's path is returned. null if it cannot be read.
     */
    public static String getImgPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            // A file uri's path is returned without checking that the file exists or can be read.
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        String displayName = null;
        Cursor cursor = null;
        try {
            // A null projection asks for every column, so both the DATA path and DISPLAY_NAME come
            // from this one row when the provider offers them; a missing column has index -1 and
            // is skipped.
            cursor = resolver.query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (dataIndex >= 0) {
                    String data = cursor.getString(dataIndex);
                    if (data != null && new File(data).canRead()) {
                        return data;
                    }
                }
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (nameIndex >= 0) {
                    displayName = cursor.getString(nameIndex);
                }
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (displayName != null) {
            // getName keeps only the last path segment, so a display name holding directory parts
            // still lands directly inside picked; an empty, "." or ".." name is replaced by the
            // current time in milliseconds plus ".jpg", whatever the content type.
            displayName = new File(displayName).getName();
        }
        if (StringUtil.isEmpty(displayName) || ".".equals(displayName) || "..".equals(displayName)) {
            displayName = System.currentTimeMillis() + ".jpg";
        }
        File dir = new File(context.getCacheDir(), "picked");
        dir.mkdirs();
        // A later pick with the same display name overwrites the earlier copy in picked.
        File target = new File(dir, displayName);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = resolver.openInputStream(uri);
            if (in == null) {
                // The target file has not been created yet at this point, so a provider without a
                // stream leaves nothing behind.
                return null;
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // If the copy fails partway, the catch returns null and the partial file stays in
            // picked.
            return target.getAbsolutePath();
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return null;
        } finally {
            IOUtil.closeQuietly(in);
            IOUtil.closeQuietly(out);
        }
    }

    /**
     * Parses each colour string ("#RRGGBB" or "#AARRGGBB"). null if any of them is not a colour.
     */
    public static int[] StringFromatColors(String[] colors) {
        if (colors == null) {
            return null;
        }
        int[] result = new int[colors.length];
        try {
            for (int i = 0; i < colors.length; i++) {
                // Color.parseColor also accepts colour names such as "red"; spaces around each
                // entry are trimmed first, and an empty input array gives an empty result.
                // Example: {"#FF0000", " #80FFFFFF "} gives {0xFFFF0000, 0x80FFFFFF}, while one
                // bad entry makes the whole result null.
                result[i] = Color.parseColor(colors[i].trim());
            }
        } catch (IllegalArgumentException e) {
            return null;
        }
        return result;
    }

    /**
     * JPEG bytes of bitmap for a share thumbnail, lowering the quality step by step until they
     * fit THUMB_MAX_BYTES. null for a null bitmap or when even the lowest quality is too large.
     */
    public static byte[] compressBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Qualities tried are 100, 90, down to 10, ten encodings in all; quality 0 is never tried
        // and the bitmap's dimensions are never reduced, so a large image can return null. For
        // example, 45 KB at quality 100 and 30 KB at 80 returns the quality-80 bytes.
        for (int quality = 100; quality > 0; quality -= 10) {
            // reset empties the buffer without freeing it, so each attempt measures only its own
            // encoding.
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            if (out.size() <= THUMB_MAX_BYTES) {
                return out.toByteArray();
            }
        }
        return null;
    }
}
