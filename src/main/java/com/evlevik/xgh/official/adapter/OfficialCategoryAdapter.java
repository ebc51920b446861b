/*
 * Lists ServiceNoFlowVo entries with their name, follower count text and follow controls, and lets
 * the user open an entry's details or follow and unfollow it. A row click starts
 * DetailsNewActivity with the entry id. The follow button and the already-followed label both call
 * toggleFollow, which hands off to requestFollow. That method sends the request on the request
 * thread pool and, back on the main thread, updates the row's views and the matching items in
 * getData(). After a toggle, the follower count is taken from the row's current text rather than
 * from the item.
 */
package com.evlevik.xgh.official.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.constants.AppConstants;
import app.constants.UserInfoManager;

import app.network.api.HomeApi;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.util.RouteActivityUtil;
import com.evlevik.xgh.home.bean.ServiceNoFlowVo;
import com.evlevik.xgh.official.activity.DetailsNewActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class OfficialCategoryAdapter extends BaseQuickAdapter<ServiceNoFlowVo, BaseViewHolder> {
    public String keyword;
    /**
     * When false, convert leaves the visibility of btn_focus and tv_has_focus as the layout or a
     * recycled row left it.
     */
    public boolean followEnabled;

    public OfficialCategoryAdapter() {
        super(R.layout.item_official_category_layout);
    }

    public boolean getFollowEnabled() {
        return followEnabled;
    }

    public void setFollowEnabled(boolean followEnabled) {
        this.followEnabled = followEnabled;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void convert(BaseViewHolder helper, final ServiceNoFlowVo item) {
        if (helper == null || item == null) return;
        final View btnFocus = helper.getView(R.id.btn_focus);
        final View tvHasFocus = helper.getView(R.id.tv_has_focus);
        final TextView follow_tv = helper.getView(R.id.follow_tv);
        helper.setText(R.id.name, item.getName());
        // A zero or negative like count is shown as 0 followers.
        helper.setText(R.id.follow_tv, item.getLikeNum() > 0 ? item.getLikeNum() + "人关注" : "0人关注");
        if (followEnabled) {
            helper.setVisible(R.id.btn_focus, !item.getFocus());
            helper.setVisible(R.id.tv_has_focus, item.getFocus());
        }
        View rootView = helper.getView(R.id.rootView);
        // Listeners are replaced on every bind and capture this row's item and views, so a click
        // acts on the entry last bound here.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contextForClick(OfficialCategoryAdapter.this).startActivity(DetailsNewActivity.createIntent(contextOf(OfficialCategoryAdapter.this), item.getId()));
            }
        });
        btnFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // true marks a follow from btn_focus; the tv_has_focus listener below passes false
                // for unfollow.
                toggleFollow(OfficialCategoryAdapter.this, item.getId(), follow_tv, btnFocus, tvHasFocus, true);
            }
        });
        tvHasFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFollow(OfficialCategoryAdapter.this, item.getId(), follow_tv, btnFocus, tvHasFocus, false);
            }
        });
    }

    private void requestFollow(final String id, final TextView follow_tv, final View btnFocus, final View tvHasFocus, final boolean isFocus) {
        // Logged-out users are sent to the login route and no request is made.
        if (!UserInfoManager.isLoggedIn()) {
            RouteActivityUtil.redirectActivity(mContext, "login", null);
            return;
        }
        Map<String, String> queries = new HashMap<>();
        queries.put("serviceNoId", id);
        // The same focusServiceNo call with serviceNoId is sent in both directions; isFocus only
        // decides how the row is updated once the call succeeds. Results are observed on the main
        // thread so the views can be changed directly.
        RequestManager.getInstance().createRequestService(HomeApi.class)
                .focusServiceNo(queries)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.ApiAction.SERVICE_FOLLOW.value) {
                    @Override
                    public void onSuccess(String data) {
                        if (contextForFollow(OfficialCategoryAdapter.this) == null || btnFocus == null || follow_tv == null)
                            return;
                        // The count is recovered from the label: "12人关注" strips to "12" and parses
                        // to 12. A label without the suffix, such as the empty text left after
                        // unfollowing down to zero, keeps the count at 0.
                        String followText = StringUtil.getString(follow_tv.getText());
                        int attentionCount = 0;
                        if (followText != null && followText.contains("人关注")) {
                            followText = followText.replace("人关注", "");
                            attentionCount = StringUtil.toInt(followText);
                        }
                        if (isFocus) {
                            attentionCount++;
                            follow_tv.setText(attentionCount + "人关注");
                            btnFocus.setVisibility(View.GONE);
                            tvHasFocus.setVisibility(View.VISIBLE);
                        } else {
                            // Unfollowing from 1 gives 0, and the label becomes empty instead of
                            // showing a zero count.
                            attentionCount--;
                            follow_tv.setText(attentionCount > 0 ? attentionCount + "人关注" : "");
                            btnFocus.setVisibility(View.VISIBLE);
                            tvHasFocus.setVisibility(View.GONE);
                        }
                        // Every loaded item with the same id gets the new focus flag and a like
                        // count clamped at 0, so a later rebind shows the same state.
                        for (ServiceNoFlowVo vo : getData()) {
                            if (vo != null && id != null && id.equals(vo.getId())) {
                                vo.setFocus(isFocus);
                                vo.setLikeNum(Math.max(attentionCount, 0));
                            }
                        }
                    }

                    @Override
                    public void onFail(int errcode, String errmsg) {
                        super.onFail(errcode, errmsg);
                    }
                });
    }

    /**
     * contextOf, contextForClick and contextForFollow each just return the adapter's mContext.
     */
    public static Context contextOf(OfficialCategoryAdapter adapter) {
        return adapter.mContext;
    }

    public static Context contextForClick(OfficialCategoryAdapter adapter) {
        return adapter.mContext;
    }

    public static Context contextForFollow(OfficialCategoryAdapter adapter) {
        return adapter.mContext;
    }

    public static void toggleFollow(OfficialCategoryAdapter adapter, String id, TextView t, View btn, View has, boolean f) {
        adapter.requestFollow(id, t, btn, has, f);
    }
}
