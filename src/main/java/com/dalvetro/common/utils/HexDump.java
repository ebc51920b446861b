/*
 * Turns bytes into lower-case hex through a lookup table, two chars per byte; masking each shifted
 * nibble with 0x0f keeps negative bytes correct, e.g. (byte) 0xff >> 4 is -1 but & 0x0f makes it
 * 15, giving 'f'. An empty array gives "".
 */
package com.dalvetro.common.utils;

/**
 * 字节数组转十六进制字符串
 */
public class HexDump {

    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * Two lower-case hex digits per byte, e.g. {0x0a, (byte) 0xff} gives "0aff".
     */
    public static String toHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = HEX_DIGITS[(bytes[i] >> 4) & 0x0f];
            out[i * 2 + 1] = HEX_DIGITS[bytes[i] & 0x0f];
        }
        return new String(out);
    }
}
