/*
 * Gives typed access to the views of the home_page_fragment layout, including the header layout's
 * own binding, and provides static factories that inflate that layout or bind an existing view.
 * The overloads without a component add the default binding component and forward, ending in
 * inflateInternal or the base class bind with R.layout.home_page_fragment. The constructor stores
 * each view once in a final field. HomePageFragmentBindingImpl calls the constructor with views
 * picked from a mapped array. The header binding is registered as contained, so this binding
 * drives it.
 */
package com.evlevik.xgh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.evlevik.xgh.R;
import com.evlevik.xgh.widget.HnErrorLayout;
import com.evlevik.xgh.widget.HomeNestedScrollLayout;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import com.dalvetro.widget.tablayout.SlidingTabLayout;

public abstract class HomePageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FragmentHomeChildHeadBinding childHeadBinding;

  @NonNull
  public final HnErrorLayout hnErrorLayout;

  @NonNull
  public final ImageView homeMineLogo;

  @NonNull
  public final HomeNestedScrollLayout homeNestedScrollLayout;

  @NonNull
  public final ImageView homePayIv;

  @NonNull
  public final LinearLayout homePayRl;

  @NonNull
  public final ImageView homeScanIv;

  @NonNull
  public final LinearLayout homeScanRl;

  @NonNull
  public final ImageView homeTitleClassify;

  @NonNull
  public final ViewPager homeViewPager;

  @NonNull
  public final ImageView specialEventA;

  @NonNull
  public final ImageView specialEventB;

  @NonNull
  public final ConstraintLayout layTitle;

  @NonNull
  public final LinearLayout llHeaderContainer;

  @NonNull
  public final LinearLayout llSpecialEvent;

  @NonNull
  public final HnSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final SlidingTabLayout tabLayout;

  /**
   * _localFieldCount is the number of observed fields for the base class;
   * HomePageFragmentBindingImpl passes 1, which accounts for the header binding.
   */
  public HomePageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentHomeChildHeadBinding childHeadBinding, HnErrorLayout hnErrorLayout,
      ImageView homeMineLogo, HomeNestedScrollLayout homeNestedScrollLayout, ImageView homePayIv,
      LinearLayout homePayRl, ImageView homeScanIv, LinearLayout homeScanRl,
      ImageView homeTitleClassify, ViewPager homeViewPager, ImageView specialEventA,
      ImageView specialEventB, ConstraintLayout layTitle, LinearLayout llHeaderContainer,
      LinearLayout llSpecialEvent, HnSwipeRefreshLayout swipeRefreshLayout,
      SlidingTabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childHeadBinding = childHeadBinding;
    // Marks the header binding as contained by this one, so its rebind requests go through this
    // binding and its bindings run from this binding's executeBindings.
    setContainedBinding(this.childHeadBinding);
    this.hnErrorLayout = hnErrorLayout;
    this.homeMineLogo = homeMineLogo;
    this.homeNestedScrollLayout = homeNestedScrollLayout;
    this.homePayIv = homePayIv;
    this.homePayRl = homePayRl;
    this.homeScanIv = homeScanIv;
    this.homeScanRl = homeScanRl;
    this.homeTitleClassify = homeTitleClassify;
    this.homeViewPager = homeViewPager;
    this.specialEventA = specialEventA;
    this.specialEventB = specialEventB;
    this.layTitle = layTitle;
    this.llHeaderContainer = llHeaderContainer;
    this.llSpecialEvent = llSpecialEvent;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static HomePageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomePageFragmentBinding>inflateInternal(inflater, R.layout.home_page_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root view is not added to any view
    // group.
    return ViewDataBinding.<HomePageFragmentBinding>inflateInternal(inflater, R.layout.home_page_fragment, null, false, component);
  }

  public static HomePageFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view, and the result is
    // cast to this type.
    return (HomePageFragmentBinding)bind(component, view, R.layout.home_page_fragment);
  }
}
