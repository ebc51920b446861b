/*
 * One helper that closes any Closeable and never throws, so callers can use it in finally blocks
 * without masking an earlier exception.
 */
package com.dalvetro.common.utils;

import java.io.Closeable;

/**
 * IO 工具类
 */
public class IOUtil {

    /**
     * Closes without throwing; null is ignored and a failed close is only logged.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }
}
