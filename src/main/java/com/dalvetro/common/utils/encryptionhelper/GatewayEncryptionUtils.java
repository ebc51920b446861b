package com.dalvetro.common.utils.encryptionhelper;

import com.dalvetro.common.utils.MD5Util;

/**
 * 签名方式
 */
public class GatewayEncryptionUtils {

    /**
     * Equal to Long.MIN_VALUE. Adding it flips only the sign bit, which turns unsigned order into
     * signed order for compareUnsigned.
     */
    public static final long MIN_VALUE = -1L << 63;

    /**
     * timestamp		MD5
     * nonce	   		SHA1
     * DeviceId		    SHA256
     * secret			自定义截取串
     */
    public static String obscureAll(String nonce, String timestamp, String DeviceId, String secret) {
        // The four pieces are joined in this fixed order. Nonce and timestamp also salt the device
        // id and secret parts, so reordering or swapping arguments changes the output.
        return obscureNonce(nonce) +
                obscureTimestamp(timestamp) +
                obscureDeviceId(DeviceId, nonce) +
                obscureSecret(secret, timestamp);
    }

    public static String obscureDeviceId(String DeviceId, String nonce) {
        return SHA.shaEnc256(DeviceId + nonce);
    }

    public static String obscureNonce(String nonce) {
        return SHA.shaEnc1(nonce);
    }

    public static String obscureSecret(String secret, String timestamp) {
        String returnValue;
        String md5 = MD5Util.getStringMD5(timestamp + secret);
        try {
            // Takes 15 characters and skips the last one. For a 32-character hex digest these are
            // positions 16 to 30; 15 hex digits stay below 2^60, so the parsed value is never
            // negative.
            String subStr = md5.substring(md5.length() - 16, md5.length() - 1);
            long longValue = parseUnsignedLong(subStr, 16);
            String s = toUnsignedString(longValue);
            returnValue = s;
        } catch (NumberFormatException e) {
            // Only NumberFormatException is caught, and its message becomes the returned value. A
            // digest shorter than 16 characters makes substring throw out of this method.
            returnValue = e.getMessage();
        }
        return returnValue;
    }

    public static String obscureTimestamp(String timestamp){
        return MD5Util.getStringMD5(timestamp);
    }


    /**
     * Null, empty or minus-prefixed input throws NumberFormatException.
     */
    public static long parseUnsignedLong(String s, int radix)
            throws NumberFormatException {
        if (s == null) {
            throw new NumberFormatException("null");
        }

        int len = s.length();
        if (len > 0) {
            char firstChar = s.charAt(0);
            if (firstChar == '-') {
                throw new NumberFormatException(String.
                        format("Illegal leading minus sign " +
                                "on unsigned string %s.", s));
            } else {
                if (len <= 12 || // Long.MAX_VALUE in Character.MAX_RADIX is 13 digits
                        (radix == 10 && len <= 18) ) { // Long.MAX_VALUE in base 10 is 19 digits
                    return Long.parseLong(s, radix);
                }
                // No need for range checks on len due to
                // testing above.
                long first = Long.parseLong(s.substring(0, len - 1), radix);
                int second = Character.digit(s.charAt(len - 1), radix);
                if (second < 0) {
                    throw new NumberFormatException("Bad digit at end of " + s);
                }
                // If the multiply wraps past 2^64, the unsigned result is smaller than first.
                long result = first * radix + second;
                if (compareUnsigned(result, first) < 0) {
                    /*
                     * The maximum unsigned value, (2^64)-1, takes at
                     * most one more digit to represent than the
                     * maximum signed value, (2^63)-1.  Therefore,
                     * parsing (len - 1) digits will be appropriate
                     * in determining an overflow.
                     */
                    throw new NumberFormatException(String.format("String value %s exceeds " +
                            "range of unsigned long.", s));
                }
                return result;
            }
        } else {
            throw new NumberFormatException("For input string: \"" + s + "\"");
        }
    }

    public static String toUnsignedString(long i) {
        if (i >= 0) {
            return Long.toString(i);
        } else {
            // Unsigned divide by 10: halve with >>> and then divide by 5. rem is the last digit.
            // For -1 (2^64-1), quot is 1844674407370955161 and rem is 5.
            long quot = (i >>> 1) / 5 ;
            long rem  = i - 10 * quot;
            return Long.toString(quot) + rem;
        }
    }

    public static int compare(long x, long y) {
        return (x < y) ? -1 : ((x == y) ? 0 : 1);
    }
    /**
     * Compares two {@code long} values numerically treating the values
     * as unsigned.
     *
     * @param  x the first {@code long} to compare
     * @param  y the second {@code long} to compare
     * @return the value {@code 0} if {@code x == y}; a value less
     *         than {@code 0} if {@code x < y} as unsigned values; and
     *         a value greater than {@code 0} if {@code x > y} as
     *         unsigned values
     */
    public static int compareUnsigned(long x, long y) {
        // Example: 0 becomes MIN_VALUE and -1 becomes MAX_VALUE, so 0 sorts below -1.
        return compare(x + MIN_VALUE, y + MIN_VALUE);
    }
}
