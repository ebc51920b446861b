/*
 * Saves and loads Serializable objects as files named by a key in the directory that
 * StorageUtil.getConfigAppPath gives, through FileCacheUtil. One shared instance serves all
 * callers, and it holds no state of its own, so its calls may come in any order.
 */
package app.cache.location;

import android.content.Context;

import com.dalvetro.common.utils.FileCacheUtil;
import com.dalvetro.common.utils.StorageUtil;

import java.io.Serializable;

/**
 * Objects kept as files under a key, in the app's config directory (the one
 * FileCacheUtil.deleteSerializableData clears from).
 */
public class FileCache {

    private static FileCache instance;

    /**
     * Synchronized so that two threads making the first call cannot each create their own
     * instance.
     */
    public static synchronized FileCache getInstance() {
        if (instance == null) {
            instance = new FileCache();
        }
        return instance;
    }

    public void saveObject(Serializable object, String key, Context context) {
        FileCacheUtil.saveSerializableDataToFile(object, StorageUtil.getConfigAppPath(context), key);
    }

    /** The object saved under key, or null when there is none or it cannot be read. */
    public Object loadObject(Context context, String key) {
        return FileCacheUtil.getSerializableDataFromFile(StorageUtil.getConfigAppPath(context), key);
    }
}
