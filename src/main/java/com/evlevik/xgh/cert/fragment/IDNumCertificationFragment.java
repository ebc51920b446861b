/*
 * Shows the name and card id from the fragment arguments and moves the flow to step 3 by posting
 * AdvancedCertificationEvent(3, realName, personId) when next is tapped, unless the name is empty.
 * onCreateView inflates and binds before getIntentData, which needs the bound views.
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
import com.evlevik.xgh.eventbus.AdvancedCertificationEvent;
import com.evlevik.xgh.eventbus.EventManager;
import com.dalvetro.base.BaseFragment;
import com.dalvetro.common.utils.StringUtil;

public class IDNumCertificationFragment extends BaseFragment {

    public final int firstType = 1;
    public final int secondType = 2;
    public  View rootView;
    public Unbinder unbinder;


    @BindView(R.id.name)
    public TextView  name;

    @BindView(R.id.card_id)
    public TextView  cardId;

    /**
     * From the "REAL_NAME" argument; it gates the next step and is passed on in the event.
     */
    public String realName;
    public String personId;
    public boolean flag;


    /**
     * Runs after binding; missing arguments leave both views with null text.
     */
    @Override
    public void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            realName = bundle.getString("REAL_NAME");
            personId = bundle.getString("PERSON_ID");
        }
        cardId.setText(personId);
        name.setText(realName);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initPresenter() {

    }

    @OnClick(R.id.card_next_step)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.card_next_step:
                // An empty or missing name blocks the step silently, with no message.
                if (StringUtil.isEmpty(realName)) {
                    return;
                }
                // Step 3 receives the name and person id shown on this screen.
                EventManager.post(new AdvancedCertificationEvent(3,realName,personId));
                break;
        }
    }



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_certification, container, false);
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
