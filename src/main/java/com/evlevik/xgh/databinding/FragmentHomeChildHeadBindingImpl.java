/*
 * Fills FragmentHomeChildHeadBinding from a view tree and keeps one dirty flag for rebinding. The
 * first constructor calls mapBindings to collect the views into a five-slot array, then hands the
 * array to the second constructor. Slot 0 holds the root LinearLayout, and slots 1 to 4 hold the
 * views found by the ids in sViewsWithIds.
 */
package com.evlevik.xgh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevik.xgh.R;
import com.evlevik.xgh.widget.HomeOperationModule;
import com.dalvetro.widget.CustomViewPager;
import com.dalvetro.widget.banner.Banner;

public class FragmentHomeChildHeadBindingImpl extends FragmentHomeChildHeadBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The view with id ll_banner_top goes to slot 1, which the constructor passes on as the
    // banner.
    sViewsWithIds.put(R.id.ll_banner_top, 1);
    sViewsWithIds.put(R.id.functionViewPager, 2);
    sViewsWithIds.put(R.id.home_operation, 3);
    sViewsWithIds.put(R.id.service_item_rv, 4);
  }

  @NonNull
  public final LinearLayout mboundView0;

  /**
   * Starts at -1 so every bit is set until the constructor's invalidateAll sets it to 0x1; any
   * nonzero value means a rebind is pending.
   */
  public long mDirtyFlags = -1L;

  public FragmentHomeChildHeadBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public FragmentHomeChildHeadBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (CustomViewPager) bindings[2]
        , (HomeOperationModule) bindings[3]
        , (Banner) bindings[1]
        , (RecyclerView) bindings[4]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Records this binding on the root view so it can be found from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // No variables or expressions are bound here, so executing only clears the pending flag.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
