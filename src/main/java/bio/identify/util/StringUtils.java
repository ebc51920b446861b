/*
 * Returns true only for a non-null string with at least one character; whitespace counts as
 * content.
 */
package bio.identify.util;

public class StringUtils {

    public static boolean notNullOrEmpty(String s) {
        return s != null && s.length() > 0;
    }
}
