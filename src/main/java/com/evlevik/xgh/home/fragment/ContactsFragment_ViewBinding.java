/*
 * Fills three view fields of a ContactsFragment from a source view hierarchy and later sets them
 * back to null. The constructor binds them, and unbind may run only once per binding because a
 * second call throws.
 */
package com.evlevik.xgh.home.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class ContactsFragment_ViewBinding implements Unbinder {
  public ContactsFragment target;

  @UiThread
  public ContactsFragment_ViewBinding(ContactsFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source, naming the quoted field in the
    // message.
    target.loadingFrame = Utils.findRequiredView(source, R.id.contact_loading_frame, "field 'loadingFrame'");
    target.rl_search = Utils.findRequiredView(source, R.id.rl_search, "field 'rl_search'");
    target.listView = Utils.findRequiredViewAsType(source, R.id.contact_list_view, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingFrame = null;
    target.rl_search = null;
    target.listView = null;
  }
}
