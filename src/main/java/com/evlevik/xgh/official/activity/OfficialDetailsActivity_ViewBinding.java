/*
 * Looks up the news_rv list in the activity's view and stores it in recyclerView. unbind sets that
 * field back to null and clears its link to the activity. A second unbind throws
 * IllegalStateException because the target is already null.
 */
package com.evlevik.xgh.official.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class OfficialDetailsActivity_ViewBinding implements Unbinder {
  public OfficialDetailsActivity target;

  @UiThread
  public OfficialDetailsActivity_ViewBinding(OfficialDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficialDetailsActivity_ViewBinding(OfficialDetailsActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.news_rv, "field "
        + "'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficialDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
