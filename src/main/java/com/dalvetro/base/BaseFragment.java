/*
 * Gives fragments an activity field that follows attach and detach, and a loading dialog created
 * lazily on the host. The dialog is dismissed when the fragment is destroyed. All show methods go
 * through showLoadingDialog; showProgress and showLoading() behave the same, cancelable by back
 * but not by an outside touch.
 */
package com.dalvetro.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.widget.dialog.LoadingDialog;

/**
 * Base of the app's fragments. A fragment inflates its own view into rootView in onCreateView and
 * calls getIntentData / initView / initPresenter in the order it needs. The base keeps the host
 * activity while attached and shows and hides a loading dialog over it.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Field initialisers run in order, so tag copies this value. Assigning TAG later does not
     * change tag.
     */
    public String TAG = getClass().getSimpleName();

    /**
     * Log tag, the fragment's class name like TAG.
     */
    public String tag = TAG;

    /**
     * The fragment's view, set by the subclass in onCreateView.
     */
    public View rootView;

    /**
     * Host activity, set in onAttach and cleared in onDetach.
     */
    public Activity activity;

    public LoadingDialog loadingDialog;

    public abstract void getIntentData();

    public abstract void initView();

    public abstract void initPresenter();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A context that is not an Activity leaves activity unchanged, so the field can stay null
        // while the fragment is attached.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to the activity once detached.
        activity = null;
    }

    public void showProgress() {
        showLoadingDialog(true, false);
    }

    public void showLoading() {
        showLoadingDialog(true, false);
    }

    public void showLoading(boolean cancelable, boolean canceledOnTouchOutside) {
        showLoadingDialog(cancelable, canceledOnTouchOutside);
    }

    public void hideLoading() {
        dismissLoading();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Shows the loading dialog over the host activity; nothing is shown while detached or when
     * the host is finishing.
     */
    private void showLoadingDialog(boolean cancelable, boolean canceledOnTouchOutside) {
        // getActivity is null when the fragment is not attached, and the dialog is then skipped.
        Activity host = getActivity();
        if (host == null || host.isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            // The dialog is bound to the host it was first created with and reused for later
            // calls.
            loadingDialog = new LoadingDialog(host);
        }
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy so the dialog is not left showing over the host.
        dismissLoading();
        super.onDestroy();
    }
}
