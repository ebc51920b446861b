/*
 * Sets up Glide once for the whole app at startup. It gives Glide a fixed-size LRU memory cache
 * and bitmap pool, RGB_565 as the default decode format, and a disk cache in the app's image cache
 * directory. The @GlideModule annotation is what lets Glide's generated API find this module.
 * clearMemoryCache lets other code empty the in-memory caches.
 */
package com.evlevik.xgh.common.util;

import android.content.Context;

import androidx.annotation.Keep;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.StorageUtil;

@Keep
@GlideModule
public class HnGlideModule extends AppGlideModule {
    public static final String TAG = "HnGlideModule";
    /**
     * One mebibyte, 1,048,576 bytes. The limits below are multiples of it, so MAX_DISK_CACHE_SIZE
     * is 500 x 1,048,576 = 524,288,000 bytes.
     */
    public static final int M = 1024 * 1024;
    public static final int MAX_MEMORY_CACHE_SIZE = M * 50;
    public static final int MAX_BITMAP_POOL_CACHE_SIZE = M * 20;
    public static final int MAX_DISK_CACHE_SIZE = M * 500;

    @Override
    public void applyOptions(Context ctx, GlideBuilder gb) {
        LogUtil.d(TAG, "applyOptions");
        LruResourceCache memoryCache = new LruResourceCache(MAX_MEMORY_CACHE_SIZE);
        gb.setMemoryCache(memoryCache);
        gb.setBitmapPool(new LruBitmapPool(MAX_BITMAP_POOL_CACHE_SIZE));
        // RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888, so a 1000x1000 bitmap takes
        // about 2 MB instead of 4 MB. It has no alpha channel, and requests can still override
        // this format.
        DecodeFormat decodeFormat = DecodeFormat.PREFER_RGB_565;
        gb.setDefaultRequestOptions(new RequestOptions().format(decodeFormat));

        // Cached files go into the directory StorageUtil returns, capped at MAX_DISK_CACHE_SIZE
        // bytes. The oldest entries are evicted once the cap is passed.
        gb.setDiskCache(new DiskLruCacheFactory(StorageUtil.getImageCacheDir(ctx).getAbsolutePath(), MAX_DISK_CACHE_SIZE));

    }

    /**
     * Glide requires clearMemory to run on the main thread; it empties the memory cache and bitmap
     * pool but leaves the disk cache alone.
     */
    public static void clearMemoryCache(Context ctx) {
        Glide.get(ctx).clearMemory();
    }

}
