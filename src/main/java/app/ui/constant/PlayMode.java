/*
 * Holds three String constants that name play modes: pip, seamless and list.
 */
package app.ui.constant;

public final class PlayMode {
    public static final String PIP_MODE = "pip";

    public static final String SEAMLESS_MODE = "seamless";

    public static final String LIST_MODE = "list";


}
