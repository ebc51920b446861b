/*
 * Shows a closable strip of one-line headlines that rotate in a ViewFlipper and open a route when
 * tapped. init inflates the home_operation layout at 55dp tall and connects the close icon to an
 * optional OnCloseListener. setValues rebuilds the flipper's pages from a list of headline entries
 * each time it is called. Each page's click handler reads the entry's service hall type, builds a
 * target URL and passes it to RouteActivityUtil. When a link that needs the app token is tapped
 * while logged out, it opens the login route instead.
 */
package com.evlevik.xgh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.constants.UserInfoManager;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.util.RouteActivityUtil;
import com.evlevik.xgh.home.bean.HomeDataBean;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;

import java.util.List;

/**
 * 首页运营模块
 */
public class HomeOperationModule extends FrameLayout {

    private ViewFlipper viewFlipper;
    private View closeIcon, placeholderView;
    private Context context;
    private OnCloseListener closeListener;
    private String key;

    /**
     * Both the key constructor and the attribute constructors go through init. init must run
     * before setValues, because it sets the context and viewFlipper fields that setValues checks.
     */
    public HomeOperationModule(@NonNull Context context, String key) {
        super(context);
        this.key = key;
        init(context);
    }

    public void setOnCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setValues(List<HomeDataBean.HomeHeadlinesDTO> list) {
        // Null or empty input leaves the current pages in place rather than clearing them.
        if (this.context == null || list == null || list.size() <= 0 || viewFlipper == null)
            return;
        viewFlipper.removeAllViews();
        // A single headline has nothing to rotate to, so auto start is turned off and any running
        // flip is stopped; with two or more pages the flipper starts itself once it is attached to
        // a window.
        if (list.size() == 1) {
            viewFlipper.setAutoStart(false);
            viewFlipper.stopFlipping();
        } else {
            viewFlipper.setAutoStart(true);
        }

        // Every page fills the width and is 35dp tall.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UiUtil.dip2px(35f));
        for (int i = 0; i < list.size(); i++) {
            final HomeDataBean.HomeHeadlinesDTO item = list.get(i);
            // A null entry ends the whole loop, so entries after it are not added, while entries
            // before it stay.
            if (item == null)
                return;
            View itemView = LayoutInflater.from(context).inflate(R.layout.home_news_item, null, false);
            ((TextView) itemView.findViewById(R.id.title_left)).setText(item.getServiceTitle());
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context == null || StringUtil.isEmpty(item.getServiceHallType()))
                        return;
                    String url = "";
                    // For the web and webCache types the URL comes from the entry's url field; for
                    // every other type the entry's parameter is passed as the route target
                    // instead.
                    if (StringUtil.getString(item.getServiceHallType()).equals("web")
                            || StringUtil.getString(item.getServiceHallType()).equals("webCache")) {
                        // A joinUnionWeb parameter means the app token is appended to the URL,
                        // which needs a logged-in user. Without one, the login route opens and the
                        // headline's own route is skipped.
                        if (!StringUtil.isEmpty(item.getParameter())
                                && item.getParameter().equals("joinUnionWeb")) {
                            if (!UserInfoManager.isLoggedIn()) {
                                RouteActivityUtil.redirectActivity(context, "login", null);
                                return;
                            }
                            url = StringUtil.getString(item.getUrl() + UserInfoManager.getAppToken(context));
                        } else
                            url = StringUtil.getString(item.getUrl());
                    } else
                        url = StringUtil.getString(item.getParameter());
                    RouteActivityUtil.redirectActivity(context,
                            StringUtil.getString(item.getServiceHallType()),
                            url, item.getServiceTitle(), true);
                }
            });
            viewFlipper.addView(itemView, lp);
        }
    }

    private void init(Context context) {
        this.context = context;
        int dp55 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55,
                context.getResources().getDisplayMetrics());
        View view = LayoutInflater.from(context).inflate(R.layout.home_operation, null);
        viewFlipper = (ViewFlipper) view.findViewById(R.id.vf);
        closeIcon = view.findViewById(R.id.close_iv);
        closeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        });
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp55);
        addView(view, lp);
    }

    public interface OnCloseListener {
        void onClose();
    }

    public HomeOperationModule(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeOperationModule(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
