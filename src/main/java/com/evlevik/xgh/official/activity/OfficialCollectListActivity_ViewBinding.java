/*
 * Connects OfficialCollectListActivity to its layout. It looks up the list, the bottom bar and the
 * delete label into the activity's fields. Clicks on the delete and delete-all views go through a
 * debouncing listener to the activity's onClick. unbind reverses all of this, and a second call
 * throws.
 */
package com.evlevik.xgh.official.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class OfficialCollectListActivity_ViewBinding implements Unbinder {
  public OfficialCollectListActivity target;

  public View delTvView;
  public View delAllView;

  @UiThread
  public OfficialCollectListActivity_ViewBinding(OfficialCollectListActivity target) {
    // Uses the window's decor view as the root that views are looked up in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficialCollectListActivity_ViewBinding(final OfficialCollectListActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field "
        + "'recyclerView'", RecyclerView.class);
    target.bottom_view = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottom_view'");
    view = Utils.findRequiredView(source, R.id.del_tv, "field 'delTv' and method 'onClick'");
    target.delTv = Utils.castView(view, R.id.del_tv, "field 'delTv'", TextView.class);
    // The views are kept so that unbind can remove their click listeners.
    delTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.del_all, "method 'onClick'");
    delAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficialCollectListActivity target = this.target;
    // The target is cleared on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.bottom_view = null;
    target.delTv = null;

    delTvView.setOnClickListener(null);
    delTvView = null;
    delAllView.setOnClickListener(null);
    delAllView = null;
  }
}
