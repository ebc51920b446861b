/*
 * Base for pages placed inside the bottom dialog: it keeps the host activity while attached,
 * forwards loading calls to it and closes the parent dialog.
 */
package com.evlevik.xgh.widget.custombottomdialog;

import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.dalvetro.base.BaseActivity;

/**
 * Content page of a CustomPayBottomDialog. The page is a child of the dialog, so dismiss() closes
 * the dialog that holds it; the loading indicator is the host activity's.
 */
public abstract class CustomBottomBaseFragment extends Fragment {

    /**
     * Set on attach only when the host is a BaseActivity and cleared on detach, so it is null
     * before attach, after detach or under another host.
     */
    public BaseActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    public void initView() {
    }

    public void initListeners() {
    }

    public void showLoading() {
        // No loading indicator is shown on a finishing activity.
        if (activity != null && !activity.isFinishing()) {
            activity.showLoading(false);
        }
    }

    public void hideLoading() {
        if (activity != null) {
            activity.hideLoading();
        }
    }

    public void dismissLoading() {
        // Same as hideLoading.
        hideLoading();
    }

    /**
     * Closes the bottom dialog holding this page.
     */
    public void dismiss() {
        Fragment parent = getParentFragment();
        // Only a DialogFragment parent is dismissed; allowing state loss lets this work even after
        // the host has saved its state.
        if (parent instanceof DialogFragment) {
            ((DialogFragment) parent).dismissAllowingStateLoss();
        }
    }
}
