/*
 * Shows a certification result: the "REAL_NAME" and "PERSON_ID" arguments go into two text views,
 * join_unit shows a toast and btn_close closes the host activity. onCreateView inflates, binds and
 * then fills the text, in that order.
 */
package com.evlevik.xgh.cert.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evlevik.xgh.R;
import com.dalvetro.base.BaseFragment;
import com.dalvetro.common.utils.UiUtil;

public class CertificationResultFragment extends BaseFragment {

    public Unbinder unbinder;
    public  View rootView;

    @BindView(R.id.real_name)
    public TextView  realName;
    @BindView(R.id.id_card)
    public TextView  idCard;

    public String realNameValue;
    public String personId;


    @Override
    public void initView() {

    }

    @Override
    public void initPresenter() {

    }

    /**
     * Runs after binding; with no arguments both views are given null text.
     */
    @Override
    public void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            realNameValue = bundle.getString("REAL_NAME");
            personId = bundle.getString("PERSON_ID");
        }
        realName.setText(realNameValue);
        idCard.setText(personId);
    }


    /**
     * join_unit only shows a toast; btn_close finishes the host activity.
     */
    @OnClick({R.id.join_unit, R.id.btn_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.join_unit:
                UiUtil.toast("参加工会");
                break;
            case R.id.btn_close:
                getActivity().finish();
                break;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.certification_result, container, false);
        unbinder = ButterKnife.bind(this,rootView);
        getIntentData();
        return rootView;
    }

    /**
     * Releases the view bindings when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
