/*
 * Shows a prompt asking that the named person carry out the live check themselves, with the name
 * picked out by spans. onCreateView inflates the layout and binds the views. It then calls
 * initView to read REAL_NAME and PERSON_ID from the arguments, and only then getIntentData to
 * build the prompt. That order matters: swapping the two calls would build the prompt before
 * realName is read. requestLivingUser fetches the user on the request pool, handles the reply on
 * the main thread, and posts a status-change event whether it succeeds or fails.
 */
package com.evlevik.xgh.cert.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.constants.UserInfoManager;
import app.login.api.UserApi;

import com.evlevik.xgh.R;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.eventbus.UserStatusChangeEvent;
import com.evlevik.xgh.login.bean.UserBean;
import com.dalvetro.base.BaseFragment;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtil;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LivingTipsFragment extends BaseFragment {
    @BindView(R.id.cert_tips)
    public TextView certTips;
    public String personId;
    public View rootView4;
    public String realName = "";
    public Unbinder unbinder;

    private void requestLivingUser() {
        RequestManager.getInstance().createRequestService(UserApi.class).getLivingUser().subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool())).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<UserBean>("livingUser") {
            @Override
            public void onSuccess(UserBean user) {
                // The event carries false on success and true on failure. It is posted before the
                // user is stored, and a null user still posts it without replacing the current
                // user.
                EventManager.post(new UserStatusChangeEvent(false));
                if (user != null) {
                    UserInfoManager.setCurrentUser(user);
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                super.onFail(errorCode, msg);
                EventManager.post(new UserStatusChangeEvent(true));
            }
        });
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.realName = bundle.getString("REAL_NAME");
            this.personId = bundle.getString("PERSON_ID");
        }
    }

    @Override
    public void getIntentData() {
        // Example: for a two-character name, the prompt is the four-character prefix, then the
        // name at indices 4 and 5, then the suffix. So both spans run from 4 to length + 4, which
        // is 6.
        if (!StringUtil.isEmpty(this.realName)) {
            String tips = "请确保为" + this.realName + "本人进行操作";
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tips);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 4, this.realName.length() + 4, 33);
            spannableStringBuilder.setSpan(new StyleSpan(1), 4, this.realName.length() + 4, 33);
            this.certTips.setText(spannableStringBuilder);
        }
    }

    @OnClick(R.id.tips_next_step)
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The unbinder is null only if onCreateView never ran, so destroying an unshown fragment
        // skips unbinding.
        Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView4 = layoutInflater.inflate(R.layout.living_advance_certification, viewGroup, false);
        // Binding must come before getIntentData, which writes into certTips.
        this.unbinder = ButterKnife.bind(this, this.rootView4);
        initView();
        getIntentData();
        return this.rootView4;
    }
}
