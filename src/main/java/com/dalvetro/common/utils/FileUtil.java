/*
 * Static file helpers: a recursive size sum, a recursive delete and a human-readable size
 * formatter built on the binary KB, MB and GB constants.
 */
package com.dalvetro.common.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件工具类
 */
public class FileUtil {

    public static final long KB = 1024;
    public static final long MB = KB * 1024;
    public static final long GB = MB * 1024;

    /**
     * 文件大小（字节），文件不存在时为 0
     */
    public static long getFileSize(File file) {
        return file != null && file.exists() ? file.length() : 0;
    }

    public static long getAutoFileOrFilesSizeNoFormat(String filePath) {
        return getAutoFileOrFilesSizeNoFormat(new File(filePath));
    }

    /**
     * Size in bytes of a file, or of everything under a directory; 0 when it does not exist.
     */
    public static long getAutoFileOrFilesSizeNoFormat(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null for an unreadable directory, which then counts as 0 bytes instead
        // of failing the whole sum.
        if (children != null) {
            for (File child : children) {
                size += getAutoFileOrFilesSizeNoFormat(child);
            }
        }
        return size;
    }

    /**
     * Deletes a file, or a directory with everything under it. A missing path is ignored.
     */
    public static void deleteFolder(String filePath) {
        if (StringUtil.isEmpty(filePath)) {
            return;
        }
        deleteFile(new File(filePath));
    }

    public static void deleteFile(File file) {
        // Children go first because File.delete fails on a directory that is not empty; a failed
        // delete anywhere is silently ignored.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 缓存大小显示：0 为 "0"，其余如 "512B"、"1.50KB"、"2.00M"、"1.00G"。
     */
    public static String FormetFileSize(long size) {
        if (size <= 0) {
            return "0";
        }
        // DecimalFormat uses the device locale's decimal separator, so 1536 bytes gives "1.50KB"
        // (1536 / 1024 = 1.5) and 3 × MB gives "3.00M", with a comma instead of the point in some
        // locales.
        DecimalFormat df = new DecimalFormat("0.00");
        // Below KB the size stays in whole bytes, e.g. 1023 gives "1023B"; zero and negative sizes
        // were already returned as "0".
        if (size < KB) {
            return size + "B";
        } else if (size < MB) {
            return df.format((double) size / KB) + "KB";
        } else if (size < GB) {
            return df.format((double) size / MB) + "M";
        } else {
            return df.format((double) size / GB) + "G";
        }
    }
}
