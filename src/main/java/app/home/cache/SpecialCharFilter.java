/*
 * One precompiled pattern matches any single character that is not a letter, a number or
 * whitespace. Null text counts as having no special characters.
 */
package app.home.cache;

import java.util.regex.Pattern;

/**
 * Tells whether typed or pasted text holds special characters: anything other than letters
 * (including Chinese), digits and spaces, e.g. punctuation, symbols or emoji.
 */
public class SpecialCharFilter {
    /**
     * Without UNICODE_CHARACTER_CLASS, \s covers only ASCII whitespace, so a full-width space or
     * an underscore counts as special.
     */
    private static final Pattern SPECIAL_CHAR = Pattern.compile("[^\\p{L}\\p{N}\\s]");

    public static boolean containsSpecialChar(String text) {
        return text != null && SPECIAL_CHAR.matcher(text).find();
    }
}
