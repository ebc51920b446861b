/*
 * Integer keys naming the two badges that BadgeManager tracks.
 */
package app.contacts.func;

public class BadgeKeys {
    public static final int NONE = -1;
    public static final int FIRST = 0; // badge从0开始
    public static final int SECOND = 1;
}
