/*
 * Validates ID numbers with two regexes and, for the 18-character form, a weighted checksum over
 * the first 17 digits.
 */
package com.dalvetro.common.utils;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class PatternsUtil {

    /**
     * 15位旧身份证全为数字；18位身份证前17位为数字，最后一位为校验码（0-9或大写X）
     */
    public static final Pattern CARD_ID_15 = Pattern.compile("^\\d{15}$");
    public static final Pattern CARD_ID_18 = Pattern.compile("^\\d{17}[\\dX]$");

    /** 18位身份证前17位的加权因子 */
    public static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /** 加权和模11后对应的校验码 */
    public static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 校验身份证号：15位数字，或18位且末位校验码正确（X须大写）。
     * 例如 11010519491231002X 通过，末位改为 1 则不通过。
     */
    public static boolean checkCardID(String cardId) {
        if (cardId == null) {
            return false;
        }
        if (CARD_ID_15.matcher(cardId).matches()) {
            return true;
        }
        if (!CARD_ID_18.matcher(cardId).matches()) {
            return false;
        }
        int sum = 0;
        // The regex already proved these are digits, so charAt minus '0' is the digit's value.
        for (int i = 0; i < 17; i++) {
            sum += (cardId.charAt(i) - '0') * WEIGHTS[i];
        }
        // For 11010519491231002X the weighted sum is 167, 167 % 11 is 2, and CHECK_CODES[2] is
        // 'X', which matches; 15-digit numbers never reach this check.
        return CHECK_CODES[sum % 11] == cardId.charAt(17);
    }
}
