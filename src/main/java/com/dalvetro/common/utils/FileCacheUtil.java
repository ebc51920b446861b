/*
 * Saves one Serializable object graph per file with Java serialization and reads it back as a
 * plain Object; save and load take an explicit directory, while delete always looks in the config
 * directory, so it only reaches files saved there. Errors are logged and turned into no-ops or
 * null.
 */
package com.dalvetro.common.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 以 Java 序列化方式把对象保存到文件
 */
public class FileCacheUtil {

    /**
     * Writes data to dir/fileName, creating dir and replacing an older file. Failures are only
     * logged.
     */
    public static void saveSerializableDataToFile(Serializable data, String dir, String fileName) {
        ObjectOutputStream out = null;
        try {
            File folder = new File(dir);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            // FileOutputStream truncates an existing file first; if writing then fails, for
            // example on an object in the graph that is not Serializable, a partial file stays and
            // a later read returns null.
            out = new ObjectOutputStream(new FileOutputStream(new File(folder, fileName)));
            out.writeObject(data);
            out.flush();
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        } finally {
            IOUtil.closeQuietly(out);
        }
    }

    /**
     * The object saved in dir/fileName, or null when the file is missing or unreadable.
     */
    public static Object getSerializableDataFromFile(String dir, String fileName) {
        File file = new File(dir, fileName);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            // The caller casts the result; a class that changed incompatibly since saving makes
            // readObject throw, which gives null here.
            return in.readObject();
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return null;
        } finally {
            IOUtil.closeQuietly(in);
        }
    }

    /**
     * Deletes fileName from the config directory (StorageUtil.getConfigAppPath), where the
     * app saves these files.
     */
    public static void deleteSerializableData(Context context, String fileName) {
        File file = new File(StorageUtil.getConfigAppPath(context), fileName);
        if (file.exists()) {
            file.delete();
        }
    }
}
