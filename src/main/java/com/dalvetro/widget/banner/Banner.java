/*
 * Builds a carousel from a ViewPager with a row of dot views on top, in a FrameLayout. setData
 * inflates one page per model into views, keeps models in the same order, installs a fresh
 * PageAdapter, rebuilds the dots and restarts the timer. autoPlayTask moves one page on and
 * reposts itself; the attach, visibility and touch hooks start and stop it, so it runs only while
 * the banner is attached, visible and not being touched. The adapter reuses these fixed page views
 * instead of creating pages on demand.
 */
package com.dalvetro.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: one page per model, each inflated from the item layout passed to setData and
 * filled by the Adapter callback (which loads the image into the page), dots at the bottom for
 * the current page, automatic paging every few seconds while shown with more than one page, and
 * page taps reported to the Delegate.
 */
public class Banner extends FrameLayout {
    /**
     * Delay in milliseconds before the first automatic page change and between later ones.
     */
    private static final long AUTO_PLAY_INTERVAL = 3000L;

    private final ViewPager viewPager;
    private final LinearLayout pointContainer;
    /**
     * views and models are parallel lists: index i of each belongs to page i.
     */
    private final List<View> views = new ArrayList<>();
    private final List<Object> models = new ArrayList<>();
    private Adapter adapter;
    private Delegate delegate;

    /**
     * The modulo wraps from the last page to the first, so 3 pages play as 0, 1, 2, 0. The task
     * reposts itself even with one page or none, so only stopAutoPlay ends the loop.
     */
    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (views.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % views.size(), true);
            }
            postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        // Added first so the dots container is drawn on top of the pages.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pointContainer = new LinearLayout(context);
        pointContainer.setOrientation(LinearLayout.HORIZONTAL);
        pointContainer.setGravity(Gravity.CENTER);
        int pad = dp(6);
        pointContainer.setPadding(pad, pad, pad, pad);
        addView(pointContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the dots in step with both swipes and automatic paging.
                updatePoints(position);
            }
        });
    }

    private int dp(float value) {
        // Truncates: 6dp at density 2.75 is 16.5, which gives 16px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** Called for every page to fill it (load its image) from its model. */
    public void setAdapter(@Nullable Adapter<? extends View, ?> adapter) {
        this.adapter = adapter;
    }

    /** Told when a page is tapped. */
    public void setDelegate(@Nullable Delegate<? extends View, ?> delegate) {
        this.delegate = delegate;
    }

    /**
     * Shows one page per model, each inflated from layoutResId. tips (page captions) may be null.
     */
    @SuppressWarnings("unchecked")
    public void setData(@LayoutRes int layoutResId, @Nullable List<?> models, @Nullable List<String> tips) {
        this.views.clear();
        this.models.clear();
        if (models != null) {
            this.models.addAll(models);
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (int i = 0; i < models.size(); i++) {
                // The pager is passed only for its layout params and the page is not attached
                // (false); instantiateItem adds it later.
                View page = inflater.inflate(layoutResId, viewPager, false);
                // Captions beyond the model count are ignored, and pages without one get none; a
                // caption becomes the page's content description.
                if (tips != null && i < tips.size()) {
                    page.setContentDescription(tips.get(i));
                }
                views.add(page);
            }
        }
        // A new adapter, not notifyDataSetChanged, so the ViewPager drops its old pages and starts
        // again at page 0, which updatePoints(0) matches.
        viewPager.setAdapter(new PageAdapter());
        initPoints();
        updatePoints(0);
        // Stopping first clears a task pending from the old data; when not attached,
        // onAttachedToWindow starts the timer later.
        stopAutoPlay();
        if (isAttachedToWindow()) {
            startAutoPlay();
        }
    }

    public int getItemCount() {
        return views.size();
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        // Jumps without animation; the page listener still updates the dots.
        viewPager.setCurrentItem(item, false);
    }

    private void initPoints() {
        pointContainer.removeAllViews();
        // A single page or none shows no dots.
        if (views.size() <= 1) {
            return;
        }
        for (int i = 0; i < views.size(); i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            pointContainer.addView(point, lp);
        }
    }

    private void updatePoints(int current) {
        for (int i = 0; i < pointContainer.getChildCount(); i++) {
            // A new oval drawable for each dot on every call: solid white for the current page and
            // white with alpha 0x80 for the others.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == current ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            pointContainer.getChildAt(i).setBackground(dot);
        }
    }

    public void startAutoPlay() {
        // Removing first keeps at most one pending task, however often this is called.
        stopAutoPlay();
        if (views.size() > 1) {
            postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    public void stopAutoPlay() {
        removeCallbacks(autoPlayTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Paging by hand pauses the automatic paging until the finger is lifted.
        int action = ev.getActionMasked();
        // Handled in dispatchTouchEvent, before the ViewPager sees the event, so it applies even
        // when the pager consumes the drag; after release the next page change waits a full
        // interval.
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopped before detaching, so the posted task does not keep running while the view is off
        // the window.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // changedView may be this view or an ancestor; the timer restarts only while attached and
        // stops for INVISIBLE or GONE.
        if (visibility == VISIBLE && isAttachedToWindow()) {
            startAutoPlay();
        } else if (visibility != VISIBLE) {
            stopAutoPlay();
        }
    }

    private final class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Pages are their own keys, since instantiateItem returns the view itself.
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            final View page = views.get(position);
            final Object model = models.get(position);
            // The page leaves any current parent first, because addView throws for a view that
            // already has one.
            if (page.getParent() != null) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            // Set again on each instantiate with this page's model and position; delegate is read
            // at click time, so a later setDelegate takes effect.
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.onBannerItemClick(Banner.this, page, model, position);
                    }
                }
            });
            if (adapter != null) {
                // Runs on every instantiate, so the page is filled again, and its image loaded
                // again, whenever the ViewPager recreates a page that left its offscreen range.
                adapter.fillBannerItem(Banner.this, page, model, position);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only detaches the view; the page stays in views and instantiateItem adds it back.
            container.removeView((View) object);
        }
    }

    /** Fills one page from its model. */
    public interface Adapter<V extends View, M> {
        void fillBannerItem(Banner banner, V itemView, @Nullable M model, int position);
    }

    /** The same callback under the name some callers use. */
    public interface ItemBinder<V extends View, M> extends Adapter<V, M> {
        void bindItem(Banner banner, V item, @Nullable M model, int position);

        @Override
        default void fillBannerItem(Banner banner, V itemView, @Nullable M model, int position) {
            // The default method routes the Adapter call to bindItem, so implementers write only
            // bindItem.
            bindItem(banner, itemView, model, position);
        }
    }

    /** Told when a page is tapped. */
    public interface Delegate<V extends View, M> {
        void onBannerItemClick(Banner banner, V itemView, @Nullable M model, int position);
    }

    /** The same callback under the name some callers use. */
    public interface OnItemClickListener<V extends View, M> extends Delegate<V, M> {
        void onItemClick(Banner banner, V itemView, @Nullable M model, int position);

        @Override
        default void onBannerItemClick(Banner banner, V itemView, @Nullable M model, int position) {
            // The default method routes the Delegate call to onItemClick, so implementers write
            // only onItemClick.
            onItemClick(banner, itemView, model, position);
        }
    }
}
