/*
 * Fills IMSearchActivity's fifteen view fields from the layout by id and routes clicks on
 * tv_search through a debouncing listener to onViewClicked. unbind nulls every field and detaches
 * that listener. Each lookup is a required lookup, so a missing id or a wrong view class fails
 * during binding with a message naming the field.
 */
package com.evlevik.xgh.home.search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class IMSearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live. unbind clears it and uses its absence to reject a second
   * call.
   */
  public IMSearchActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the same view.
   */
  public View searchView;

  @UiThread
  public IMSearchActivity_ViewBinding(IMSearchActivity target) {
    // Searches the window's decor view, so it needs setContentView to have run first; onCreate
    // binds after setting the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMSearchActivity_ViewBinding(final IMSearchActivity target, View source) {
    this.target = target;

    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    View view;
    // The view is looked up once and used both for the field and for the click listener. The
    // description names both, so a failure message points to each use.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'search' and method 'onViewClicked'");
    // Casting checks that the view found is a TextView before assigning it to the field.
    target.search = Utils.castView(view, R.id.tv_search, "field 'search'", TextView.class);
    searchView = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps, so a double tap does not
    // call onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // target is declared final in the constructor so this anonymous listener can capture it.
        target.onViewClicked(clickedView);
      }
    });
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.tvContactTitle = Utils.findRequiredViewAsType(source, R.id.tv_contact_title, "field 'tvContactTitle'", TextView.class);
    target.listContactAccount = Utils.findRequiredViewAsType(source, R.id.list_contact_account, "field 'listContactAccount'", RecyclerView.class);
    target.moreContactAccount = Utils.findRequiredViewAsType(source, R.id.more_contact_account, "field 'moreContactAccount'", LinearLayout.class);
    target.layImContact = Utils.findRequiredViewAsType(source, R.id.lay_im_contact, "field 'layImContact'", LinearLayout.class);
    target.tvUnionTitle = Utils.findRequiredViewAsType(source, R.id.tv_union_title, "field 'tvUnionTitle'", TextView.class);
    target.listUnion = Utils.findRequiredViewAsType(source, R.id.list_union, "field 'listUnion'", RecyclerView.class);
    target.moreUnion = Utils.findRequiredViewAsType(source, R.id.more_union, "field 'moreUnion'", LinearLayout.class);
    target.layUnion = Utils.findRequiredViewAsType(source, R.id.lay_union, "field 'layUnion'", LinearLayout.class);
    target.tvOfficialTitle = Utils.findRequiredViewAsType(source, R.id.tv_official_title, "field 'tvOfficialTitle'", TextView.class);
    target.listOfficial = Utils.findRequiredViewAsType(source, R.id.list_official, "field 'listOfficial'", RecyclerView.class);
    target.moreOfficial = Utils.findRequiredViewAsType(source, R.id.more_official, "field 'moreOfficial'", LinearLayout.class);
    target.layOfficial = Utils.findRequiredViewAsType(source, R.id.lay_official, "field 'layOfficial'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMSearchActivity target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.search = null;
    target.rlSearch = null;
    target.tvContactTitle = null;
    target.listContactAccount = null;
    target.moreContactAccount = null;
    target.layImContact = null;
    target.tvUnionTitle = null;
    target.listUnion = null;
    target.moreUnion = null;
    target.layUnion = null;
    target.tvOfficialTitle = null;
    target.listOfficial = null;
    target.moreOfficial = null;
    target.layOfficial = null;

    // Removing the listener drops the view's reference to the closure that holds the activity, and
    // then the stored view is released.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
