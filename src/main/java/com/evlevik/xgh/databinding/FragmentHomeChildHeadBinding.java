/*
 * Gives typed access to four views of the fragment_home_child_head layout and provides static
 * factories that produce this binding. The overloads without a component add the default binding
 * component and forward to the component-taking overloads. Those call inflateInternal, or the base
 * class bind, with the layout id. The fields are final and set once by the constructor, which
 * FragmentHomeChildHeadBindingImpl calls after mapping the views.
 */
package com.evlevik.xgh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevik.xgh.R;
import com.evlevik.xgh.widget.HomeOperationModule;
import com.dalvetro.widget.CustomViewPager;
import com.dalvetro.widget.banner.Banner;

public abstract class FragmentHomeChildHeadBinding extends ViewDataBinding {
  @NonNull
  public final CustomViewPager functionViewPager;

  @NonNull
  public final HomeOperationModule homeOperation;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RecyclerView serviceItemRv;

  /**
   * _localFieldCount is passed to the base class as the number of observed fields;
   * FragmentHomeChildHeadBindingImpl passes 0 because nothing here is observed.
   */
  public FragmentHomeChildHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomViewPager functionViewPager, HomeOperationModule homeOperation, Banner banner,
      RecyclerView serviceItemRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.functionViewPager = functionViewPager;
    this.homeOperation = homeOperation;
    this.banner = banner;
    this.serviceItemRv = serviceItemRv;
  }

  @NonNull
  public static FragmentHomeChildHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeChildHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeChildHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeChildHeadBinding>inflateInternal(inflater, R.layout.fragment_home_child_head, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHomeChildHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root view is not added to
    // any view group.
    return ViewDataBinding.<FragmentHomeChildHeadBinding>inflateInternal(inflater, R.layout.fragment_home_child_head, null, false, component);
  }

  public static FragmentHomeChildHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeChildHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view, and the result is
    // cast to this type.
    return (FragmentHomeChildHeadBinding)bind(component, view, R.layout.fragment_home_child_head);
  }
}
