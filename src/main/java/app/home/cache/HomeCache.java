/*
 * Stores strings, and objects serialized to JSON with fastjson, in a DiskLruCache kept in a
 * subfolder of the app cache directory. The cache is opened once in the static block. Every key is
 * hashed through MD5Util first, so any string maps to a fixed-form entry name. cacheObject and
 * readObject sit on top of putString and readString. putString with null content deletes the
 * entry, which is how removeKey and readObject's recovery work. If opening fails, diskCache stays
 * null: reads return null and writes do nothing.
 */
package app.home.cache;

import android.content.Context;
import android.text.TextUtils;

import com.jakewharton.disklrucache.DiskLruCache;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dalvetro.base.BaseApplication;
import com.dalvetro.common.utils.FileUtil;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.MD5Util;

import java.io.File;
import java.io.IOException;

import io.reactivex.annotations.Nullable;
import io.reactivex.annotations.NonNull;

public class HomeCache {
    public static final String cacheDirName = "home_api_data";
    public static String tag = "HomeCacheUtil";

    public static DiskLruCache diskCache;

    static {
        try {
            // 5242880 is 5 × 1024 × 1024 bytes, so the cache holds 5 MiB. App version 1 and a
            // value count of 1 mean each entry has only value index 0.
            diskCache = DiskLruCache.open(getCacheDirectory(BaseApplication.getInstance(), cacheDirName), 1, 1, 5242880L);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取主缓存文件夹
     *
     * @param cacheName 缓存文件夹名称
     */
    public static File getCacheDirectory(@NonNull Context context, @Nullable String cacheName) {
        File cacheDir = context.getCacheDir();
        if (TextUtils.isEmpty(cacheName)) {
            return cacheDir;
        }

        // mkdir creates only the last level, which is enough because the app cache directory is
        // its parent. Its result is not checked.
        File individualCacheDir = new File(cacheDir.getAbsoluteFile(), cacheName);
        if (!individualCacheDir.exists()) {
            individualCacheDir.mkdir();
        }
        return individualCacheDir;
    }

    public static String buyerInfoKey = "key_buyer_info";

    public static String hashKey(@NonNull String key) {
        return MD5Util.getStringMD5(key);
    }

    @Nullable
    public static String readString(String key) {
        if (TextUtils.isEmpty(key) || diskCache == null) {
            return null;
        }
        String hashedKey = hashKey(key);
        DiskLruCache.Snapshot snapshot = null;
        // Reads the field once into a local, so clearHomeCache setting it to null mid-call cannot
        // turn this into a null dereference.
        DiskLruCache cache = diskCache;
        if (cache != null) {
            try {
                snapshot = cache.get(hashedKey);
                if (snapshot == null) {
                    return null;
                }
                return snapshot.getString(0);
            } catch (IOException e) {
                System.out.println("Unable to get entry from disk cache. key: " + key);
            } finally {
                // A Snapshot keeps its file stream open, so it is closed here on every path,
                // including the early return.
                if (snapshot != null) {
                    snapshot.close();
                }
            }
        }

        return null;
    }

    public static long getCacheSize() {
        DiskLruCache cache = diskCache;
        if (cache != null) {
            // Returns 0 when the cache never opened or is being reopened by clearHomeCache.
            return FileUtil.getAutoFileOrFilesSizeNoFormat(cache.getDirectory());
        }
        return 0;
    }

    /**
     * will remove key from disk cache
     */
    public static void removeKey(String key) {
        putString(key, null);
    }

    /**
     * clear home api data cache
     */
    public static void clearHomeCache() {
        DiskLruCache cache = diskCache;
        if (cache == null) {
            return;
        }
        try {
            // The field is nulled first, so reads and writes during delete see no cache and return
            // early. delete closes the cache and removes its files. The reopen reuses the old
            // directory and size limit, and if it throws, diskCache stays null.
            diskCache = null;
            cache.delete();
            diskCache = DiskLruCache.open(cache.getDirectory(), 1, 1, cache.getMaxSize());
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.e(tag, e.getMessage());
        }
    }


    public static <T> boolean cacheObject(@NonNull String key, @NonNull T t) {
        String cacheObjectStr = JSON.toJSONString(t);
        putString(key, cacheObjectStr);
        LogUtil.d(tag, "cacheObject key: " + key + ", cache obj: " + cacheObjectStr);
        // Always returns true, because putString's result is ignored.
        return true;
    }

    public static <T> T readObject(@NonNull String key, TypeReference<T> typeReference) {
        String cacheObjectStr = readString(key);
        LogUtil.d(tag, "readObject key: " + key + ", cache obj: " + cacheObjectStr);
        if (cacheObjectStr != null) {
            try {
                // If the stored JSON does not fit the TypeReference and parsing throws, the entry
                // is removed and null is returned, so the next read does not fail the same way.
                return JSON.parseObject(cacheObjectStr, typeReference);
            } catch (Exception e) {
                //有可能TypeReference模板不匹配
                removeKey(key);
            }
        }
        return null;
    }


    public static boolean putString(String key, String content) {
        if (TextUtils.isEmpty(key) || diskCache == null) {
            // Returns true even though nothing was written.
            return true;
        }
        String hashedKey = hashKey(key);
        try {
            if (content != null) {
                DiskLruCache.Editor editor = diskCache.edit(hashedKey);
                // edit returns null while another edit of the same entry is open. The write is
                // then skipped without an error, but flush still runs.
                if (editor != null) {
                    editor.set(0, content);
                    editor.commit();
                }
                diskCache.flush();
            } else {
                // Removing a key that is not present simply returns false, which is ignored here.
                diskCache.remove(hashedKey);
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.e(tag, e.getMessage());
        }

        return true;
    }
}
