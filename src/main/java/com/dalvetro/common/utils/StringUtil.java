/*
 * Null-tolerant string helpers for input fields and server values: emptiness and equality checks,
 * lenient number parsing that falls back to 0, trailing-zero trimming, mobile number checks and
 * br-to-newline conversion. The TextView overloads read the view's current text and pass it on to
 * the String versions.
 */
package com.dalvetro.common.utils;

import android.text.TextUtils;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtil {

    /**
     * 大陆手机号：1开头，第二位3-9，共11位数字
     */
    public static final Pattern MOBILE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * null or "" is empty; whitespace counts as content.
     */
    public static boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * True for a null view or one showing no text (an empty input field).
     */
    public static boolean isEmpty(TextView view) {
        return view == null || isEmpty(view.getText());
    }

    /**
     * null becomes "", anything else its toString().
     */
    public static String getString(Object obj) {
        return obj == null ? "" : obj.toString();
    }

    public static String getStringNormal(String str) {
        return str == null ? "" : str;
    }

    /**
     * The integer part of the number in str ("12" gives 12, "12.5" gives 12); 0 when str is
     * empty or not a number.
     */
    public static int toInt(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        try {
            // BigDecimal also accepts forms like "1e3" (1000), and intValue truncates toward zero
            // ("-3.9" gives -3) and keeps only the low 32 bits, so a value beyond the int range
            // wraps instead of failing.
            return new BigDecimal(str.trim()).intValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 0 when str is empty or not a number.
     */
    public static double toDouble(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        try {
            // parseDouble also accepts "NaN", "Infinity" and a trailing "d" or "f", so "2.5f"
            // gives 2.5.
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Drops trailing zeros after the point, and the point when nothing follows it:
     * "10.00" gives "10", "10.50" gives "10.5", "100" stays "100". null gives "".
     */
    public static String filterZeroAndDot(String str) {
        if (str == null) {
            return "";
        }
        // With no point, or a point at index 0 (".50"), the string is returned as is, so the zeros
        // of whole numbers like "100" are kept.
        if (str.indexOf(".") > 0) {
            // The lazy 0+? still has to reach the end because of $, so all trailing zeros go:
            // "10.500" becomes "10.5".
            str = str.replaceAll("0+?$", "");
            // Runs after the zeros are gone, so "10.00" becomes "10." and then "10".
            str = str.replaceAll("[.]$", "");
        }
        return str;
    }

    public static boolean isMobile(String mobile) {
        return !isEmpty(mobile) && MOBILE_PATTERN.matcher(mobile).matches();
    }

    /**
     * Checks the text of an input field.
     */
    public static boolean isMobile(TextView view) {
        return view != null && isMobile(view.getText().toString());
    }

    /**
     * Null-safe equality: two nulls are equal.
     */
    public static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Turns the br tags of server text ("<br>", "<br/>", "<br />", any case) into line breaks.
     */
    public static String replaceBrWithNewLine(String str) {
        if (str == null) {
            return "";
        }
        // (?i) ignores case and \s* allows spaces before the optional slash, so "<BR  />" also
        // becomes a line break.
        return str.replaceAll("(?i)<br\\s*/?>", "\n");
    }
}
