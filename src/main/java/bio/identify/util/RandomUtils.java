/*
 * Builds strings of decimal digits from one shared SecureRandom, with each digit uniform over 0–9.
 */
package bio.identify.util;

import java.security.SecureRandom;

public class RandomUtils {

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * count 位随机数字串，可以 0 开头
     */
    public static String randomDigits(int count) {
        StringBuilder sb = new StringBuilder(count);
        // A count of zero gives the empty string. A negative count throws when the StringBuilder
        // is created.
        for (int i = 0; i < count; i++) {
            sb.append((char) ('0' + RANDOM.nextInt(10)));
        }
        return sb.toString();
    }
}
