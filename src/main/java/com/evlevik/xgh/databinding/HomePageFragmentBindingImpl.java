/*
 * Fills HomePageFragmentBinding from the home_page_fragment view tree and coordinates rebinding
 * with the nested header binding. The first constructor calls mapBindings to collect 18 slots.
 * Slot 0 is the root ConstraintLayout, slot 1 is the header container and slot 2 is the included
 * header's binding. Slots 3 to 17 are views found by the ids in sViewsWithIds. mDirtyFlags tracks
 * this binding's own pending work, and invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also reach the header binding.
 */
package com.evlevik.xgh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.evlevik.xgh.R;
import com.evlevik.xgh.widget.HnErrorLayout;
import com.evlevik.xgh.widget.HomeNestedScrollLayout;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import com.dalvetro.widget.tablayout.SlidingTabLayout;

public class HomePageFragmentBindingImpl extends HomePageFragmentBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  static {
    // Sized for all 18 slots; the view in slot 1 holds one included fragment_home_child_head
    // layout, and the binding for that layout is stored in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(18);
    sIncludes.setIncludes(1, 
      new String[] {"fragment_home_child_head"},
      new int[] {2},
      new int[] {R.layout.fragment_home_child_head});
  }

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layTitle, 3);
    sViewsWithIds.put(R.id.home_mine_logo, 4);
    sViewsWithIds.put(R.id.home_title_Classify, 5);
    // For example, the view with id home_pay_rl lands in slot 6, which the constructor passes on
    // as homePayRl.
    sViewsWithIds.put(R.id.home_pay_rl, 6);
    sViewsWithIds.put(R.id.home_pay_iv, 7);
    sViewsWithIds.put(R.id.home_scan_rl, 8);
    sViewsWithIds.put(R.id.home_scan_iv, 9);
    sViewsWithIds.put(R.id.swipeRefreshLayout, 10);
    sViewsWithIds.put(R.id.homeNestedScrollLayout, 11);
    sViewsWithIds.put(R.id.ll_special_event, 12);
    sViewsWithIds.put(R.id.iv_special_event_a, 13);
    sViewsWithIds.put(R.id.iv_special_event_b, 14);
    sViewsWithIds.put(R.id.tab_layout, 15);
    sViewsWithIds.put(R.id.homeViewpager, 16);
    sViewsWithIds.put(R.id.hnErrorLayout, 17);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Bit 0x1 is set when the header binding reports a change, and bit 0x2 is set by invalidateAll.
   * The starting value of -1 keeps every bit set until the constructor's invalidateAll runs.
   */
  public long mDirtyFlags = -1L;

  public HomePageFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  public HomePageFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the local field count: there is one observed field, id 0, which onFieldChange maps
    // to the header binding.
    super(bindingComponent, root, 1
        , (FragmentHomeChildHeadBinding) bindings[2]
        , (HnErrorLayout) bindings[17]
        , (ImageView) bindings[4]
        , (HomeNestedScrollLayout) bindings[11]
        , (ImageView) bindings[7]
        , (LinearLayout) bindings[6]
        , (ImageView) bindings[9]
        , (LinearLayout) bindings[8]
        , (ImageView) bindings[5]
        , (ViewPager) bindings[16]
        , (ImageView) bindings[13]
        , (ImageView) bindings[14]
        , (ConstraintLayout) bindings[3]
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[12]
        , (HnSwipeRefreshLayout) bindings[10]
        , (SlidingTabLayout) bindings[15]
        );
    this.llHeaderContainer.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    // Invalidating the header as well keeps a full rebind from skipping it.
    childHeadBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // This binding's own flags are checked first; even when they are clear, pending work in the
    // header binding still counts.
    if (childHeadBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner down so the header binding observes with the same lifecycle.
    childHeadBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChildHeadChanged((FragmentHomeChildHeadBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Only field id 0 marks this binding dirty, by setting bit 0x1 and returning true; any other id
   * is ignored and returns false.
   */
  private boolean onChildHeadChanged(FragmentHomeChildHeadBinding childHead, int fieldId) {
    switch (fieldId) {
      // field id 0 stands for "all fields changed"
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Nothing in this layout is bound directly, so after the flags are cleared only the header
    // binding's pending bindings run.
    executeBindingsOn(childHeadBinding);
  }
}
