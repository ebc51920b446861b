/*
 * Wires IMVoteActivity's views and clicks: the constructor looks up each required view under the
 * source view, stores it in the activity's fields and routes taps on add_item, lay_set_time,
 * lay_user, btn_back and right_bt to the activity's onClick through debouncing listeners. unbind
 * reverses this by nulling the fields and removing the listeners, and a second call throws.
 */
package com.evlevik.xgh.chat.vote;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;
import com.evlevik.xgh.widget.CommonCheckSelectLayout;
import com.evlevik.xgh.widget.UserInfoEditItemLayout;

public class IMVoteActivity_ViewBinding implements Unbinder {
  public IMVoteActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners; btn_back and right_bt
   * have no activity field, so these are the only references to them.
   */
  public View addItemView;

  public View backView;

  public View rightButtonView;

  public View layUserView;

  public View setTimeView;

  @UiThread
  public IMVoteActivity_ViewBinding(IMVoteActivity target) {
    // Without an explicit root, lookups run under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMVoteActivity_ViewBinding(final IMVoteActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type raises an error whose message includes the quoted
    // field description.
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
    target.editDescribes = Utils.findRequiredViewAsType(source, R.id.edit_describes, "field 'editDescribes'", EditText.class);
    target.rvEditRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview, "field 'rvEditRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_item, "field 'add_item' and method 'onClick'");
    target.add_item = view;
    addItemView = view;
    // The debouncing listener ignores rapid repeat taps, so one quick double tap does not add two
    // choices or open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.hideName = Utils.findRequiredViewAsType(source, R.id.hide_name_item, "field 'hideName'", CommonCheckSelectLayout.class);
    target.showResult = Utils.findRequiredViewAsType(source, R.id.show_result_item, "field 'showResult'", CommonCheckSelectLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_set_time, "field 'setTime' and method 'onClick'");
    // The view is looked up once and cast, so the same instance serves as the bound field and as
    // the holder for the click listener.
    target.setTime = Utils.castView(view, R.id.lay_set_time, "field 'setTime'", UserInfoEditItemLayout.class);
    setTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_user, "field 'layUser' and method 'onClick'");
    target.layUser = Utils.castView(view, R.id.lay_user, "field 'layUser'", UserInfoEditItemLayout.class);
    layUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_bt, "method 'onClick'");
    rightButtonView = view;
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
    IMVoteActivity target = this.target;
    // Clearing target first means any later call fails at the null check instead of running the
    // teardown twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTitle = null;
    target.editDescribes = null;
    target.rvEditRecyclerview = null;
    target.add_item = null;
    target.hideName = null;
    target.showResult = null;
    target.setTime = null;
    target.layUser = null;

    // Removing each listener drops the anonymous listeners' reference to the activity held by the
    // views.
    addItemView.setOnClickListener(null);
    addItemView = null;
    setTimeView.setOnClickListener(null);
    setTimeView = null;
    layUserView.setOnClickListener(null);
    layUserView = null;
    backView.setOnClickListener(null);
    backView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
  }
}
