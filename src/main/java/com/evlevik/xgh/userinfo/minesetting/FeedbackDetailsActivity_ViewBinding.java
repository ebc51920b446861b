/*
 * Connects FeedbackDetailsActivity's views for ButterKnife. The constructor looks up the grid,
 * text field and count label in a root view and stores them in the activity's fields. It also
 * routes taps on save_bt through a debouncing listener to the activity's onClick. unbind undoes
 * all of this and may run only once.
 */
package com.evlevik.xgh.userinfo.minesetting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class FeedbackDetailsActivity_ViewBinding implements Unbinder {
  public FeedbackDetailsActivity target;

  public View saveButton;

  @UiThread
  public FeedbackDetailsActivity_ViewBinding(FeedbackDetailsActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackDetailsActivity_ViewBinding(FeedbackDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // message names the field.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", RecyclerView.class);
    target.mEditIntroduction = Utils.findRequiredViewAsType(source, R.id.edt_remark_id, "field 'mEditIntroduction'", EditText.class);
    target.contentCount = Utils.findRequiredViewAsType(source, R.id.input_count, "field 'contentCount'", TextView.class);
    saveButton = Utils.findRequiredView(source, R.id.save_bt, "method 'onClick'");
    // The debouncing listener drops rapid repeat taps, which limits duplicate submits.
    saveButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackDetailsActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.mEditIntroduction = null;
    target.contentCount = null;

    saveButton.setOnClickListener(null);
    saveButton = null;
  }
}
