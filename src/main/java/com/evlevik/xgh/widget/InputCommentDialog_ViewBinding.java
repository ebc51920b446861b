/*
 * Connects InputCommentDialog's edtComment field and its cancel and commit buttons to views found
 * under a root view, and undoes that in unbind. Both buttons go through debouncing listeners to
 * the dialog's onViewClicked, which tells them apart by id.
 */
package com.evlevik.xgh.widget;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class InputCommentDialog_ViewBinding implements Unbinder {
  private InputCommentDialog target;

  private View cancelView;

  private View commitView;

  @UiThread
  public InputCommentDialog_ViewBinding(InputCommentDialog target) {
    // Uses the dialog window's decor view as the search root, so the content view must already be
    // set, as it is in onCreate after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputCommentDialog_ViewBinding(final InputCommentDialog target, View source) {
    this.target = target;

    View view;
    target.edtComment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'edtComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputCommentDialog target = this.target;
    // A second unbind throws instead of clearing again. The listeners are removed so the button
    // views no longer reach the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtComment = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
