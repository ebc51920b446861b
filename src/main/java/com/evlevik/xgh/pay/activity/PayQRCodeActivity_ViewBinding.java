/*
 * Binds the views of a QR code payment screen to fields of PayQRCodeActivity and routes clicks on
 * eight views to its single onClick(View) method. The constructor looks each id up under source,
 * stores the view in the activity field where one exists, and keeps its own reference to each
 * clickable view so unbind can still detach the listener after the activity fields are cleared.
 * Every listener is a DebouncingOnClickListener, so a quick burst of taps reaches onClick once.
 * unbind may run once per binding and throws on a second call.
 */
package com.evlevik.xgh.pay.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;
import com.evlevik.xgh.widget.HnErrorLayout;

public class PayQRCodeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null then marks the binding as already
   * cleared.
   */
  public PayQRCodeActivity target;

  /**
   * Each view* field holds a clickable view only so unbind can remove its listener; views bound
   * purely as fields need no such copy.
   */
  public View viewBarCodeIv;

  public View viewFullView;

  public View viewBtnShow;

  public View viewSelectPay;

  public View viewScanItem;

  public View viewBtnBack;

  public View viewTvDesRight;

  public View viewTips;

  @UiThread
  public PayQRCodeActivity_ViewBinding(PayQRCodeActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole
    // activity layout; the content view must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayQRCodeActivity_ViewBinding(final PayQRCodeActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired* helpers throw if the id is not under source or the view has another type;
    // the quoted text only names the field in that error.
    target.qrIv = Utils.findRequiredViewAsType(source, R.id.qr_iv, "field 'qrIv'", ImageView.class);
    // bar_code_iv is both a field and a click target, so it is found once, cast separately, and
    // the same reference is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.bar_code_iv, "field 'barCodeIv' and method 'onClick'");
    target.barCodeIv = Utils.castView(view, R.id.bar_code_iv, "field 'barCodeIv'", ImageView.class);
    viewBarCodeIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.barCodeIvFull = Utils.findRequiredViewAsType(source, R.id.bar_code_iv_full, "field 'barCodeIvFull'", ImageView.class);
    target.pay_view = Utils.findRequiredView(source, R.id.pay_view, "field 'pay_view'");
    view = Utils.findRequiredView(source, R.id.full_view, "field 'full_view' and method 'onClick'");
    target.full_view = view;
    viewFullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bar_code_bg_view = Utils.findRequiredView(source, R.id.bar_code_bg_view, "field 'bar_code_bg_view'");
    target.full_hide_view = Utils.findRequiredView(source, R.id.full_hide_view, "field 'full_hide_view'");
    target.payBankTitle = Utils.findRequiredViewAsType(source, R.id.pay_wallet_title, "field 'payBankTitle'", TextView.class);
    target.scanInfo = Utils.findRequiredView(source, R.id.scan_info, "field 'scanInfo'");
    target.hnErrorLayout = Utils.findRequiredViewAsType(source, R.id.hnErrorLayout, "field 'hnErrorLayout'", HnErrorLayout.class);
    // btn_show and the views after it are only click targets, so no activity field is set for
    // them.
    view = Utils.findRequiredView(source, R.id.btn_show, "method 'onClick'");
    viewBtnShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_pay, "method 'onClick'");
    viewSelectPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_item, "method 'onClick'");
    viewScanItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_des_right, "method 'onClick'");
    viewTvDesRight = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    PayQRCodeActivity target = this.target;
    // A second unbind finds target already null and fails loudly instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrIv = null;
    target.barCodeIv = null;
    target.barCodeIvFull = null;
    target.pay_view = null;
    target.full_view = null;
    target.bar_code_bg_view = null;
    target.full_hide_view = null;
    target.payBankTitle = null;
    target.scanInfo = null;
    target.hnErrorLayout = null;

    // Listeners are removed through this binder's own references because the matching activity
    // fields were set to null above, and the listeners hold the activity.
    viewBarCodeIv.setOnClickListener(null);
    viewBarCodeIv = null;
    viewFullView.setOnClickListener(null);
    viewFullView = null;
    viewBtnShow.setOnClickListener(null);
    viewBtnShow = null;
    viewSelectPay.setOnClickListener(null);
    viewSelectPay = null;
    viewScanItem.setOnClickListener(null);
    viewScanItem = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvDesRight.setOnClickListener(null);
    viewTvDesRight = null;
    viewTips.setOnClickListener(null);
    viewTips = null;
  }
}
