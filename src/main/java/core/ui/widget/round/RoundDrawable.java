/*
 * Extends GradientDrawable and keeps the fill and stroke colour lists it hands to the superclass,
 * so isStateful and state changes can use them. Extra fill lists can be tied to single state
 * attrs. On each state change applyFill picks the first one whose attr is present, or falls back
 * to the base fill list. When radiusAdjustBounds is on, onBoundsChange recomputes the corner
 * radius from the new size. fromAttributeSet reads the styled attributes and chooses between four
 * radii, one radius or the radius taken from the bounds.
 */
package core.ui.widget.round;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.dalvetro.base.R;

/**
 * Rounded-rectangle background for the HnUIRound* views: a fill colour list, an optional border
 * and either one corner radius or four separate ones. With hnui_isRadiusAdjustBounds the radius
 * follows the view, half of its shorter side, which gives a pill or a circle.
 */
public class RoundDrawable extends GradientDrawable {

    /**
     * Defaults to true when the drawable is built directly; fromAttributeSet overwrites it with
     * the attribute, which defaults to false, and turns it off whenever a fixed radius is given.
     */
    private boolean radiusAdjustBounds = true;
    /**
     * Kept so applyFill can restore the base fill once no per-state list matches, and so
     * isStateful can ask whether it depends on state.
     */
    private ColorStateList fillColors;
    private int strokeWidth = 0;
    private ColorStateList strokeColors;
    /** Extra fill colour lists used while the drawable's state contains the given state attr. */
    private final SparseArray<ColorStateList> stateColors = new SparseArray<>();

    /**
     * The list goes straight to GradientDrawable; per-state lists take over again on the next
     * state change through applyFill.
     */
    public void setBgData(@Nullable ColorStateList colors) {
        fillColors = colors;
        super.setColor(colors);
    }

    /**
     * Uses colors for the fill while the drawable's state holds state (an android.R.attr.state_*
     * value); null removes it again.
     */
    public void setBgColorState(int state, @Nullable ColorStateList colors) {
        // Both removing and adding run applyFill with the current state, so the change shows at
        // once.
        if (colors == null) {
            stateColors.remove(state);
        } else {
            stateColors.put(state, colors);
        }
        applyFill(getState());
    }

    /**
     * The width is in pixels, as fromAttributeSet reads it with getDimensionPixelSize.
     */
    public void setStrokeData(int width, @Nullable ColorStateList colors) {
        strokeWidth = width;
        strokeColors = colors;
        super.setStroke(width, colors);
    }

    public void setIsRadiusAdjustBounds(boolean isRadiusAdjustBounds) {
        radiusAdjustBounds = isRadiusAdjustBounds;
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        // The superclass resolves the base fill and stroke lists first; applyFill may then
        // override the fill, and either change asks for a redraw.
        boolean changed = super.onStateChange(stateSet);
        return applyFill(stateSet) || changed;
    }

    private boolean applyFill(int[] stateSet) {
        // SparseArray keeps its keys in ascending order, so when two registered states are both
        // present the one with the lower attr id wins, not the one added first.
        for (int i = 0; i < stateColors.size(); i++) {
            int wanted = stateColors.keyAt(i);
            for (int s : stateSet) {
                if (s == wanted) {
                    ColorStateList list = stateColors.valueAt(i);
                    // Resolves a colour from the matching list for the whole state set, falling
                    // back to the list's default; setColor(int) replaces the fill with that single
                    // colour.
                    setColor(list.getColorForState(stateSet, list.getDefaultColor()));
                    return true;
                }
            }
        }
        // With per-state lists present but none matching, the base list is put back, so leaving a
        // pressed state, for example, restores the normal colour; true is returned even when the
        // colour didn't change.
        if (stateColors.size() > 0) {
            super.setColor(fillColors);
            return true;
        }
        // Without per-state lists, the superclass's handling of fillColors stands alone.
        return false;
    }

    @Override
    public boolean isStateful() {
        // Counting stateColors means the drawable still receives state changes when the base fill
        // and stroke are plain colours.
        return (fillColors != null && fillColors.isStateful())
                || (strokeColors != null && strokeColors.isStateful())
                || stateColors.size() > 0
                || super.isStateful();
    }

    @Override
    protected void onBoundsChange(Rect r) {
        super.onBoundsChange(r);
        // Half the shorter side: bounds of 200x80 give a radius of 40, a pill, and 100x100 gives
        // 50, a circle.
        if (radiusAdjustBounds) {
            setCornerRadius(Math.min(r.width(), r.height()) / 2f);
        }
    }

    /**
     * Builds the drawable from the HnUIRound* attributes (see declare-styleable HnUIRound):
     * hnui_backgroundColor, hnui_borderColor, hnui_borderWidth, hnui_radius,
     * hnui_radiusTopLeft/TopRight/BottomLeft/BottomRight and hnui_isRadiusAdjustBounds.
     */
    public static RoundDrawable fromAttributeSet(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HnUIRound, defStyleAttr, 0);
        ColorStateList bg = a.getColorStateList(R.styleable.HnUIRound_hnui_backgroundColor);
        ColorStateList border = a.getColorStateList(R.styleable.HnUIRound_hnui_borderColor);
        int borderWidth = a.getDimensionPixelSize(R.styleable.HnUIRound_hnui_borderWidth, 0);
        // Defaults to false here, unlike the field, which defaults to true.
        boolean adjust = a.getBoolean(R.styleable.HnUIRound_hnui_isRadiusAdjustBounds, false);
        int radius = a.getDimensionPixelSize(R.styleable.HnUIRound_hnui_radius, 0);
        int topLeft = a.getDimensionPixelSize(R.styleable.HnUIRound_hnui_radiusTopLeft, 0);
        int topRight = a.getDimensionPixelSize(R.styleable.HnUIRound_hnui_radiusTopRight, 0);
        int bottomLeft = a.getDimensionPixelSize(R.styleable.HnUIRound_hnui_radiusBottomLeft, 0);
        int bottomRight = a.getDimensionPixelSize(R.styleable.HnUIRound_hnui_radiusBottomRight, 0);
        // Every value is read into a local first because the TypedArray must not be used after
        // recycle.
        a.recycle();

        RoundDrawable drawable = new RoundDrawable();
        drawable.setBgData(bg);
        drawable.setStrokeData(borderWidth, border);
        // Any per-corner radius overrides hnui_radius, and corners that aren't given stay at 0.
        if (topLeft > 0 || topRight > 0 || bottomLeft > 0 || bottomRight > 0) {
            // GradientDrawable takes x and y pairs in the order top-left, top-right, bottom-right,
            // bottom-left, which is why bottom-right comes before bottom-left.
            drawable.setCornerRadii(new float[]{
                    topLeft, topLeft, topRight, topRight,
                    bottomRight, bottomRight, bottomLeft, bottomLeft});
            // A fixed radius would otherwise be overwritten by onBoundsChange, so bounds adjusting
            // is turned off.
            adjust = false;
        } else {
            // A radius of 0 is still set, which gives square corners unless bounds adjusting stays
            // on.
            drawable.setCornerRadius(radius);
            if (radius > 0) {
                adjust = false;
            }
        }
        drawable.setIsRadiusAdjustBounds(adjust);
        return drawable;
    }
}
