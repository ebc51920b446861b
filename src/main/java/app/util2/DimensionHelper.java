/*
 * Wraps TypedValue.applyDimension so callers can turn dp or sp sizes into pixels for a given
 * display, using the unit constants mirrored in Unit.
 */
package app.util2;

import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Converts a size in a given unit to pixels for the given display (TypedValue's conversion).
 */
public class DimensionHelper {

    /**
     * The units AppUtils converts from.
     */
    public static class Unit {
        public static final int COMPLEX_UNIT_DIP = TypedValue.COMPLEX_UNIT_DIP;
        public static final int COMPLEX_UNIT_SP = TypedValue.COMPLEX_UNIT_SP;
    }

    /**
     * For example, 16 dp at a density of 2.0 gives 32.0; the result is a float and is not rounded.
     */
    public static float applyDimension(int unit, float value, DisplayMetrics metrics) {
        return TypedValue.applyDimension(unit, value, metrics);
    }
}
