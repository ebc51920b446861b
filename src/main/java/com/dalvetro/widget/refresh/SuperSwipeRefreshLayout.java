/*
 * Moves its content child with the finger and reveals the header or footer container in the freed
 * space. The touch methods choose a direction only after the finger passes the touch slop and the
 * child cannot scroll further that way; finger travel becomes pullOffset or pushOffset through
 * setPullOffset and setPushOffset, which notify the listener and request layout, and onLayout
 * shifts the content by pullOffset minus pushOffset. While refreshing or loadMore is set, touch
 * handling is refused until setRefreshing(false) or setLoadMore(false) clears it.
 */
package com.dalvetro.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Layout around one scrolling child that adds pull-down-to-refresh and push-up-to-load-more.
 * The header view sits above the child and is revealed while the child, already at its top, is
 * dragged down; the footer sits below and is revealed while the child, at its bottom, is dragged
 * up. Released past the header (footer) height, the listener's onRefresh (onLoadMore) is called
 * and the header (footer) stays shown until setRefreshing(false) (setLoadMore(false)).
 * Drags report their distance through onPullDistance / onPushDistance, and whether a release
 * would trigger through onPullEnable / onPushEnable.
 */
public class SuperSwipeRefreshLayout extends ViewGroup {
    /** The finger moves twice as far as the content. */
    private static final float DRAG_RATE = 0.5f;

    /**
     * Minimum finger travel before a drag direction is chosen.
     */
    private final int touchSlop;
    /**
     * Release threshold and resting offset while refreshing; a drag is capped at twice this.
     */
    private final int headerHeight;
    private final int footerHeight;

    /**
     * Both are added in the constructor as the first two children, so content children added later
     * come after them.
     */
    private final FrameLayout headerContainer;
    private final FrameLayout footerContainer;
    /**
     * Content child, found lazily by ensureTarget and cached while it is still a child of this
     * layout.
     */
    private View target;

    private OnPullRefreshListener pullRefreshListener;
    private OnPushLoadMoreListener pushLoadMoreListener;

    /**
     * While either flag is true both touch methods return false, so no new drag can start.
     */
    private boolean refreshing = false;
    private boolean loadMore = false;
    private boolean pullDownRefreshEnable = true;

    /** Pixels the header is revealed (content moved down). */
    private int pullOffset = 0;
    /** Pixels the footer is revealed (content moved up). */
    private int pushOffset = 0;

