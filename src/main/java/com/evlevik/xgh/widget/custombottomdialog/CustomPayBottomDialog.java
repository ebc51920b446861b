/*
 * Shows a page fragment in a bottom dialog with a title bar and an optional close button. The
 * Builder collects the page, title, cancelable flag and close-button flag and copies them into a
 * new dialog's fields. show adds the dialog to the activity's support fragment manager under TAG.
 * Once shown, onCreateView fills the title bar, onViewCreated places the page as a child fragment,
 * and onStart pins the window to the bottom at full width. The settings live only in fields, not
 * in fragment arguments, so a dialog rebuilt by the system comes back without its page.
 */
package com.evlevik.xgh.widget.custombottomdialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dalvetro.base.BaseActivity;
import com.evlevik.xgh.R;

/**
 * Bottom dialog with a title bar that holds one CustomBottomBaseFragment as its content.
 */
public class CustomPayBottomDialog extends DialogFragment {

    public static final String TAG = "CustomPayBottomDialog";

    /**
     * The page placed in the content container; because it becomes a child of this dialog, its
     * dismiss reaches this dialog.
     */
    public CustomBottomBaseFragment content;
    public String title;
    /**
     * Whether the close button in the title bar is shown.
     */
    public boolean isCloseAtBtn = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // The title area must be removed before the dialog receives its content, which happens
            // after this view is returned.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_custom_pay_bottom, container, false);
        TextView titleView = view.findViewById(R.id.custom_bottom_title);
        titleView.setText(title);
        View close = view.findViewById(R.id.custom_bottom_close);
        close.setVisibility(isCloseAtBtn ? View.VISIBLE : View.GONE);
        // The close button dismisses with state loss allowed, like the page's own dismiss.
        close.setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A dialog recreated by the system has no content page; it closes itself.
        if (content == null) {
            dismissAllowingStateLoss();
            return;
        }
        // commitNow adds the page immediately rather than later, and replace drops any page
        // already in the container.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.custom_bottom_content, content)
                .commitNow();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            // Runs after super.onStart has shown the dialog; the window then sits at the bottom,
            // full width and as tall as its content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void show(BaseActivity activity) {
        // No dialog is shown for a missing or finishing activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        show(activity.getSupportFragmentManager(), TAG);
    }

    public static class Builder {
        private final CustomBottomBaseFragment content;
        private String title;
        private boolean cancelable = true;
        private boolean isCloseAtBtn = true;

        private Builder(CustomBottomBaseFragment content) {
            this.content = content;
        }

        /**
         * with, create and withContent are the same factory.
         */
        public static Builder with(CustomBottomBaseFragment content) {
            return new Builder(content);
        }

        public static Builder create(CustomBottomBaseFragment content) {
            return new Builder(content);
        }

        public static Builder withContent(CustomBottomBaseFragment content) {
            return new Builder(content);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setIsCloseAtBtn(boolean isCloseAtBtn) {
            this.isCloseAtBtn = isCloseAtBtn;
            return this;
        }

        public CustomPayBottomDialog build() {
            CustomPayBottomDialog dialog = new CustomPayBottomDialog();
            dialog.content = content;
            dialog.title = title;
            dialog.isCloseAtBtn = isCloseAtBtn;
            // cancelable goes to DialogFragment.setCancelable, which decides whether back or
            // outside taps close the dialog; the other values go into fields.
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
