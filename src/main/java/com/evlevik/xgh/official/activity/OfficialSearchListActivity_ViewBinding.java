/*
 * Assigns OfficialSearchListActivity's list, search field and error layout from views found by id,
 * and nulls them on unbind. No click listener is wired here, because the search field's listeners
 * are attached in the activity's initView.
 */
package com.evlevik.xgh.official.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;
import com.evlevik.xgh.widget.HnErrorLayout;

public class OfficialSearchListActivity_ViewBinding implements Unbinder {
    public OfficialSearchListActivity target;

    @UiThread
    public OfficialSearchListActivity_ViewBinding(OfficialSearchListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OfficialSearchListActivity_ViewBinding(OfficialSearchListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has the wrong type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.search_rv, "field 'recyclerView'", RecyclerView.class);
        target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
        target.hnErrorLayout = Utils.findRequiredViewAsType(source, R.id.hnErrorLayout, "field 'hnErrorLayout'", HnErrorLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OfficialSearchListActivity target = this.target;
        // Unbind works only once, and a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.mEditSearch = null;
        target.hnErrorLayout = null;
    }
}
