/*
 * Fills OfficialFollowListActivity's three view fields and wires its search click by finding views
 * by id, and undoes this on unbind. The one-argument constructor searches the window's decor view.
 * Unbind may be called only once, and afterwards the target's fields are null.
 */
package com.evlevik.xgh.official.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;
import com.evlevik.xgh.widget.HnErrorLayout;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class OfficialFollowListActivity_ViewBinding implements Unbinder {
    public OfficialFollowListActivity target;

    public View searchView;

    @UiThread
    public OfficialFollowListActivity_ViewBinding(OfficialFollowListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OfficialFollowListActivity_ViewBinding(final OfficialFollowListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type, so
        // the layout must contain all three views.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", HnSwipeRefreshLayout.class);
        target.hnErrorLayout = Utils.findRequiredViewAsType(source, R.id.hnErrorLayout, "field 'hnErrorLayout'", HnErrorLayout.class);

        View view = Utils.findRequiredView(source, R.id.search_view, "method 'onClick'");
        // Kept so that unbind can remove the click listener.
        searchView = view;
        // Clicks go through a debouncing listener, so a burst of quick taps does not open the
        // search screen several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OfficialFollowListActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.hnErrorLayout = null;

        searchView.setOnClickListener(null);
        searchView = null;
    }
}
