/*
 * Holds three horizontal LinearLayouts in a FrameLayout: left items at the start edge, right items
 * at the end edge, and the title container centred over the full width, so the title stays centred
 * whatever the side widths are. Every side item goes through addItem, which sets its layout params
 * and spacing. The text and image helpers create a view, let an option object configure it, then
 * add it. Title pieces are created on first use and reused afterwards, and onMeasure enforces the
 * minimum height.
 */
package com.dalvetro.widget.toolbar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.toolbar.ImageOptions;
import app.toolbar.TextOptions;
import app.toolbar.ToolbarBuilder;
import app.toolbar.ViewConfig;

/**
 * Title bar with three areas: items on the left (back icon, texts, images, views), a title
 * (text and/or image) placed by the title gravity, and items on the right. Custom items are
 * laid over the whole bar. Items are configured by the app.toolbar option objects; build one
 * with builder(activity).
 */
public class HnToolbar extends FrameLayout {
    private final LinearLayout leftContainer;
    private final LinearLayout rightContainer;
    private final LinearLayout titleContainer;
    /**
     * Read when an item is added, so a change affects only later items.
     */
    private int subItemInterval = 0;

    public HnToolbar(Context context) {
        this(context, null);
    }

    public HnToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 48 dp, e.g. 144 px at density 3; onMeasure turns it into an exact height when the
        // content is shorter.
        setMinimumHeight((int) (48 * context.getResources().getDisplayMetrics().density));
        leftContainer = new LinearLayout(context);
        leftContainer.setOrientation(LinearLayout.HORIZONTAL);
        leftContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(leftContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        titleContainer.setGravity(Gravity.CENTER);
        addView(titleContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        rightContainer = new LinearLayout(context);
        rightContainer.setOrientation(LinearLayout.HORIZONTAL);
        rightContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(rightContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public static ToolbarBuilder builder(@NonNull Activity activity) {
        return new ToolbarBuilder(activity);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wrap-content height would follow the tallest item; the bar keeps at least its minimum.
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Re-measuring with an EXACTLY spec makes the containers, which match the parent's height,
        // stretch to the minimum, so their items centre vertically within it.
        if (mode != MeasureSpec.EXACTLY && getMeasuredHeight() < getMinimumHeight()) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getMinimumHeight(), MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** Space in pixels between neighbouring left (and right) items. */
    public void setSubItemInterval(int subItemInterval) {
        this.subItemInterval = subItemInterval;
    }

    public void setBackgroundDrawableRes(@DrawableRes int resId) {
        setBackgroundResource(resId);
    }

    /** Where the title sits in the bar (Gravity flags). */
    public void setTitleGravity(int gravity) {
        // The container was added with FrameLayout params; setLayoutParams is needed so the new
        // gravity triggers a layout.
        LayoutParams lp = (LayoutParams) titleContainer.getLayoutParams();
        lp.gravity = gravity;
        titleContainer.setLayoutParams(lp);
    }

    public void setTitleText(@NonNull TextOptions options) {
        // The first TextView child is reused, so repeated calls restyle one title instead of
        // adding more.
        TextView titleView = findTitleChild(TextView.class);
        if (titleView == null) {
            titleView = new TextView(getContext());
            titleContainer.addView(titleView);
        }
        options.configure(titleView);
        // Set after configure, so the options cannot change the text's centring.
        titleView.setGravity(Gravity.CENTER);
    }

    public void setTitleImage(@NonNull ImageOptions options) {
        ImageView imageView = findTitleChild(ImageView.class);
        if (imageView == null) {
            imageView = new ImageView(getContext());
            // Inserted at index 0, so the image always sits left of the title text.
            titleContainer.addView(imageView, 0);
        }
        options.configure(imageView);
    }

    private <T extends View> T findTitleChild(Class<T> type) {
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View child = titleContainer.getChildAt(i);
            if (type.isInstance(child)) {
                return type.cast(child);
            }
        }
        return null;
    }

    /** Lays the view over the whole bar, beneath the left, title and right items, configured by options when given. */
    @SuppressWarnings("unchecked")
    public void addCustomItem(@NonNull View view, @Nullable ViewConfig options) {
        if (options != null) {
            options.configure(view);
        }
        // The view's own layout params are replaced by full-bar MATCH_PARENT, and index 0 makes it
        // draw first.
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @SuppressWarnings("unchecked")
    public void addLeftItem(@NonNull View view, @NonNull ViewConfig options) {
        options.configure(view);
        addItem(leftContainer, view, true);
    }

    public void addLeftText(@NonNull TextOptions options) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL);
        addLeftItem(textView, options);
    }

    public void addLeftImage(@NonNull ImageOptions options) {
        addLeftItem(new ImageView(getContext()), options);
    }

    /**
     * Added as given; no options are applied.
     */
    public void addLeftView(@NonNull View view) {
        addItem(leftContainer, view, true);
    }

    @SuppressWarnings("unchecked")
    public void addRightItem(@NonNull View view, @NonNull ViewConfig options) {
        options.configure(view);
        addItem(rightContainer, view, false);
    }

    public void addRightText(@NonNull TextOptions options) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL);
        addRightItem(textView, options);
    }

    public void addRightImage(@NonNull ImageOptions options) {
        addRightItem(new ImageView(getContext()), options);
    }

    public void addRightView(@NonNull View view) {
        addItem(rightContainer, view, false);
    }

    private void addItem(LinearLayout container, View view, boolean left) {
        // A MATCH_PARENT width becomes WRAP_CONTENT so one item cannot fill its side; the height
        // and other widths are kept, and a view without params gets wrap width and full height.
        ViewGroup.LayoutParams given = view.getLayoutParams();
        LinearLayout.LayoutParams lp = given == null
                ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                : new LinearLayout.LayoutParams(given.width == ViewGroup.LayoutParams.MATCH_PARENT
                ? ViewGroup.LayoutParams.WRAP_CONTENT : given.width, given.height);
        lp.gravity = Gravity.CENTER_VERTICAL;
        // The first item on each side gets no margin, so there is no gap at the outer edge.
        if (container.getChildCount() > 0) {
            if (left) {
                lp.leftMargin = subItemInterval;
            } else {
                // Adding right items A then B gives the order B, A, and B's right margin separates
                // it from A.
                lp.rightMargin = subItemInterval;
            }
        }
        if (left) {
            container.addView(view, lp);
        } else {
            // Right items are added from the outer edge inwards.
            container.addView(view, 0, lp);
        }
    }
}
