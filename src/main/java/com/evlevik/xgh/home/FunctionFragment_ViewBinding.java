/*
 * Connects a FunctionFragment to its layout. The constructor finds the RecyclerView with id rv and
 * throws if it is missing or of another type. unbind clears it and throws if called a second time.
 */
package com.evlevik.xgh.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class FunctionFragment_ViewBinding implements Unbinder {
  public FunctionFragment fragment;

  @UiThread
  public FunctionFragment_ViewBinding(FunctionFragment fragment, View view) {
    this.fragment = fragment;

    fragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.fragment first makes any repeat call fail fast.
    FunctionFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.recyclerView = null;
  }
}
