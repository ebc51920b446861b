/*
 * Filters android.util.Log output by a level that is read once, lazily, from a one-byte file at
 * the external storage root, and can append exception stack traces to a file there when
 * mIsDebugMode is set. Each tagged logging method drops a null tag or message and then asks
 * isLevelPrint, which calls getLevel. The result is cached in the shared static mLevel, so the
 * file is read only on the first check while mLevel is still LEVEL_NONE.
 */
package com.dalvetro.common.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * 说明：输出log的工具类
 */
public class LogUtil {

    public static final String TAG_DEFAULT = "HNMOBILE";

    // 日志等级
    public static final int LEVEL_VERBOSE = 1;
    public static final int LEVEL_DEBUG = 2;
    public static final int LEVEL_INFO = 3;
    public static final int LEVEL_WARN = 4;
    public static final int LEVEL_ERROR = 5;
    /**
     * LEVEL_NONE is above every message level, and getLevel also uses it as the marker that the
     * level has not been loaded yet.
     */
    public static final int LEVEL_NONE = 6;

    /**
     * 日志等级，默认最高层级（不打印），在getLevel中获取真实的层级
     */
    public static int mLevel = LEVEL_NONE;

    // 为true时异常堆栈会追加写入SD卡根目录下的HNException.txt
    public static boolean mIsDebugMode = false;
    static {
        if (false) {
            mLevel = LogUtil.LEVEL_VERBOSE;
        }
    }

    /**
     * 判断是否打印
     *
     * @param level
     * @return
     */
    public static boolean isLevelPrint(int level) {
        // Example: with mLevel 3 (INFO), d at level 2 is dropped and w at level 4 prints.
        return getLevel() <= level;
    }

    public static void v(String msg) {
        v(TAG_DEFAULT, msg);
    }

    public static void d(String msg) {
        d(TAG_DEFAULT, msg);
    }

    public static void i(String msg) {
        i(TAG_DEFAULT, msg);
    }

    public static void w(String msg) {
        w(TAG_DEFAULT, msg);
    }

    public static void e(String msg) {
        e(TAG_DEFAULT, msg);
    }

    public static void v(String tag, String msg) {
        // The null checks short-circuit, so a null tag or message is dropped before any level
        // lookup or file read.
        if (null != tag && null != msg && isLevelPrint(LEVEL_VERBOSE)) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (null != tag && null != msg && isLevelPrint(LEVEL_DEBUG)) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (null != tag && null != msg && isLevelPrint(LEVEL_INFO)) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (null != tag && null != msg && isLevelPrint(LEVEL_WARN)) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (null != tag && null != msg && isLevelPrint(LEVEL_ERROR)) {
            Log.e(tag, msg);
        }
    }

    /**
     * 获取当前Log的等级：默认为LEVEL_ERROR；SD卡根目录下HNLogLevel.dat
     * 文件内容为1-5时，使用对应的LEVEL_VERBOSE-LEVEL_ERROR
     *
     * @return
     */
    public static int getLevel() {
        if (mLevel == LEVEL_NONE) { // 没有获取过日志等级
            // Set before reading, so a missing, wrong-sized or unparsable file leaves LEVEL_ERROR,
            // and later calls never read the file again.
            mLevel = LEVEL_ERROR;
            // 判断sdcard
            if (StorageUtil.isExistSDCard()) {
                File fileFlag = new File(StorageUtil.getExternalStorageDirectory() + "/HNLogLevel.dat");
                // A length of exactly 1 means a single character; a file holding "3\n" has length
                // 2 and is ignored.
                if (fileFlag.exists() && fileFlag.length() == 1) {
                    FileInputStream fis = null;
                    try {
                        byte[] levelData = new byte[1];
                        fis = new FileInputStream(fileFlag);
                        if (fis.read(levelData) != -1) {
                            // The byte is decoded as text, so the character '3' gives 3; a
                            // non-digit throws NumberFormatException, which is swallowed below.
                            int lvl = Integer.parseInt(new String(levelData));
                            System.out.println("getLevel lvl = " + lvl);
                            // Values 0 and 6 through 9 fall outside the range and keep
                            // LEVEL_ERROR.
                            if (lvl >= LEVEL_VERBOSE && lvl <= LEVEL_ERROR) {
                                mLevel = lvl;
                            }
                        }
                    } catch (Exception e) {
                        // 读取失败时保持LEVEL_ERROR
                    } finally {
                        try {
                            if (null != fis) {
                                fis.close();
                            }
                        } catch (IOException e) {
                            // Close failures go to the Throwable overload, which reads
                            // mIsDebugMode but not mLevel, so it does not recurse into getLevel.
                            e(e);
                        }
                    }
                }
            }
        }
        System.out.println("getLevel mLevel = " + mLevel);
        return mLevel;
    }

    /**
     * 打印异常
     *
     * @param e
     */
    public synchronized static void e(Throwable e) {
        PrintStream fos = null;
        // The method is synchronized so that concurrent calls do not interleave stack traces in
        // the file.
        try {
            e.printStackTrace();
            if (mIsDebugMode && StorageUtil.isExistSDCard()) {
                File fileFlag = new File(StorageUtil.getExternalStorageDirectory() + "/HNException.txt");
                if (!fileFlag.exists()) {
                    fileFlag.createNewFile();
                }
                // true opens the file for appending, so traces accumulate across calls.
                fos = new PrintStream(new FileOutputStream(fileFlag, true));
                e.printStackTrace(fos);
                fos.flush();
            }
        } catch (Exception exception) {

        } finally {
            try {
                if (null != fos) {
                    fos.close();
                }
            } catch (Exception e2) {
            }
        }
    }

}
