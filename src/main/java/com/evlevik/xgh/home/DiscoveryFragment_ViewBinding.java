/*
 * Connects a DiscoveryFragment to its inflated layout through ButterKnife's Unbinder contract. The
 * constructor looks up twelve views by resource id and stores them in the fragment's fields. It
 * then attaches a debouncing click listener to five more views, each forwarding to the fragment's
 * single onClick method. Those five views are kept in this object's own fields so that unbind can
 * detach their listeners later. unbind may be called at most once, and afterwards the fragment's
 * twelve view fields are null.
 */
package com.evlevik.xgh.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;
import com.evlevik.xgh.widget.HnErrorLayout;
import com.dalvetro.widget.banner.Banner;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import com.dalvetro.widget.tablayout.CommonTabLayout;

public class DiscoveryFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  public DiscoveryFragment fragment;

  /**
   * The five click-target views below are held only so unbind can remove their listeners; the
   * fragment gets no field for them.
   */
  public View integralView;

  public View scanView;

  public View payView;

  public View couponView;

  public View moreView;

  /**
   * Must run on the main thread, with view being the fragment's inflated root. Each findRequired
   * call throws if the id is absent, or if the view has another class in the typed variants, and
   * names the field in the message. A layout missing any of these ids therefore fails here rather
   * than at first use.
   */
  @UiThread
  public DiscoveryFragment_ViewBinding(final DiscoveryFragment fragment, View view) {
    this.fragment = fragment;

    fragment.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", HnSwipeRefreshLayout.class);
    fragment.functionGrid_title = Utils.findRequiredView(view, R.id.functionGrid_title, "field 'functionGrid_title'");
    fragment.hnErrorLayout = Utils.findRequiredViewAsType(view, R.id.servers_hnErrorLayout, "field 'hnErrorLayout'", HnErrorLayout.class);
    fragment.nestedScrollView = Utils.findRequiredViewAsType(view, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    fragment.bannerTop = Utils.findRequiredViewAsType(view, R.id.banner_top, "field 'bannerTop'", Banner.class);
    fragment.functionGrid = Utils.findRequiredViewAsType(view, R.id.functionGrid, "field 'functionGrid'", RecyclerView.class);
    fragment.serviceRv = Utils.findRequiredViewAsType(view, R.id.service_item_rv, "field 'serviceRv'", RecyclerView.class);
    fragment.statusBar = Utils.findRequiredView(view, R.id.servers_statusBar, "field 'statusBar'");
    fragment.pullImageHead = Utils.findRequiredViewAsType(view, R.id.top_headbg, "field 'pullImageHead'", ImageView.class);
    fragment.contentView = Utils.findRequiredView(view, R.id.content_view, "field 'contentView'");
    fragment.title_layout = Utils.findRequiredView(view, R.id.title_layout, "field 'title_layout'");
    fragment.commonTabLayout = Utils.findRequiredViewAsType(view, R.id.ctl_tab, "field 'commonTabLayout'", CommonTabLayout.class);
    // The description says method because this view only receives a listener.
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // dispatched, so a quick double tap reaches onClick once. All five targets share the same
    // onClick, which receives the clicked view.
    View view1 = Utils.findRequiredView(view, R.id.home_integral_rl, "method 'onClick'");
    integralView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onClick(clickedView);
      }
    });
    View view2 = Utils.findRequiredView(view, R.id.home_scan_rl, "method 'onClick'");
    scanView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onClick(clickedView);
      }
    });
    View view3 = Utils.findRequiredView(view, R.id.home_pay_rl, "method 'onClick'");
    payView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onClick(clickedView);
      }
    });
    View view4 = Utils.findRequiredView(view, R.id.home_coupon_rl, "method 'onClick'");
    couponView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onClick(clickedView);
      }
    });
    View view5 = Utils.findRequiredView(view, R.id.more_s, "method 'onClick'");
    moreView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onClick(clickedView);
      }
    });
  }

  /**
   * Releases the fragment's view references and click listeners. The fragment field is cleared
   * first, so a second call finds null and throws instead of touching the views again.
   */
  @Override
  @CallSuper
  public void unbind() {
    DiscoveryFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.swipeRefreshLayout = null;
    fragment.functionGrid_title = null;
    fragment.hnErrorLayout = null;
    fragment.nestedScrollView = null;
    fragment.bannerTop = null;
    fragment.functionGrid = null;
    fragment.serviceRv = null;
    fragment.statusBar = null;
    fragment.pullImageHead = null;
    fragment.contentView = null;
    fragment.title_layout = null;
    fragment.commonTabLayout = null;

    // Removing the listener drops the view's reference to the anonymous listener, which captures
    // the fragment.
    integralView.setOnClickListener(null);
    integralView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    payView.setOnClickListener(null);
    payView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
