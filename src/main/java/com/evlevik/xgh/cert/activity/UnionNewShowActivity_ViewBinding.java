/*
 * Connects a UnionNewShowActivity to its inflated layout by looking up views by resource id,
 * storing nine of them in the activity's fields, and attaching click listeners to fourteen views
 * that all forward to the activity's single onClick(View). The constructor does all lookups and
 * wiring at once, and unbind reverses it. The View fields here keep a reference to each clickable
 * view so unbind can detach its listener. unbind may be called once per instance, after which the
 * activity's bound fields are null.
 */
package com.evlevik.xgh.cert.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;
import com.evlevik.xgh.widget.UserInfoEditItemLayout;

public class UnionNewShowActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so a null value means the bindings have
   * already been released.
   */
  public UnionNewShowActivity target;

  /**
   * Each of these View fields holds a clickable view only so unbind can remove its listener,
   * whether or not the same view is also stored on the activity.
   */
  public View viewCardPhotoPositive;

  public View viewCardPhotoPositive2;

  public View viewLaySetStime;

  public View viewLaySetNum;

  public View viewLaySetBank;

  public View viewLaySetEtime;

  public View viewNextStep;

  public View viewCardPhotoDown;

  public View viewCardPhotoDown2;

  public View viewAdd;

  public View viewTips;

  public View viewShowOne;

  public View viewShowTwo;

  public View viewRight;

  @UiThread
  public UnionNewShowActivity_ViewBinding(UnionNewShowActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's whole view tree
    // can be found, including the toolbar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnionNewShowActivity_ViewBinding(final UnionNewShowActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the tree or the view is not of the
    // given class; the quoted text is used only to build that error message.
    target.tbToobar = Utils.findRequiredViewAsType(source, R.id.tb_toobar, "field 'tbToobar'", Toolbar.class);
    target.detailsTv = Utils.findRequiredViewAsType(source, R.id.details_tv, "field 'detailsTv'", TextView.class);
    // Lookup and cast are separate steps because the same view is needed twice: cast for the
    // activity's typed field, and untyped for listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.card_photo_positive, "field 'photoPositive' and method 'onClick'");
    target.photoPositive = Utils.castView(view, R.id.card_photo_positive, "field 'photoPositive'", ImageView.class);
    viewCardPhotoPositive = view;
    // Every listener forwards to target.onClick, so that method must tell the views apart with
    // v.getId(); the debouncing base class drops a repeated tap that arrives before the first has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_photo_positive2, "field 'photoNegative' and method 'onClick'");
    // The view with id card_photo_positive2 is stored in the activity's photoNegative field.
    target.photoNegative = Utils.castView(view, R.id.card_photo_positive2, "field 'photoNegative'", ImageView.class);
    viewCardPhotoPositive2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_set_stime, "field 'lay_set_stime' and method 'onClick'");
    target.lay_set_stime = Utils.castView(view, R.id.lay_set_stime, "field 'lay_set_stime'", UserInfoEditItemLayout.class);
    viewLaySetStime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_set_num, "field 'lay_set_num' and method 'onClick'");
    target.lay_set_num = Utils.castView(view, R.id.lay_set_num, "field 'lay_set_num'", UserInfoEditItemLayout.class);
    viewLaySetNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_set_bank, "field 'lay_set_bank' and method 'onClick'");
    target.lay_set_bank = Utils.castView(view, R.id.lay_set_bank, "field 'lay_set_bank'", UserInfoEditItemLayout.class);
    viewLaySetBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_set_etime, "field 'lay_set_etime' and method 'onClick'");
    target.lay_set_etime = Utils.castView(view, R.id.lay_set_etime, "field 'lay_set_etime'", UserInfoEditItemLayout.class);
    viewLaySetEtime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // actName is bound as a field only and gets no click listener, like the toolbar and detailsTv
    // above.
    target.actName = Utils.findRequiredViewAsType(source, R.id.actName, "field 'actName'", EditText.class);
    // From here on the views are clickable only: they are not stored on the activity, and the View
    // field is the only reference this binding keeps to each of them.
    view = Utils.findRequiredView(source, R.id.tv_next_step, "method 'onClick'");
    viewNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_photo_down, "method 'onClick'");
    viewCardPhotoDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_photo_down2, "method 'onClick'");
    viewCardPhotoDown2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'onClick'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tips, "method 'onClick'");
    viewTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.showone, "method 'onClick'");
    viewShowOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.showtwo, "method 'onClick'");
    viewShowTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    viewRight = view;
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
    // The target is copied to a local and the field is nulled before any other cleanup, so a
    // second unbind call reaches the null check and throws.
    UnionNewShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's bound fields means any access to them after unbind gets null instead
    // of a view from the released layout.
    target.tbToobar = null;
    target.detailsTv = null;
    target.photoPositive = null;
    target.photoNegative = null;
    target.lay_set_stime = null;
    target.lay_set_num = null;
    target.lay_set_bank = null;
    target.lay_set_etime = null;
    target.actName = null;

    // Each anonymous listener captures the activity, so clearing it removes the reference from the
    // view back to the activity; the View field is then dropped as well.
    viewCardPhotoPositive.setOnClickListener(null);
    viewCardPhotoPositive = null;
    viewCardPhotoPositive2.setOnClickListener(null);
    viewCardPhotoPositive2 = null;
    viewLaySetStime.setOnClickListener(null);
    viewLaySetStime = null;
    viewLaySetNum.setOnClickListener(null);
    viewLaySetNum = null;
    viewLaySetBank.setOnClickListener(null);
    viewLaySetBank = null;
    viewLaySetEtime.setOnClickListener(null);
    viewLaySetEtime = null;
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
    viewCardPhotoDown.setOnClickListener(null);
    viewCardPhotoDown = null;
    viewCardPhotoDown2.setOnClickListener(null);
    viewCardPhotoDown2 = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewTips.setOnClickListener(null);
    viewTips = null;
    viewShowOne.setOnClickListener(null);
    viewShowOne = null;
    viewShowTwo.setOnClickListener(null);
    viewShowTwo = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}
