/*
 * Lists ServiceNoFlowVo entries with an avatar, a name in which the current search keyword is
 * colored, and follow controls. Tapping a row opens DetailsNewActivity for the entry id. The
 * follow button and the followed label both route through toggleFollow to requestFollow, which
 * sends the request on the request thread pool and handles the result on the main thread. Success
 * updates the focus flag on matching items in getData() and swaps the two focus views captured for
 * that row. setKeyword and setFollowEnabled only store values, which take effect as rows are
 * bound.
 */
package com.evlevik.xgh.official.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.constants.AppConstants;
import app.constants.UserInfoManager;

import app.network.api.HomeApi;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.util.ImageLoadUtil;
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

public class OfficialItemAdapter extends BaseQuickAdapter<ServiceNoFlowVo, BaseViewHolder> {
    /**
     * A null or empty keyword keeps names plain; otherwise only the first occurrence in each name
     * is colored.
     */
    public String keyword;
    /**
     * When false, convert does not touch the visibility of btn_focus or tv_has_focus.
     */
    public boolean followEnabled;

    public OfficialItemAdapter() {
        super(R.layout.item_official_layout);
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
        if (helper==null||item == null) return;
        ImageLoadUtil.displayImage(item.getAvatar(), (ImageView) helper.getView(R.id.circleImageView8), R.drawable.office_logo, R.drawable.office_logo, R.drawable.office_logo);
        final TextView name = helper.getView(R.id.name);
        final View btnFocus = helper.getView(R.id.btn_focus);
        final View tvHasFocus = helper.getView(R.id.tv_has_focus);
        // An empty keyword writes the raw name through helper.setText; the other branches write
        // through the captured name TextView.
        if (StringUtil.isEmpty(keyword)) {
            helper.setText(R.id.name, item.getName());
        } else {
            String nameStr = item.getName();
            if (nameStr != null && nameStr.contains(keyword)) {
                int color = Color.parseColor("#FF862C");
                // Example: name "abcabc" with keyword "bc" gives start 1 and end 3, so characters
                // 1 and 2 are colored and the second "bc" is left plain.
                int startIndex = nameStr.indexOf(keyword);
                int endIndex = startIndex + keyword.length();
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(nameStr);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at
                // either edge of the match.
                spannableStringBuilder.setSpan(colorSpan, startIndex, endIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                name.setText(spannableStringBuilder);
            } else {
                name.setText(StringUtil.getString(item.getName()));
            }
        }
        if (followEnabled) {
            // The two focus views are mutually exclusive: exactly one of them is visible for the
            // item's focus flag.
            helper.setVisible(R.id.btn_focus, !item.getFocus());
            helper.setVisible(R.id.tv_has_focus, item.getFocus());
        }
        View rootView = helper.getView(R.id.rootView);
        // Listeners are reassigned on every bind and capture this bind's item and views, so a
        // recycled row acts on its newest entry.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contextForClick(OfficialItemAdapter.this).startActivity(DetailsNewActivity.createIntent(contextOf(OfficialItemAdapter.this), item.getId()));
            }
        });
        btnFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // true from btn_focus means follow; the tv_has_focus listener passes false to
                // unfollow.
                toggleFollow(OfficialItemAdapter.this, item.getId(), btnFocus, tvHasFocus, true);
            }
        });
        tvHasFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFollow(OfficialItemAdapter.this, item.getId(), btnFocus, tvHasFocus, false);
            }
        });
    }

    /**
     * The login check comes first, so logged-out users are routed to login and no request is sent.
     * On success the two focus views swap and the item keeps the new state; the response body is
     * not read.
     */
    private void requestFollow(final String id, final View btnFocus, final View tvHasFocus, final boolean isFocus) {
        if (!UserInfoManager.isLoggedIn()) {
            RouteActivityUtil.redirectActivity(mContext, "login", null);
            return;
        }

        // The endpoint takes only serviceNoId, so the same request is sent for follow and
        // unfollow; isFocus is used only when handling success.
        Map<String, String> queries = new HashMap<>();
        queries.put("serviceNoId", id);
        // Results are observed on the main thread, which lets onSuccess change views directly.
        RequestManager.getInstance().createRequestService(HomeApi.class)
                .focusServiceNo(queries)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.ApiAction.SERVICE_FOLLOW.value) {
                    @Override
                    public void onSuccess(String data) {
                        // The data is updated before the context check below, so the items keep
                        // the new flag even when the views are left unchanged.
                        for (ServiceNoFlowVo vo : getData()) {
                            if (vo != null && id != null && id.equals(vo.getId())) vo.setFocus(isFocus);
                        }
                        if (contextForFollow(OfficialItemAdapter.this) == null || btnFocus == null)
                            return;
                        if (isFocus) {
                            btnFocus.setVisibility(View.GONE);
                            tvHasFocus.setVisibility(View.VISIBLE);
                        } else {
                            btnFocus.setVisibility(View.VISIBLE);
                            tvHasFocus.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(int errcode, String errmsg) {
                        // Failures go to BaseHttpObserver's default handling; nothing here changes
                        // the views or the data.
                        super.onFail(errcode, errmsg);
                    }
                });
    }

    /**
     * contextOf, contextForClick and contextForFollow each return the adapter's mContext.
     */
    public static Context contextOf(OfficialItemAdapter adapter) {
        return adapter.mContext;
    }

    public static Context contextForClick(OfficialItemAdapter adapter) {
        return adapter.mContext;
    }

    public static Context contextForFollow(OfficialItemAdapter adapter) {
        return adapter.mContext;
    }

    /**
     * Static entry point the click listeners use to reach the private requestFollow.
     */
    public static void toggleFollow(OfficialItemAdapter adapter, String id, View btn, View has, boolean f) {
        adapter.requestFollow(id, btn, has, f);
    }
}
