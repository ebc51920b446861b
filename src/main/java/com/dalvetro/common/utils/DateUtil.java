/*
 * Formats dates with fixed patterns and parses strings back, always in the China locale, building
 * a new SimpleDateFormat on every call so that no formatter instance is shared between threads.
 */
package com.dalvetro.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化。null 日期格式化为 ""。
 */
public class DateUtil {

    public static final String PATTERN_YMD = "yyyy-MM-dd";
    public static final String PATTERN_YMD_HM = "yyyy-MM-dd HH:mm";
    public static final String PATTERN_YMD_CN = "yyyy年MM月dd日";

    public static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** e.g. "2020-01-31" */
    public static String formatYmd(Date date) {
        return format(date, PATTERN_YMD);
    }

    /**
     * millis counts from the Unix epoch and is shown in the device's default time zone, which
     * SimpleDateFormat uses here.
     */
    public static String formatYmd(long millis) {
        return formatYmd(new Date(millis));
    }

    /** e.g. "2020-01-31 08:05" */
    public static String formatYmd_hm(Date date) {
        return format(date, PATTERN_YMD_HM);
    }

    public static String formatYmd_hm(long millis) {
        return formatYmd_hm(new Date(millis));
    }

    /** e.g. "2020年01月31日" */
    public static String formatYMD(Date date) {
        return format(date, PATTERN_YMD_CN);
    }

    /**
     * Parses str with pattern; null when str is empty or does not match.
     */
    public static Date stringToDate(String str, String pattern) {
        if (StringUtil.isEmpty(str)) {
            return null;
        }
        try {
            // SimpleDateFormat is lenient by default, so a day 30 in February with PATTERN_YMD
            // rolls over into March instead of giving null, and any text after a matched date is
            // ignored.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }
}
