/*
 * Connects CardPhotoShow2Fragment to its layout: it fills nextBt and gridView and sends clicks on
 * next, back and add to the fragment's single onClick through debouncing listeners. unbind
 * reverses all of it.
 */
package com.evlevik.xgh.cert.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class CardPhotoShow2Fragment_ViewBinding implements Unbinder {
  public CardPhotoShow2Fragment target;

  public View nextStepView;

  public View backStepView;

  public View addView;

  /**
   * findRequiredView throws if an id is missing from the layout; the text argument names the field
   * or method for that error.
   */
  @UiThread
  public CardPhotoShow2Fragment_ViewBinding(final CardPhotoShow2Fragment target, View source) {
    this.target = target;

    View view;
    // The next button both fills nextBt and receives clicks, so one view serves as field and
    // listener host.
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'nextBt' and method 'onClick'");
    target.nextBt = Utils.castView(view, R.id.tv_next_step, "field 'nextBt'", Button.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", RecyclerView.class);
    // Back and add only get listeners; the fragment has no fields for them.
    view = Utils.findRequiredView(source, R.id.tv_back_step, "method 'onClick'");
    backStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'onClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the target's fields and detaches all three listeners, so the fragment cannot be reached
   * through its views after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    CardPhotoShow2Fragment target = this.target;
    // A second call throws, so a caller must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextBt = null;
    target.gridView = null;

    nextStepView.setOnClickListener(null);
    nextStepView = null;
    backStepView.setOnClickListener(null);
    backStepView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