    /**
     * Y of the last ACTION_DOWN; every move is measured from it.
     */
    private float initialDownY;
    /**
     * Set by else-if checks, so one direction is chosen per gesture; cleared on down, up and
     * cancel in onInterceptTouchEvent and on release in onTouchEvent.
     */
    private boolean beingDraggedDown;
    private boolean beingDraggedUp;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = (int) (60 * density);
        footerHeight = (int) (50 * density);
        headerContainer = new FrameLayout(context);
        footerContainer = new FrameLayout(context);
        addView(headerContainer);
        addView(footerContainer);
        setWillNotDraw(false);
    }

    /**
     * Replaces any previous header and forces its height to headerHeight; null is ignored.
     */
    public void setHeaderView(View child) {
        if (child == null) {
            return;
        }
        headerContainer.removeAllViews();
        headerContainer.addView(child, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, headerHeight));
    }

    public void setFooterView(View child) {
        if (child == null) {
            return;
        }
        footerContainer.removeAllViews();
        footerContainer.addView(child, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, footerHeight));
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        pullRefreshListener = listener;
    }

    /** null turns push-up loading off. */
    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        pushLoadMoreListener = listener;
    }

    public void setPullDownRefreshEnable(boolean enable) {
        pullDownRefreshEnable = enable;
    }

    /**
     * true shows the header as refreshing (without calling onRefresh); false hides it again.
     */
    public void setRefreshing(boolean refreshing) {
        // Returns early only when nothing would change: already refreshing, or already idle with
        // the header hidden; setRefreshing(false) while the header is still shown collapses it.
        if (this.refreshing == refreshing && (refreshing || pullOffset == 0)) {
            return;
        }
        this.refreshing = refreshing;
        // The offset change reaches onPullDistance and onPullEnable, but onRefresh is never called
        // from here.
        setPullOffset(refreshing ? headerHeight : 0);
    }

    /**
     * true shows the footer as loading (without calling onLoadMore); false hides it and resets the
     * footer.
     */
    public void setLoadMore(boolean loadMore) {
        if (this.loadMore == loadMore && (loadMore || pushOffset == 0)) {
            return;
        }
        this.loadMore = loadMore;
        // resetFooter runs only when hiding, after the footer offset is back to 0.
        setPushOffset(loadMore ? footerHeight : 0);
        if (!loadMore) {
            resetFooter();
        }
    }

    /** Called when loading more has finished; subclasses reset their footer here. */
    public void resetFooter() {
    }

    private void setPullOffset(int offset) {
        pullOffset = offset;
        if (pullRefreshListener != null) {
            pullRefreshListener.onPullDistance(offset);
            // onPullEnable turns true once the offset reaches headerHeight; e.g. at density 3
            // (header 180px), 179 gives false and 180 gives true.
            pullRefreshListener.onPullEnable(offset >= headerHeight);
        }
        requestLayout();
    }

    private void setPushOffset(int offset) {
        pushOffset = offset;
        if (pushLoadMoreListener != null) {
            pushLoadMoreListener.onPushDistance(offset);
            pushLoadMoreListener.onPushEnable(offset >= footerHeight);
        }
        requestLayout();
    }

    private void ensureTarget() {
        if (target != null && target.getParent() == this) {
            return;
        }
        // The first child that is not a container becomes the target; with no such child it stays
        // null and the content steps are skipped.
        target = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerContainer && child != footerContainer) {
                target = child;
                break;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The given sizes are taken whatever the measure mode; the content fills the padded area
        // exactly, while the containers span the full width and ignore padding.
        setMeasuredDimension(width, height);
        ensureTarget();
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int contentHeight = height - getPaddingTop() - getPaddingBottom();
        if (target != null) {
            target.measure(MeasureSpec.makeMeasureSpec(Math.max(contentWidth, 0), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(contentHeight, 0), MeasureSpec.EXACTLY));
        }
        headerContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        footerContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        ensureTarget();
        // e.g. header 180px and pullOffset 90: the content moves down 90px and the header spans
        // -90 to 90, so its lower half shows; with pushOffset 0 the footer starts at the bottom
        // edge, out of view.
        int shift = pullOffset - pushOffset;
        if (target != null) {
            int left = getPaddingLeft();
            int top = getPaddingTop() + shift;
            target.layout(left, top, left + target.getMeasuredWidth(), top + target.getMeasuredHeight());
        }
        headerContainer.layout(0, pullOffset - headerHeight, width, pullOffset);
        footerContainer.layout(0, height - pushOffset, width, height - pushOffset + footerHeight);
    }

    private boolean canChildScrollUp() {
        // canScrollVertically(-1) is true while the content can still scroll towards its top, so a
        // pull only starts once it is at the top.
        return target != null && target.canScrollVertically(-1);
    }

    private boolean canChildScrollDown() {
        return target != null && target.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ensureTarget();
        if (!isEnabled() || refreshing || loadMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialDownY = ev.getY();
                beingDraggedDown = false;
                beingDraggedUp = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - initialDownY;
                // A pull needs refresh enabled and a listener; a push needs only a listener, since
                // a null push listener turns loading off.
                if (dy > touchSlop && pullDownRefreshEnable && pullRefreshListener != null && !canChildScrollUp()) {
                    beingDraggedDown = true;
                } else if (dy < -touchSlop && pushLoadMoreListener != null && !canChildScrollDown()) {
                    beingDraggedUp = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDraggedDown = false;
                beingDraggedUp = false;
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture from the child and sends it to
        // onTouchEvent.
        return beingDraggedDown || beingDraggedUp;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || loadMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialDownY = ev.getY();
                // Claiming the down keeps this layout receiving the gesture when no child took it.
                return true;
            case MotionEvent.ACTION_MOVE: {
                // DRAG_RATE halves the travel, so in the fallback checks below the finger must
                // pass twice the slop, while onInterceptTouchEvent compares the raw travel.
                float dy = (ev.getY() - initialDownY) * DRAG_RATE;
                if (beingDraggedDown) {
                    // e.g. header 180px: a 300px finger move gives 150, short of the threshold;
                    // the offset stops at 360 and never goes below 0 when the finger moves back
                    // past its start.
                    setPullOffset((int) Math.max(0, Math.min(dy, headerHeight * 2f)));
                } else if (beingDraggedUp) {
                    // Upward moves give a negative dy, so it is negated to get the push offset.
                    setPushOffset((int) Math.max(0, Math.min(-dy, footerHeight * 2f)));
                } else if (dy > touchSlop && pullDownRefreshEnable && pullRefreshListener != null && !canChildScrollUp()) {
                    beingDraggedDown = true;
                } else if (dy < -touchSlop && pushLoadMoreListener != null && !canChildScrollDown()) {
                    beingDraggedUp = true;
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDraggedDown) {
                    beingDraggedDown = false;
                    // Only ACTION_UP triggers; a cancel always collapses. refreshing is set before
                    // onRefresh, so calling setRefreshing(false) from inside onRefresh collapses
                    // the header.
                    if (pullOffset >= headerHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        refreshing = true;
                        setPullOffset(headerHeight);
                        if (pullRefreshListener != null) {
                            pullRefreshListener.onRefresh();
                        }
                    } else {
                        setPullOffset(0);
                    }
                } else if (beingDraggedUp) {
                    beingDraggedUp = false;
                    // The listener is checked again because setOnPushLoadMoreListener(null) may
                    // have been called after the drag began.
                    if (pushOffset >= footerHeight && ev.getActionMasked() == MotionEvent.ACTION_UP
                            && pushLoadMoreListener != null) {
                        loadMore = true;
                        setPushOffset(footerHeight);
                        pushLoadMoreListener.onLoadMore();
                    } else {
                        setPushOffset(0);
                    }
                }
                return false;
            default:
                return true;
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // The drag decision here is made from canScrollVertically, so the content's request is
        // not applied to this layout; it still goes on to the parents.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    /**
     * onPullDistance and onPullEnable are called on every offset change, including the snap to
     * headerHeight on a trigger and back to 0 on release or reset.
     */
    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    public interface OnPushLoadMoreListener {
        void onLoadMore();

        void onPushDistance(int distance);

        void onPushEnable(boolean enable);
    }
}
