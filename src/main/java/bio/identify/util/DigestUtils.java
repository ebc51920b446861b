/*
 * Hashes UTF-8 text with SHA-256 and compares hex digests, so checking a signature means
 * recomputing the digest and comparing.
 */
package bio.identify.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具：SHA-256 十六进制摘要与验签
 */
public class DigestUtils {

    public static String sha256Hex(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return HexUtils.toHex(md.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide SHA-256, so this case is not expected; it is
            // rethrown as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * sign 为 text 的 SHA-256 十六进制摘要（不区分大小写）时返回 true
     */
    public static boolean verifySha256(String text, String sign) {
        // A null sign returns false without hashing. A null text throws.
        return sign != null && sha256Hex(text).equalsIgnoreCase(sign);
    }
}
