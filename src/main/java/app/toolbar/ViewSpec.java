/*
 * Holds visibility, pixel padding, size and a click listener for one toolbar item, and configure
 * applies them to a View. Instances are filled through Builder, whose build() returns the same
 * spec it has been editing, so setter calls made after build still change that spec. configure
 * sets the padding first and then reads it back from the view to size the layout params, so
 * padding and size depend on each other.
 */
package app.toolbar;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Dimension;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Implements ViewConfig for plain View items. The fields are public, so they can be changed
 * directly as well as through Builder.
 */
public class ViewSpec implements ViewConfig<View> {
    /**
     * Constants which indicate a padding value of zero.
     *
     * @see #paddingLeft
     * @see #paddingTop
     * @see #paddingRight
     * @see #paddingBottom
     */
    public static final int NO_PADDING = 0;

    /**
     * Flag constants which indicate that we want a wrapped layout
     *
     * @see #width
     * @see #height
     */
    public static final int WRAP_CONTENT_WIDTH = -2 /* ViewGroup.LayoutParams.WRAP_CONTENT */;
    public static final int WRAP_CONTENT_HEIGHT = -2 /* ViewGroup.LayoutParams.WRAP_CONTENT */;
    public static final int VISIBLE = 0 /* View.VISIBLE */;
    /**
     * Visibility of the item view. One of {@link View#VISIBLE},
     * {@link View#INVISIBLE}, or {@link View#GONE}.
     */
    @ViewSpec.Marker
    public int visibility = VISIBLE;
    /*
     * Padding values are in pixels. The bottom padding is applied as at least 1.
     */
    @Dimension(unit = Dimension.PX)
    public int paddingLeft = NO_PADDING;
    @Dimension(unit = Dimension.PX)
    public int paddingTop = NO_PADDING;
    @Dimension(unit = Dimension.PX)
    public int paddingRight = NO_PADDING;
    @Dimension(unit = Dimension.PX)
    public int paddingBottom = NO_PADDING;
    /**
     * Horizontal and vertical size of the given item. Special layout values such as
     * {@link ViewSpec#WRAP_CONTENT_HEIGHT} and {@link ViewSpec#WRAP_CONTENT_WIDTH} are used as they are,
     * other values get the view's padding added.
     *
     * <p>Sizes of the item should be set in pixels.</p>
     */
    @Dimension(unit = Dimension.PX)
    public int width = WRAP_CONTENT_WIDTH;
    @Dimension(unit = Dimension.PX)
    public int height = WRAP_CONTENT_HEIGHT;
    /**
     * When this is null, configure leaves any listener already on the view in place.
     */
    public View.OnClickListener clickListener = null;


    public ViewSpec() {
        super();
    }

    /**
     * Copies every field except clickListener, so copies, and specs made by toBuilder(), start
     * without a listener.
     */
    public static void copy(ViewSpec dst, ViewSpec src) {
        dst.copyFrom(src);
    }

    public static Builder builder() {
        return new Builder();
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    /**
     * Example: width 100 with left and right padding of 8 gives a layout width of 116. Height 40
     * with no padding gives 41, because the bottom padding is raised to 1 before it is read back.
     * Sizes that LayoutUtil.isSpecialSize accepts, such as the WRAP_CONTENT value -2, pass through
     * unchanged.
     */
    @Override
    public void configure(View view) {
        view.setVisibility(visibility);
        int paddingBottom = this.paddingBottom;
        if (paddingBottom < 1) {
            paddingBottom = 1;
        }
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        // todo view.getPaddingStart(), view.getPaddingEnd() will be more generic
        int w = LayoutUtil.isSpecialSize(width) ? width : width + view.getPaddingLeft() + view.getPaddingRight();
        int h = LayoutUtil.isSpecialSize(height) ? height : height + view.getPaddingTop() + view.getPaddingBottom();

        // Existing params are edited in place, which keeps their subclass and any margins. A new
        // plain ViewGroup.LayoutParams is created only when the view has none.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(w, h);
        } else {
            layoutParams.width = w;
            layoutParams.height = h;
        }

        // setLayoutParams is still called on the reused object so that the view is told to lay out
        // again.
        view.setLayoutParams(layoutParams);

        if (this.clickListener != null) {
            view.setOnClickListener(this.clickListener);
        }
    }


    private void copyFrom(ViewSpec other) {
        this.visibility                        = other.visibility;
        this.paddingLeft                       = other.paddingLeft;
        this.paddingTop                        = other.paddingTop;
        this.paddingRight                      = other.paddingRight;
        this.paddingBottom                     = other.paddingBottom;
        this.width                             = other.width;
        this.height                            = other.height;
    }

    /**
     * A source-only lint constraint: int fields and parameters marked with it may only take the
     * three View visibility constants. It has no effect at run time.
     */
    @IntDef(value = {
            View.VISIBLE,
            View.INVISIBLE,
            View.GONE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Marker {
    }

    /**
     * Edits one ViewSpec in place, and every setter returns this for chaining.
     */
    public static class Builder {
        public ViewSpec spec;

        /**
         * Starts from a new spec through this() and copies the given one into it, so this builder
         * never changes the original. The original's click listener is not carried over.
         */
        public Builder(@NonNull ViewSpec spec) {
            this();
            ViewSpec.copy(this.spec, spec);
        }

        public Builder() {
            this.spec = new ViewSpec();
        }

        /**
         * Sets the item height in pixels
         */
        public Builder setHeight(@Dimension(unit = Dimension.PX) int height) {
            this.spec.height  = height;
            return this;
        }

        /**
         * Sets the paddingBottom of the item view in pixels
         */
        public Builder setPaddingBottom(@Dimension(unit = Dimension.PX) int paddingBottom) {
            this.spec.paddingBottom = paddingBottom;
            return this;
        }

        /**
         * Sets the paddingLeft of the item view in pixels
         */
        public Builder setPaddingLeft(@Dimension(unit = Dimension.PX) int paddingLeft) {
            this.spec.paddingLeft = paddingLeft;
            return this;
        }

        /**
         * Sets the paddingRight of the item view in pixels
         */
        public Builder setPaddingRight(@Dimension(unit = Dimension.PX) int paddingRight) {
            this.spec.paddingRight = paddingRight;
            return this;
        }

        /**
         * Sets the paddingTop of the item view in pixels
         */
        public Builder setPaddingTop(@Dimension(unit = Dimension.PX) int paddingTop) {
            this.spec.paddingTop = paddingTop;
            return this;
        }

        /**
         * Sets the visibility of the item view, i.e. whether the item view is VISIBLE, GONE or INVISIBLE
         */
        public Builder setVisibility(@ViewSpec.Marker int visibility) {
            this.spec.visibility = visibility;
            return this;
        }

        /**
         * Sets the item width in pixels
         */
        public Builder setWidth(@Dimension(unit = Dimension.PX) int width) {
            this.spec.width  = width;
            return this;
        }

        /**
         * Returns the builder's own spec, not a copy. The raw ViewConfig return type drops the
         * View type argument.
         */
        public ViewConfig build() {
            return this.spec;
        }

        public Builder setOnClickListener(View.OnClickListener clickListener) {
            this.spec.clickListener = clickListener;
            return this;
        }
    }
}
