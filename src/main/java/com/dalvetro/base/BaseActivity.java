/*
 * Gives every screen three shared services: status-bar styling triggered from setContentView(int),
 * one reusable loading dialog, and two CompositeDisposable sets that dispose Rx work at onStop or
 * onDestroy. Subclasses register work through addRxStop or addRxDestroy and can turn off automatic
 * styling by overriding isImmersionBarEnabled. onDestroy dismisses the dialog and disposes the
 * remaining work before calling super.
 */
package com.dalvetro.base;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import app.toolbar.ToolbarConfig;
import app.toolbar.ToolbarHelper;
import app.widget.dialog.LoadingDialog;

import com.dalvetro.common.http.BaseHttpInterface;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the app's screens. A screen sets its own content view and binds its views in onCreate,
 * then calls getIntentData / initView / initPresenter in the order it needs. The base styles the
 * status bar once the content view is set, shows and hides the shared loading dialog, and disposes
 * the Rx requests handed to it (BaseHttpObserver) on stop or on destroy.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseHttpInterface {

    /**
     * Log tag, the screen's class name.
     */
    public String TAG = getClass().getSimpleName();

    /**
     * Status bar styling of this screen; null until initImmersionBar has run.
     */
    public ImmersionBar mImmersionBar;

    /**
     * Toolbar description used by initHnToolbar; a screen fills it before calling
     * super.initHnToolbar().
     */
    public ToolbarConfig baseHnToolbarConfig;

    /**
     * Created on the first showLoading and reused after that; hidden again in onDestroy.
     */
    public LoadingDialog loadingDialog;

    /**
     * Requests disposed in onStop.
     */
    public CompositeDisposable stopDisposables = new CompositeDisposable();

    /**
     * Requests disposed in onDestroy.
     */
    public CompositeDisposable destroyDisposables = new CompositeDisposable();

    public abstract void getIntentData();

    public abstract void initView();

    public abstract void initPresenter();

    /**
     * Only this overload is overridden, so a screen that calls setContentView with a View gets no
     * automatic styling.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The bar is styled once the layout is in place. Screens that return false from
        // isImmersionBarEnabled call initImmersionBar themselves.
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
    }

    public boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Default style: white status bar with dark icons, content below the bar.
     */
    public void initImmersionBar() {
        // The ImmersionBar is kept in mImmersionBar so a subclass can change the styling after
        // this default has been applied.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(android.R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(getKeyboardEnable())
                .init();
    }

    /**
     * Whether the layout is pushed up by the soft keyboard; screens with inputs near the bottom
     * return true.
     */
    public boolean getKeyboardEnable() {
        // This value is read only while initImmersionBar runs, during setContentView, so it must
        // not depend on state that is set later.
        return false;
    }

    /**
     * Adds the toolbar described by baseHnToolbarConfig to the top of the screen. Nothing is added
     * while the config is null.
     */
    public void initHnToolbar() {
        if (baseHnToolbarConfig != null) {
            ToolbarHelper.buildToolbar(this, baseHnToolbarConfig);
        }
    }

    public void showLoading(boolean cancelable) {
        showLoading(cancelable, false);
    }

    /**
     * Shows the loading dialog; it stays until hideLoading. A finishing screen shows nothing.
     */
    public void showLoading(boolean cancelable, boolean canceledOnTouchOutside) {
        // Returns early for a finishing activity, because showing a dialog on a window that is
        // being torn down can throw a bad-token error.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // A second call while the dialog is visible only updates the cancel flags, so repeated
        // calls never stack dialogs.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        // Does nothing when no dialog was ever created or the dialog is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        // Without a focused view, the decor view's token still identifies this window, so the
        // keyboard is hidden anyway.
        if (focus == null) {
            focus = getWindow().getDecorView();
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    public boolean addRxStop(Disposable disposable) {
        // If the set has been disposed, CompositeDisposable disposes the item at once and this
        // returns false.
        return stopDisposables.add(disposable);
    }

    @Override
    public boolean addRxDestroy(Disposable disposable) {
        return destroyDisposables.add(disposable);
    }

    @Override
    public void remove(Disposable disposable) {
        // Stops tracking without disposing.
        stopDisposables.delete(disposable);
        destroyDisposables.delete(disposable);
    }

    @Override
    public void onStop() {
        super.onStop();
        // clear disposes the tracked requests but leaves the set usable, so requests added after
        // the next onStart are tracked again.
        stopDisposables.clear();
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy, while its window still exists.
        hideLoading();
        // Disposing stops results from reaching callbacks on a screen that is being destroyed.
        destroyDisposables.clear();
        super.onDestroy();
    }
}
