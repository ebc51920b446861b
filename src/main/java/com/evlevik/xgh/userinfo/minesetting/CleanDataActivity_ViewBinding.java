/*
 * Connects the two rows of CleanDataActivity to its onClick: the constructor finds each required
 * view by id in the source view, keeps a reference and installs a debouncing click listener that
 * forwards the clicked view. unbind reverses this and may run only once.
 */
package com.evlevik.xgh.userinfo.minesetting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class CleanDataActivity_ViewBinding implements Unbinder {
  public CleanDataActivity target;

  public View cleanChatDataView;

  public View cleanCacheView;

  @UiThread
  public CleanDataActivity_ViewBinding(CleanDataActivity target) {
    // With no source given, the activity's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CleanDataActivity_ViewBinding(final CleanDataActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.clean_chat_data, "method 'onClick'");
    cleanChatDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_cache, "method 'onClick'");
    cleanCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cleanChatDataView.setOnClickListener(null);
    cleanChatDataView = null;
    cleanCacheView.setOnClickListener(null);
    cleanCacheView = null;
  }
}
