/*
 * Robolectric tests that attach a small string adapter to a RecyclerView inside a real activity,
 * so rows are laid out and bound as on a device. The load-more listener only increments a counter,
 * and each increment counts as one page request. idle() runs pending main-looper work, such as the
 * layout that binds rows, after each change. The tests cover loading, complete, fail with tap to
 * retry, end with and without the row, and the cases where no row appears.
 */
package com.dalvetro.widget.chadadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.base.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Load-more states of BaseQuickAdapter, on a RecyclerView shown in an activity: the load-more row
 * asks the listener for the next page when it is bound, and complete / fail / end decide what it
 * shows and whether it asks again.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseQuickAdapterLoadMoreTest {

    /**
     * Minimal adapter over simple_list_item_1 that puts each string into text1.
     */
    static class TextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        TextAdapter() {
            super(android.R.layout.simple_list_item_1);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(android.R.id.text1, item);
        }
    }

    private RecyclerView recyclerView;
    private TextAdapter adapter;
    private int requests;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The RecyclerView sits in a running activity so that layout binds view holders; the
        // load-more row only asks for a page when it is bound.
        activity.setContentView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter = new TextAdapter();
        adapter.bindToRecyclerView(recyclerView);
        // Registering the listener with the RecyclerView is what enables the load-more row; the
        // last test shows there is no row without it.
        adapter.setOnLoadMoreListener(() -> requests++, recyclerView);
    }

    private void idle() {
        // Runs everything queued on the main looper, including the layout passes that bind rows;
        // without it the assertions would see state from before binding.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View loadMoreRow() {
        // findViewHolderForAdapterPosition returns null when the row isn't bound, and reading
        // itemView would then throw, so call this only after idle().
        return recyclerView.findViewHolderForAdapterPosition(adapter.getLoadMoreViewPosition()).itemView;
    }

    /** The text the load-more row shows (its one visible TextView). */
    private CharSequence loadMoreText() {
        ViewGroup row = (ViewGroup) loadMoreRow();
        // The row holds a text for each status with only one visible at a time, so the first
        // visible TextView is the current status.
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && child instanceof TextView) {
                return ((TextView) child).getText();
            }
        }
        return null;
    }

    private String string(int id) {
        return recyclerView.getContext().getString(id);
    }

    @Test
    public void boundRowRequestsOnceThenCompleteRearmsAndFailWaitsForTap() {
        adapter.setNewData(new ArrayList<>(Arrays.asList("a", "b", "c")));
        idle();
        // Three rows plus the load-more row, which was bound and asked for page 2 once.
        assertEquals(4, adapter.getItemCount());
        // Position 3, right after the three data rows.
        assertEquals(BaseQuickAdapter.LOADING_VIEW, adapter.getItemViewType(3));
        assertEquals(1, requests);
        assertTrue(adapter.isLoading());
        assertEquals(BaseQuickAdapter.STATUS_LOADING, adapter.getLoadMoreStatus());

        // Page 2 arrives; the row is still on screen, so it is bound again and asks for page 3.
        adapter.addData(Arrays.asList("d", "e"));
        // complete returns the row to its default state, and because it is still on screen,
        // rebinding asks for the next page: requests goes from 1 to 2.
        adapter.loadMoreComplete();
        idle();
        // 5 data rows plus the load-more row make 6.
        assertEquals(6, adapter.getItemCount());
        assertEquals(2, requests);

        // A failed page shows the failure and asks for nothing until the row is tapped.
        adapter.loadMoreFail();
        idle();
        assertFalse(adapter.isLoading());
        assertEquals(BaseQuickAdapter.STATUS_FAIL, adapter.getLoadMoreStatus());
        assertEquals(string(R.string.widget_load_more_fail), loadMoreText().toString());
        assertEquals(2, requests);
        // Tapping the failed row retries: requests becomes 3 and loading is on again.
        loadMoreRow().performClick();
        idle();
        assertEquals(3, requests);
        assertTrue(adapter.isLoading());
    }

    @Test
    public void endShowsNoMoreAndStopsRequestsUntilNewData() {
        List<String> data = new ArrayList<>(Arrays.asList("a", "b"));
        adapter.setNewData(data);
        idle();
        assertEquals(1, requests);

        // end keeps the row to show the end text: 2 data rows plus 1 make 3, and no further
        // request is made.
        adapter.loadMoreEnd();
        idle();
        assertFalse(adapter.isLoading());
        assertEquals(BaseQuickAdapter.STATUS_END, adapter.getLoadMoreStatus());
        assertEquals(3, adapter.getItemCount());
        assertEquals(string(R.string.widget_load_more_end), loadMoreText().toString());
        assertEquals(1, requests);

        // With gone the row disappears altogether.
        adapter.loadMoreEnd(true);
        idle();
        assertEquals(2, adapter.getItemCount());
        assertEquals(1, requests);

        // New data (a refresh) arms load-more again.
        adapter.setNewData(new ArrayList<>(Arrays.asList("x", "y")));
        idle();
        assertEquals(3, adapter.getItemCount());
        assertEquals(2, requests);
    }

    @Test
    public void noRowWithoutDataOrListener() {
        // plain has no listener, so no load-more row is added and loadMoreEnd leaves the status at
        // DEFAULT.
        TextAdapter plain = new TextAdapter();
        plain.setNewData(new ArrayList<>(Arrays.asList("a")));
        assertEquals(1, plain.getItemCount());
        plain.loadMoreEnd();
        assertEquals(BaseQuickAdapter.STATUS_DEFAULT, plain.getLoadMoreStatus());

        // An empty list shows no load-more row either, so nothing is bound and no request is made.
        adapter.setNewData(new ArrayList<>());
        assertEquals(0, adapter.getItemCount());
        assertEquals(0, requests);
    }
}
