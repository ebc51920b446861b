/*
 * Connects IMVoteSingleMemberActivity's recyclerView field to the R.id.recyclerView view and nulls
 * it on unbind. The one-argument constructor searches the activity window's decor view. A missing
 * or wrongly typed view makes findRequiredViewAsType throw. A second unbind throws
 * IllegalStateException because target is cleared on the first call.
 */
package com.evlevik.xgh.chat.vote;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class IMVoteSingleMemberActivity_ViewBinding implements Unbinder {
  public IMVoteSingleMemberActivity target;

  @UiThread
  public IMVoteSingleMemberActivity_ViewBinding(IMVoteSingleMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMVoteSingleMemberActivity_ViewBinding(IMVoteSingleMemberActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMVoteSingleMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
