/*
 * Shows union contact details read from the server. onCreate binds the four rows, sets the toolbar
 * title and starts queryUnionInfo. The response is handled on the main thread: each of the four
 * rows shows its value or is hidden when the value is empty. Results that arrive after the screen
 * is finishing or unbound are dropped.
 */
package com.evlevik.xgh.userinfo.minesetting;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.constants.AppConstants;
import app.points.ContactInfo;
import app.toolbar.ToolbarHelper;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.http.CommonApiService;
import com.evlevik.xgh.widget.UserInfoEditItemLayout;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UnionInfoActivity extends BaseActivity {
    @BindView(R.id.name)
    public UserInfoEditItemLayout name;
    @BindView(R.id.phone)
    public UserInfoEditItemLayout phone;
    @BindView(R.id.main_name)
    public UserInfoEditItemLayout main_name;
    @BindView(R.id.name_girl)
    public UserInfoEditItemLayout name_girl;

    /**
     * Set in onCreate and used in onDestroy to clear the bound rows, which the response callback
     * checks for.
     */
    public Unbinder unbinder;
    public String text;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_info);

        unbinder = ButterKnife.bind(this);
        initView();
        initPresenter();
        // The request is started after bind, because the callback writes to the bound rows.
        loadUnionInfo();
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView() {
        ToolbarHelper.createToolbarWithTitle(this, "我的工会");
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void loadUnionInfo(){
        RequestManager.getInstance().createRequestService(CommonApiService.class).queryUnionInfo()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<ContactInfo>(AppConstants.ApiAction.GET_INDUSTRY_DATA.value) {

                    @Override
                    public void onSuccess(ContactInfo response) {
                        // hideLoading runs before the guard, so it happens even when the response
                        // is then discarded.
                        hideLoading();
                        // After onDestroy, unbind sets name to null, so a null name means the
                        // views are gone and must not be touched.
                        if (isFinishing() || name == null)
                            return;

                        if (response != null) {
                            // Each row follows the same rule: an empty value sets the row to GONE,
                            // otherwise the value becomes its text. For example, an empty director
                            // with a non-empty admin hides name_girl and shows the admin in name.
                            if (StringUtil.isEmpty(response.getAdmin()))
                                name.setVisibility(View.GONE);
                            else
                                name.setText(response.getAdmin());
                            if (StringUtil.isEmpty(response.getPhone()))
                                phone.setVisibility(View.GONE);
                            else
                                phone.setText(response.getPhone());
                            if (StringUtil.isEmpty(response.getPresident()))
                                main_name.setVisibility(View.GONE);
                            else
                                main_name.setText(response.getPresident());
                            if (StringUtil.isEmpty(response.getDirector()))
                                name_girl.setVisibility(View.GONE);
                            else
                                name_girl.setText(response.getDirector());
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        // The base observer's failure handling runs first; the screen keeps its
                        // layout rows unchanged.
                        super.onFail(errorCode, message);
                        hideLoading();
                        if (isFinishing())
                            return;
                    }
                });
    }
}
