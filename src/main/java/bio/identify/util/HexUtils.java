/*
 * Converts between bytes and hex, two characters per byte. hexToBytes does the same conversion as
 * fromHex.
 */
package bio.identify.util;

/**
 * 十六进制与字节数组互转（小写十六进制输出，输入大小写均可）
 */
public class HexUtils {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static String toHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask after the shift removes sign extension. Byte 0xAB is -85; -85 >> 4 is -6,
            // and -6 & 0x0f is 10, which gives 'a'. The low nibble gives 'b'.
            out[2 * i] = DIGITS[(bytes[i] >> 4) & 0x0f];
            out[2 * i + 1] = DIGITS[bytes[i] & 0x0f];
        }
        return new String(out);
    }

    public static byte[] fromHex(String hex) {
        // Odd lengths fail before any work, so "abc" throws at once. The empty string yields an
        // empty array.
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd hex length: " + hex.length());
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // Character.digit returns -1 for a non-hex character, which the next check turns into
            // an exception. "3F" and "3f" both give 63.
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("not a hex string: " + hex);
            }
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }

    public static byte[] hexToBytes(String hex) {
        return fromHex(hex);
    }
}
