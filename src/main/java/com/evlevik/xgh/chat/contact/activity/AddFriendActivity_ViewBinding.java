/*
 * Connects AddFriendActivity to its layout. The search_friend_edit view goes into searchEdit, and
 * debounced clicks on btn_add reach onClick. The one-argument constructor binds against the
 * window's decor view, so setContentView must have run first. unbind can run once and throws on
 * any later call.
 */
package com.evlevik.xgh.chat.contact.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;
import com.netease.nim.uikit.common.ui.widget.ClearableEditTextWithIcon;

public class AddFriendActivity_ViewBinding implements Unbinder {
  public AddFriendActivity target;

  public View btnAddView;

  @UiThread
  public AddFriendActivity_ViewBinding(AddFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFriendActivity_ViewBinding(final AddFriendActivity target, View source) {
    this.target = target;

    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_friend_edit, "field 'searchEdit'", ClearableEditTextWithIcon.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    btnAddView = view;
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
    AddFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdit = null;

    // Removing the listener drops the view's reference to the click callback, which holds the
    // activity.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
