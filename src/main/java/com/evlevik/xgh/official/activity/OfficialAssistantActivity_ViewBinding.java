/*
 * ButterKnife binding for OfficialAssistantActivity: the one-argument constructor searches the
 * window's decor view, and the two-argument one a given root, for the rv RecyclerView and stores
 * it in the activity.
 */
package com.evlevik.xgh.official.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class OfficialAssistantActivity_ViewBinding implements Unbinder {
  public OfficialAssistantActivity target;

  @UiThread
  public OfficialAssistantActivity_ViewBinding(OfficialAssistantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficialAssistantActivity_ViewBinding(OfficialAssistantActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source,R.id.rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficialAssistantActivity target = this.target;
    // unbind may run once; clearing target makes any later call throw, and the activity's
    // recyclerView is then nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
