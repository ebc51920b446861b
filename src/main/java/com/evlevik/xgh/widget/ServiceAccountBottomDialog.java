/*
 * Bottom sheet that shows the dialog_bottom_service_account_layout layout in the custom bottom
 * sheet theme and closes when the title_study view is tapped. newInstance creates it with no
 * arguments, and onCreateView binds the click handler before returning the inflated view.
 */
package com.evlevik.xgh.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlevik.xgh.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class ServiceAccountBottomDialog extends BottomSheetDialogFragment {

    private List<String> data = new ArrayList<>();

    private static final String LIST_DATA_KEY = "list_data";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the style in onCreate puts it in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bottom_service_account_layout, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.title_study)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.title_study) {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public static ServiceAccountBottomDialog newInstance() {
        ServiceAccountBottomDialog instance = new ServiceAccountBottomDialog();
        return instance;
    }
}
