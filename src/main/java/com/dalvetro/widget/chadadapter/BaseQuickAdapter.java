/*
 * Adapts a list of items to a RecyclerView. Adapter positions run header block, data rows, footer
 * block, load-more row; while the data is empty and an empty view is set, only the empty view
 * shows, with the header block above it if setHeaderAndEmpty(true). getItemCount, getItemViewType
 * and the position helpers all derive from the same four counts, so each data change sends its
 * notify with the header block added. Binding the last position asks RequestLoadMoreListener for a
 * page, and the caller answers with loadMoreComplete, loadMoreEnd or loadMoreFail. Data rows are
 * inflated from mLayoutResId and filled by convert.
 */
package com.dalvetro.widget.chadadapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.base.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of T. Each data row is inflated from one layout and bound in
 * convert(). Around the data it can show one header block (all header views in a vertical
 * LinearLayout), one footer block, an empty view when there is no data, and a load-more row
 * after the data that asks the RequestLoadMoreListener for the next page when it is bound.
 *
 * Adapter positions: [header block][data rows][footer block][load-more row]. Positions handed
 * to the click listeners are data positions (the header block is subtracted).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Reserved view types for the non-data items; getDefItemViewType must return other values,
     * since onCreateViewHolder sends these four to the header, footer, empty and load-more views.
     */
    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int FOOTER_VIEW = 0x00000333;
    public static final int EMPTY_VIEW = 0x00000555;

    /** States of the load-more row. */
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    /**
     * Set from the parent in onCreateViewHolder, so both stay null until the first holder is
     * created.
     */
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected int mLayoutResId;
    /**
     * The caller's list itself, not a copy: addData, remove and setData change it, and changes
     * made from outside need their own notify call.
     */
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    /**
     * While false, getEmptyViewCount reports 0 even when the data is empty; setEmptyView sets it
     * back to true.
     */
    private boolean mIsUseEmpty = true;
    private boolean mHeadAndEmptyEnable;

    private RecyclerView mRecyclerView;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable = false;
    /**
     * False after loadMoreEnd; together with mLoadMoreStatus it decides whether the load-more row
     * is shown and whether binding it asks for a page.
     */
    private boolean mNextLoadEnable = false;
    /**
     * True from the moment a page is requested until loadMoreComplete, loadMoreEnd or
     * loadMoreFail, so one page is never requested twice.
     */
    private boolean mLoading = false;
    private int mLoadMoreStatus = STATUS_DEFAULT;

    private OnItemClickListener<T> mOnItemClickListener;
    private OnItemChildClickListener<T> mOnItemChildClickListener;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        // A null list becomes a new empty list, so mData is never null afterwards.
        this.mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    /** Binds one data row. */
    protected abstract void convert(K helper, T item);

    // ---------------------------------------------------------------- data

    /** Replaces the data and re-arms load-more. */
    public void setNewData(@Nullable List<T> data) {
        // Load-more state is re-armed only when a listener is set, so a new first page restarts
        // paging even after loadMoreEnd.
        this.mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mNextLoadEnable = true;
            mLoadMoreEnable = true;
            mLoading = false;
            mLoadMoreStatus = STATUS_DEFAULT;
        }
        notifyDataSetChanged();
    }

    public void addData(@NonNull T data) {
        mData.add(data);
        // Adapter position is the new last data index plus the header block: with a header and 4
        // items after adding, position 4 is announced.
        notifyItemInserted(mData.size() - 1 + getHeaderLayoutCount());
        compatibilityDataSizeChanged(1);
    }

    public void addData(@IntRange(from = 0) int position, @NonNull T data) {
        mData.add(position, data);
        notifyItemInserted(position + getHeaderLayoutCount());
        compatibilityDataSizeChanged(1);
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        mData.addAll(newData);
        // The inserted range starts at the old size plus the header block: 1 header, 5 items and 3
        // added gives size 8, start 8 - 3 + 1 = 6, count 3.
        notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
        compatibilityDataSizeChanged(newData.size());
    }

    /** Replaces the item at index and rebinds its row. */
    public void setData(@IntRange(from = 0) int index, @NonNull T data) {
        mData.set(index, data);
        // The header block is added to turn the data index into an adapter position.
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    public void remove(@IntRange(from = 0) int position) {
        mData.remove(position);
        int internalPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(internalPosition);
        // Passing 0 makes compatibilityDataSizeChanged refresh everything when the last item is
        // removed, so the empty view can take the place of the rows.
        compatibilityDataSizeChanged(0);
        // Rebinds every row after the removed one, since each one's data position dropped by one:
        // 5 items and remove(2) leaves 4, and 2 rows are rebound from adapter position 2 plus the
        // header block.
        notifyItemRangeChanged(internalPosition, mData.size() - position);
    }

    /** When the list goes from empty to non-empty (or back) the empty view swaps. */
    private void compatibilityDataSizeChanged(int size) {
        final int dataSize = mData == null ? 0 : mData.size();
        // size is the number just added, or 0 after a removal; when it equals the whole data size,
        // the list was empty before or is empty now. The item count has then switched between the
        // empty-view layout and the row layout, which single-item notifies do not describe, so a
        // full refresh is sent. Example: addData on an empty list gives 1 == 1.
        if (dataSize == size) {
            notifyDataSetChanged();
        }
    }

    @NonNull
    public List<T> getData() {
        return mData;
    }

    /** Number of data items (headers, footers and the load-more row not counted). */
    public int getDataSize() {
        return mData.size();
    }

    /** The item at a data position, or null when the position is outside the data. */
    @Nullable
    public T getItem(@IntRange(from = 0) int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    // ---------------------------------------------------------------- recycler view

    public void bindToRecyclerView(RecyclerView recyclerView) {
        // Binding the same RecyclerView again does nothing; binding also gives autoLoadMore a view
        // to post the load request to.
        if (mRecyclerView == recyclerView) {
            return;
        }
        mRecyclerView = recyclerView;
        mRecyclerView.setAdapter(this);
    }

    // ---------------------------------------------------------------- header, footer, empty

    public int addHeaderView(View header) {
        // All header views share one vertical LinearLayout, which is a single adapter item at
        // position 0.
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // A view can have only one parent, so the header is first taken out of any parent it has.
        detach(header);
        mHeaderLayout.addView(header);
        // Only the first header changes the item count; later ones grow the existing block. While
        // the header block is hidden behind the empty view, the position is -1 and no insert is
        // announced.
        if (mHeaderLayout.getChildCount() == 1) {
            int position = getHeaderViewPosition();
            if (position != -1) {
                notifyItemInserted(position);
            }
        }
        // Index of the new view inside the header block.
        return mHeaderLayout.getChildCount() - 1;
    }

    public int addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        detach(footer);
        mFooterLayout.addView(footer);
        // As with headers, only the first footer adds an adapter item, and none is announced while
        // the empty view shows.
        if (mFooterLayout.getChildCount() == 1) {
            int position = getFooterViewPosition();
            if (position != -1) {
                notifyItemInserted(position);
            }
        }
        return mFooterLayout.getChildCount() - 1;
    }

    private static void detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /** 1 when there is at least one header view, else 0. */
    public int getHeaderLayoutCount() {
        if (mHeaderLayout == null || mHeaderLayout.getChildCount() == 0) {
            return 0;
        }
        return 1;
    }

    /** 1 when there is at least one footer view, else 0. */
    public int getFooterLayoutCount() {
        if (mFooterLayout == null || mFooterLayout.getChildCount() == 0) {
            return 0;
        }
        return 1;
    }

    /**
     * -1 means the header block is not in the adapter, because the empty view is showing and
     * setHeaderAndEmpty is false.
     */
    private int getHeaderViewPosition() {
        if (getEmptyViewCount() == 1 && !mHeadAndEmptyEnable) {
            return -1;
        }
        return 0;
    }

    /**
     * The footer block comes right after the data rows, and it is never in the adapter while the
     * empty view shows.
     */
    private int getFooterViewPosition() {
        if (getEmptyViewCount() == 1) {
            return -1;
        }
        return getHeaderLayoutCount() + mData.size();
    }

    /** Inflates the layout into parent's context and shows it while the data is empty. */
    public void setEmptyView(@LayoutRes int layoutResId, ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false);
        setEmptyView(view);
    }

    public void setEmptyView(View emptyView) {
        boolean insert = false;
        // The wrapper FrameLayout is made once and takes the first empty view's width and height
        // (MATCH_PARENT for both when the view has no params); later calls only swap its child.
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
            if (lp != null) {
                layoutParams.width = lp.width;
                layoutParams.height = lp.height;
            }
            mEmptyLayout.setLayoutParams(layoutParams);
            insert = true;
        }
        mEmptyLayout.removeAllViews();
        detach(emptyView);
        mEmptyLayout.addView(emptyView);
        mIsUseEmpty = true;
        // A full refresh is sent only when the wrapper is new and the data is empty, because only
        // then does the item count switch to the empty layout.
        if (insert && getEmptyViewCount() == 1) {
            notifyDataSetChanged();
        }
    }

    /** Whether the header block stays visible above the empty view. */
    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        // Only stored; getItemCount and getItemViewType read it, so the change shows on the next
        // notify.
        mHeadAndEmptyEnable = isHeadAndEmpty;
    }

    private int getEmptyViewCount() {
        if (mEmptyLayout == null || mEmptyLayout.getChildCount() == 0) {
            return 0;
        }
        if (!mIsUseEmpty) {
            return 0;
        }
        // The empty view counts only when it has a child, is enabled and the data has no items.
        return mData.size() != 0 ? 0 : 1;
    }

    // ---------------------------------------------------------------- load more

    /**
     * Turns load-more on: when the load-more row is bound, onLoadMoreRequested is called (posted
     * to recyclerView when one is known) and the row shows "loading" until loadMoreComplete,
     * loadMoreEnd or loadMoreFail is called.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = requestLoadMoreListener;
        mNextLoadEnable = true;
        mLoadMoreEnable = true;
        mLoading = false;
        // A RecyclerView already given by bindToRecyclerView is kept; the one passed here may be
        // null, and then the listener is called directly.
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        setOnLoadMoreListener(requestLoadMoreListener, null);
    }

    /** 1 while the load-more row is shown after the data, else 0. */
    public int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable) {
            return 0;
        }
        // After loadMoreEnd(false) the row stays so it can show the end text (STATUS_END); after
        // loadMoreEnd(true) the status is DEFAULT and the row goes.
        if (!mNextLoadEnable && mLoadMoreStatus != STATUS_END) {
            return 0;
        }
        // With no data the row is hidden, so the first page has to come through setNewData or
        // addData rather than from binding the row.
        if (mData.size() == 0) {
            return 0;
        }
        return 1;
    }

    public int getLoadMoreViewPosition() {
        // The load-more row follows the footer block: 1 header, 10 items and no footer gives
        // position 11.
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    /** Whether a page is being loaded (requested and not yet reported). */
    public boolean isLoading() {
        return mLoading;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    /** The page arrived and more may follow: the row goes back to waiting. */
    public void loadMoreComplete() {
        // Does nothing while the row is not shown, for example when the data is empty.
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mNextLoadEnable = true;
        // With the status back at DEFAULT, the rebind this notify causes runs autoLoadMore again,
        // so the next page is requested as soon as the row is bound as the last position.
        mLoadMoreStatus = STATUS_DEFAULT;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /** No more pages: the row shows "no more" and asks for nothing more. */
    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** No more pages; with gone the row is removed instead of showing "no more". */
    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        // With mNextLoadEnable false, autoLoadMore asks for nothing until setNewData or
        // setOnLoadMoreListener re-arms it.
        mNextLoadEnable = false;
        if (gone) {
            mLoadMoreStatus = STATUS_DEFAULT;
            // DEFAULT with mNextLoadEnable false makes getLoadMoreViewCount 0, so the row is
            // already counted out when the removal is announced.
            notifyItemRemoved(getLoadMoreViewPosition());
        } else {
            mLoadMoreStatus = STATUS_END;
            notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    /** The page failed: the row shows the failure; tapping it asks again. */
    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        // mNextLoadEnable stays true; only the FAIL status stops autoLoadMore, until a tap on the
        // row resets it.
        mLoadMoreStatus = STATUS_FAIL;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    private void autoLoadMore(int position) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        // Only binding the last adapter position asks for a page: with 1 header, 10 items and the
        // row, only position 11 passes.
        if (position < getItemCount() - 1) {
            return;
        }
        // Rows that are loading, failed or finished do not request again.
        if (mLoadMoreStatus != STATUS_DEFAULT || !mNextLoadEnable) {
            return;
        }
        mLoadMoreStatus = STATUS_LOADING;
        // The status is LOADING before the callback, so the bind that follows shows the spinner;
        // mLoading keeps a pending request from being sent twice.
        if (!mLoading) {
            mLoading = true;
            if (mRecyclerView != null) {
                // Posted so the listener, which may change the data, runs after the current bind
                // rather than while RecyclerView is laying out.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRequestLoadMoreListener.onLoadMoreRequested();
                    }
                });
            } else {
                mRequestLoadMoreListener.onLoadMoreRequested();
            }
        }
    }

    // ---------------------------------------------------------------- adapter

    @Override
    public int getItemCount() {
        int count;
        // Empty layout: the empty view alone, or the header block then the empty view; the footer
        // and load-more row are left out.
        if (getEmptyViewCount() == 1) {
            count = 1;
            if (mHeadAndEmptyEnable && getHeaderLayoutCount() != 0) {
                count++;
            }
        } else {
            // Example: 1 header block, 10 items, no footer and the load-more row gives 1 + 10 + 0
            // + 1 = 12.
            count = getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (getEmptyViewCount() == 1) {
            boolean header = mHeadAndEmptyEnable && getHeaderLayoutCount() != 0;
            if (position == 0) {
                return header ? HEADER_VIEW : EMPTY_VIEW;
            }
            return EMPTY_VIEW;
        }
        int numHeaders = getHeaderLayoutCount();
        if (position < numHeaders) {
            return HEADER_VIEW;
        }
        // Position relative to the data: with a header block, adapter position 3 is data position
        // 2; past the data come the footer block and then the load-more row.
        int adjPosition = position - numHeaders;
        if (adjPosition < mData.size()) {
            return getDefItemViewType(adjPosition);
        }
        adjPosition -= mData.size();
        if (adjPosition < getFooterLayoutCount()) {
            return FOOTER_VIEW;
        }
        return LOADING_VIEW;
    }

    /**
     * Every data row has type 0 unless a subclass returns another.
     */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        switch (viewType) {
            case HEADER_VIEW:
                // The same header LinearLayout is handed to every holder of this type, so it is
                // taken from its previous parent first; footer and empty views work the same way.
                detach(mHeaderLayout);
                holder = createBaseViewHolder(mHeaderLayout);
                break;
            case FOOTER_VIEW:
                detach(mFooterLayout);
                holder = createBaseViewHolder(mFooterLayout);
                break;
            case EMPTY_VIEW:
                detach(mEmptyLayout);
                holder = createBaseViewHolder(mEmptyLayout);
                break;
            case LOADING_VIEW:
                // Each load-more holder gets its own row view, and its tap handler acts only on a
                // failed page.
                holder = createBaseViewHolder(new LoadMoreRow(mContext));
                final K loadHolder = holder;
                loadHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A failed page is asked for again when the row is tapped.
                        if (mLoadMoreStatus == STATUS_FAIL) {
                            // The rebind this causes runs autoLoadMore, which finds the last
                            // position, a DEFAULT status and mNextLoadEnable still true, and calls
                            // the listener again.
                            mLoadMoreStatus = STATUS_DEFAULT;
                            notifyItemChanged(getLoadMoreViewPosition());
                        }
                    }
                });
                break;
            default:
                holder = createBaseViewHolder(mLayoutInflater.inflate(mLayoutResId, parent, false));
                // Only data rows get the item click handler.
                bindViewClickListener(holder);
                break;
        }
        // Every holder gets the adapter so addOnClickListener can reach the child-click listener
        // and the header count.
        holder.setAdapter(this);
        return holder;
    }

    private void bindViewClickListener(final K holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener == null) {
                    return;
                }
                // Position is read at click time, so rows that moved since binding report where
                // they are now; NO_POSITION means the row has no layout position and the click is
                // dropped.
                int position = holder.getLayoutPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The header block is subtracted so the listener gets a data position.
                mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position - getHeaderLayoutCount());
            }
        });
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // The cast is unchecked: when K is a subclass of BaseViewHolder, this must be overridden
        // to return a K.
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        // Runs for every bind, before the type switch; autoLoadMore itself lets only the last
        // position through.
        autoLoadMore(position);
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case EMPTY_VIEW:
                break;
            // The row shows the status as of this bind, which autoLoadMore above may just have
            // changed to LOADING.
            case LOADING_VIEW:
                ((LoadMoreRow) holder.itemView).show(mLoadMoreStatus);
                break;
            default:
                // Subtracting the header block gives the data index.
                convert(holder, getItem(position - getHeaderLayoutCount()));
                break;
        }
    }

    // ---------------------------------------------------------------- listeners

    public void setOnItemClickListener(@Nullable OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener<T> listener) {
        mOnItemChildClickListener = listener;
    }

    @Nullable
    public final OnItemChildClickListener<T> getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public interface OnItemClickListener<T> {
        /**
         * @param position the data position of the row
         */
        void onItemClick(BaseQuickAdapter<T, ? extends BaseViewHolder> adapter, View view, int position);
    }

    public interface OnItemChildClickListener<T> {
        /**
         * @param view     the child view (one added with addOnClickListener)
         * @param position the data position of the row
         */
        void onItemChildClick(BaseQuickAdapter<T, ? extends BaseViewHolder> adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /** The same callback under the name some callers use. */
    public interface OnLoadMoreListener extends RequestLoadMoreListener {
    }

    /** The load-more row: a spinner with "loading", the failure text, or the end text. */
    static final class LoadMoreRow extends FrameLayout {
        /**
         * All three children sit centered in the frame, and show makes exactly one of them
         * visible.
         */
        private final LinearLayout loading;
        private final TextView fail;
        private final TextView end;

        LoadMoreRow(Context context) {
            super(context);
            setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // 12 dp in pixels: density 2.0 gives 24 px, used for the row padding and the gap
            // before the loading text.
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            setPadding(pad, pad, pad, pad);
            loading = new LinearLayout(context);
            loading.setOrientation(LinearLayout.HORIZONTAL);
            loading.setGravity(Gravity.CENTER);
            ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            loading.addView(bar);
            TextView loadingText = new TextView(context);
            loadingText.setText(R.string.widget_load_more_loading);
            loadingText.setPadding(pad, 0, 0, 0);
            loading.addView(loadingText);
            addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            fail = new TextView(context);
            fail.setText(R.string.widget_load_more_fail);
            addView(fail, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            end = new TextView(context);
            end.setText(R.string.widget_load_more_end);
            addView(end, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            show(STATUS_DEFAULT);
        }

        void show(int status) {
            // DEFAULT also shows the spinner, because a DEFAULT row bound as the last position
            // requests a page at once.
            loading.setVisibility(status == STATUS_LOADING || status == STATUS_DEFAULT ? VISIBLE : GONE);
            fail.setVisibility(status == STATUS_FAIL ? VISIBLE : GONE);
            end.setVisibility(status == STATUS_END ? VISIBLE : GONE);
        }
    }
}
