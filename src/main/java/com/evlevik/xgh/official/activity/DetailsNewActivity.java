/*
 * Shows the detail page of one service account, chosen by the serviceNoId intent extra. onCreate
 * binds the views, reads the extras and calls initView, which sets up the status bar, a tab strip
 * with a pager of OfficialFragment pages, a collapsing-header listener and pull-to-refresh.
 * loadDetails fetches the account off the main thread, and bindDetails fills the header, the
 * bottom menu and the description from the result. The fetched bean stays in detailsBean, where
 * the follow, share and menu-button handlers read it later. Following sends a toggle request and,
 * on success, adjusts the shown follower count from the label's own text.
 */
package com.evlevik.xgh.official.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.constants.AppConstants;
import app.constants.UserInfoManager;
import app.api.marketing.MarketingApi;
import app.network.api.HomeApi;
import app.share.ShareData;
import tab.model.OnTabSelectListener;

import com.gyf.immersionbar.ImmersionBar;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.util.ImageLoadUtil;
import com.evlevik.xgh.common.util.RouteActivityUtil;
import com.evlevik.xgh.official.adapter.AssistantBtAdapter;
import com.evlevik.xgh.official.adapter.OfficialRecommendAdapter;
import com.evlevik.xgh.official.bean.OfficialBtnBean;
import com.evlevik.xgh.official.bean.OfficialDetailsBean;
import com.evlevik.xgh.official.fragment.OfficialFragment;
import com.evlevik.xgh.share.ShareNewUtils;
import com.evlevik.xgh.webview.BaseWebViewActivity;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.base.BaseApplication;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.DeviceUtil;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;
import com.dalvetro.widget.image.CircleImageView;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import com.dalvetro.widget.roundwidget.RoundedImageView;
import com.dalvetro.widget.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Views are injected by ButterKnife in onCreate, so no bound field may be used before that bind
 * call.
 */
public class DetailsNewActivity extends BaseActivity  {
    @BindView(R.id.root_view)
    public CoordinatorLayout coordinatorLayout;

    @BindView(R.id.view_page)
    public ViewPager viewPage;
    @BindView(R.id.tl_topic)
    public SlidingTabLayout topicTabLayout;
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.tv_like_num)
    public TextView tvLikeNum;
    @BindView(R.id.tv_follow_num)
    public TextView tvFollowNum;
    @BindView(R.id.abl_header)
    public AppBarLayout header;
    @BindView(R.id.swipeRefreshLayout)
    public HnSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_my_link_man)
    public TextView tvMyLinkMan;
    @BindView(R.id.view_user_info)
    public View userInfoView;
    @BindView(R.id.lay_user_info)
    public RelativeLayout layUserInfo;
    @BindView(R.id.iv_header)
    public CircleImageView ivHeader;
    @BindView(R.id.cert_info)
    public TextView certInfo;

    @BindView(R.id.im_headbg)
    public ImageView headIv;

    @BindView(R.id.btn_1)
    public View btn_1;
    @BindView(R.id.btn_2)
    public View btn_2;
    @BindView(R.id.btn_3)
    public View btn_3;
    @BindView(R.id.iv_header_top)
    public RoundedImageView ivHeaderTop;
    @BindView(R.id.user_top_name)
    public TextView userName;

    @BindView(R.id.rl_tool_bar)
    public View toolbar_view;
    @BindView(R.id.home_statusBar)
    public View homeStatusBar;
    @BindView(R.id.follow_bt)
    public ImageView followBt;

    @BindView(R.id.top_search)
    public ImageView topSearch;
    @BindView(R.id.top_follow)
    public ImageView topFollow;

    @BindView(R.id.recommend_info)
    public View recommendInfo;
    @BindView(R.id.expansion_iv)
    public ImageView expansionIv;
    @BindView(R.id.recyclerView_recommend)
    public RecyclerView recommendRv;
    @BindView(R.id.union_info)
    public TextView unionInfo;
    @BindView(R.id.info_type)
    public ImageView infoType;

    @BindView(R.id.btn_tv1)
    public TextView btn_tv1;
    @BindView(R.id.btn_tv2)
    public TextView btn_tv2;
    @BindView(R.id.btn_tv3)
    public TextView btn_tv3;

    @BindView(R.id.btn_iv1)
    public View btn_iv1;
    @BindView(R.id.btn_iv2)
    public View btn_iv2;
    @BindView(R.id.btn_iv3)
    public View btn_iv3;

    @BindView(R.id.bottom_bt_view)
    public View bottomBtView;
    @BindView(R.id.bottom_line)
    public View bottomLine;

    @BindView(R.id.hnErrorLayout)
    public View hnErrorLayout;


    /**
     * Holds the last successfully fetched details; until then it is a freshly constructed bean,
     * not null.
     */
    public OfficialDetailsBean detailsBean = new OfficialDetailsBean();
    /**
     * Page titles; initView creates one OfficialFragment per entry.
     */
    public List<String> topicTabs = new ArrayList<>();

    /**
     * Stays empty when the intent has no serviceNoId extra, and then initView skips the first
     * load.
     */
    public String serviceNoId = "";

    /**
     * Index of the visible page, kept in step by the pager and tab listeners; the refresh handler
     * uses it to pick which fragment to refresh.
     */
    public int selectTab = 0;

    /**
     * Seeded from pointNum in bindDetails and moved by updateLikeCount, which never lets it go
     * below zero.
     */
    public int likeCount;
    /**
     * Passed by reference to TopicPagerAdapter, so pages added to this list change what the
     * adapter reports.
     */
    public final List<Fragment> fragments = new ArrayList<>();
    public List<Integer> integerList;
    public Unbinder unbinder;

    /**
     * Absolute app bar offset in pixels; the pre-draw listener first sets it to the header height,
     * and each offset change overwrites it.
     */
    public int scrollY = 0;

    @Override
    public void getIntentData() {

        if(getIntent()!=null && getIntent().hasExtra("serviceNoId")){
            serviceNoId = getIntent().getStringExtra("serviceNoId");
        }
    }

    /**
     * Gives the placeholder view the status bar's height on API 19 and above and zero height
     * below. It then starts the inherited immersion bar without system-window fitting and with a
     * transparent navigation bar that has dark icons.
     */
    private void initStatusBar() {
        ViewGroup.LayoutParams layoutParams = homeStatusBar.getLayoutParams();
        if(android.os.Build.VERSION.SDK_INT>=19){
            layoutParams.height = UiUtil.getStatusBarHeight();

            // One device model on API 22 gets a black placeholder background instead of the
            // layout's one.
            if(android.os.Build.VERSION.SDK_INT ==22 && DeviceUtil.getBuildModel().equals("vivo X7")) {
                homeStatusBar.setBackgroundResource(R.color.black);
            }
        }else{
            layoutParams.height = 0;
        }

        homeStatusBar.setLayoutParams(layoutParams);

        ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) toolbar_view.getLayoutParams();
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(false).transparentNavigationBar().navigationBarDarkIcon(true).init();
    }


    private void initRv() {
        swipeRefreshLayout.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {

                // A pull reloads the header details and also the visible page. The size checks
                // keep selectTab inside the list, and any exception from the cast or the refresh
                // is caught and printed.
                loadDetails();
                try{
                    if(fragments!=null && fragments.size()>0 && fragments.size()>selectTab){
                        ((OfficialFragment)fragments.get(selectTab)).refresh();
                    }
                }catch (Exception e){e.printStackTrace();}
            }

            @Override
            public void onLoadMore2() {

            }
        });


        ArrayList<String> list = new ArrayList<>();
        for (int i =0;i<10;i++){
            list.add("i="+i);
        }
        OfficialRecommendAdapter officialRecommendAdapter = new OfficialRecommendAdapter();
        // Two cards fit across with 70dp left over; for example, if dip2px(70) gives 210 on a
        // 1080-px-wide screen, each item is (1080 - 210) / 2 = 435 px wide.
        int itemWidth = (DeviceUtil.getLcdWidth(this) - UiUtil.dip2px(70)) / 2;
        officialRecommendAdapter.setItemWidth(itemWidth);
        recommendRv.setLayoutManager(new LinearLayoutManager(this,OrientationHelper.HORIZONTAL,false));
        recommendRv.setAdapter(officialRecommendAdapter);
        officialRecommendAdapter.setNewData(list);
    }
    @Override
    public void initPresenter() {

    }




    /**
     * Must run after ButterKnife binding and getIntentData, since it reads bound views and
     * serviceNoId.
     */
    @Override
    public void initView() {

        initStatusBar();
        // The only title added, so exactly one page is created below.
        topicTabs.add("全部");
        if(!StringUtil.isEmpty(serviceNoId)) {
            // The loading indicator is cleared by hideLoading in both the success and the failure
            // callback of loadDetails.
            showLoading(true);
            loadDetails();
        }

        if(getIntent()!=null && getIntent().hasExtra("selectTab")){
            selectTab = getIntent().getIntExtra("selectTab",0);
        }
        // At this point fragments is still empty, so this first adapter reports zero pages until
        // the adapter is set again below.
        viewPage.setOffscreenPageLimit(fragments.size());
        DetailsNewActivity.TopicPagerAdapter topicPagerAdapter = new DetailsNewActivity.TopicPagerAdapter(topicTabs,fragments, getSupportFragmentManager());
        viewPage.setAdapter(topicPagerAdapter);
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Keeps the tab strip and selectTab in line with swipes.
            @Override
            public void onPageSelected(int i) {
                selectTab = i;
                topicTabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        topicTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The reverse direction: a tab tap moves the pager, and the resulting page change
                // sets the same values again.
                selectTab = position;
                viewPage.setCurrentItem(selectTab);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        /**计算headerView高度*/
        initPreDrawListener();

        // The offset i is 0 when the header is fully open and grows more negative as it collapses.
        // Dividing by 200 gives a 0..1 fade: i = -100 gives 0.5, and i = -300 gives 1.5, which is
        // clamped to 1.
        header.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                scrollY = Math.abs(i) ;//得到Y轴偏移量
                float Adjustment =200;
                float onScrolledY =Math.abs(i/Adjustment);
                LogUtil.d("Moment_onScrolledY@@@@@@@@"+onScrolledY+"mDistanceY"+i);
                if ( onScrolledY>= 1) {
                    onScrolledY = 1;
                }
                // At full expansion the compact avatar, name and top follow button are hidden.
                // Otherwise they are shown, and the top follow button appears only while the
                // account is not followed.
                if(scrollY == 0){
                    ivHeaderTop.setVisibility(View.GONE);
                    userName.setVisibility(View.INVISIBLE);
                    topFollow.setVisibility(View.GONE);
                }else {
                    ivHeaderTop.setVisibility(View.VISIBLE);

                    userName.setVisibility(View.VISIBLE);
                    if(detailsBean!=null && !detailsBean.isFocus())
                        topFollow.setVisibility(View.VISIBLE);

                }
                // Alpha is the fade times 255, so a fade of 0.5 gives (int)127.5 = 127 over opaque
                // white.
                toolbar_view.setBackgroundColor(Color.argb((int) (onScrolledY*255),255,255,255));//设置颜色
                ivHeaderTop.setAlpha(onScrolledY);
                userName.setAlpha(onScrolledY);
                topFollow.setAlpha(onScrolledY);
                // Pull-to-refresh is enabled only at offset zero, so a pull starts a refresh only
                // when the header is fully open.
                if (i == 0) {
                    //appbarlayout完全展开时
                    if(swipeRefreshLayout!=null)
                    swipeRefreshLayout.setPullDownRefreshEnable(true);
                } else {
                    if(swipeRefreshLayout!=null)
                    swipeRefreshLayout.setPullDownRefreshEnable(false);
                }
            }
        });
        // The second newInstance argument is the page index as a string, "0" for the first page.
        for(int i=0;i<topicTabs.size();i++){
            fragments.add(OfficialFragment.newInstance(serviceNoId,i+""));
        }
        // The adapter is rebuilt now that fragments holds the pages. The offscreen limit equals
        // the page count, so every page stays alive.
        DetailsNewActivity.TopicPagerAdapter topicPagerAdapter2 = new DetailsNewActivity.TopicPagerAdapter(topicTabs,fragments, getSupportFragmentManager());
        viewPage.setAdapter(topicPagerAdapter2);
        viewPage.setOffscreenPageLimit(topicTabs.size());
        topicTabLayout.setViewPager(viewPage);
        viewPage.setCurrentItem(0);
        initRv();
    }
    /**
     * Full line count of the description, measured in bindDetails and applied when the text is
     * expanded.
     */
    public int summaryLine = 1;
    /**
     * Expanded state of the description; only the info_type branch flips it, and the expansion_iv
     * branch also reads it.
     */
    public boolean isTextExpansion = false;

    @OnClick({R.id.iv_back,
            R.id.btn_1,
            R.id.btn_2,
            R.id.btn_3,
            R.id.info_type,
            R.id.follow_bt,
            R.id.expansion_iv,
            R.id.top_follow,
            R.id.iv_share})
    public void onClick(View view) {
        // The three menu buttons map to positions 1 to 3, which onMenuButtonClick turns into list
        // indices 0 to 2.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_1:
                onMenuButtonClick(1,btn_1);
                break;
            case R.id.btn_2:
                onMenuButtonClick(2,btn_2);
                break;
            case R.id.btn_3:
                onMenuButtonClick(3,btn_3);
                break;

            // Toggles between the full measured line count and two lines, and swaps the arrow icon
            // to match.
            case R.id.info_type:
                isTextExpansion = !isTextExpansion;
                infoType.setImageResource(isTextExpansion ? R.drawable.detials_up : R.drawable.detials_down);
                if(isTextExpansion){
                    unionInfo.setLines(summaryLine);

                }else{
                    unionInfo.setLines(2);
                }
                break;
            case R.id.expansion_iv:
                // The recommend panel and its icon follow the description's expansion flag; this
                // branch does not change the flag.
                recommendInfo.setVisibility(isTextExpansion?View.VISIBLE:View.GONE);
                expansionIv.setImageResource(isTextExpansion?R.drawable.recommend_unexpansion:R.drawable.recommend_expansion);
                break;

            // Both follow buttons share one path. A logged-out user is routed to login. Otherwise
            // the top button is hidden at once, and the toggle request carries the current follow
            // state so the callback can invert it.
            case R.id.top_follow:
            case R.id.follow_bt:
                if(!UserInfoManager.isLoggedIn())
                    RouteActivityUtil
                            .redirectActivity(this, "login",  null);
                else {
                    if (detailsBean == null)
                        return;
                    topFollow.setVisibility(View.GONE);
                    toggleFollow(detailsBean.getId(), detailsBean.isFocus());
                }
                break;
            case R.id.iv_share:
                // The share title is a fixed prefix plus the account name. A description is added
                // only when the department name is non-empty.
                if(detailsBean!=null){
                    ShareData shareData = new ShareData();
                    shareData.setShareImage(detailsBean.getAvatar());
                    shareData.setShareContentUrl(detailsBean.getShareUrl());
                    shareData.setTitle("湘工惠-"+detailsBean.getName());
                    if(!StringUtil.isEmpty(detailsBean.getDepartName())){
                        shareData.setShareDesc("认证:"+detailsBean.getDepartName());
                    }
                    new ShareNewUtils(this,shareData).share2();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Binding must come before getIntentData and initView, because initView reads bound views
        // right away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_moments_layout);
        unbinder = ButterKnife.bind(this);
        getIntentData();
        initView();
    }

    @Override
    public void onDestroy() {
        // Unbinds after super and nulls the field, so a second call does nothing.
        super.onDestroy();
        if(unbinder!=null){
            unbinder.unbind();
            unbinder=null;
        }
    }

    /**
     * 计算headerView高度
     */
    public boolean isMeasured = false;
    /**
     * The listener stays registered and runs before every draw. isMeasured limits the measuring to
     * the first pass, and returning true lets each draw go ahead.
     */
    private void initPreDrawListener() {
        coordinatorLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!isMeasured) {
                    // Stored in scrollY until the first app bar offset callback replaces it.
                    int Adjustment = userInfoView.getMeasuredHeight() ;//头部高度
                    scrollY=Adjustment;
                    isMeasured = true;
                }
                return true;
            }
        });
    }

    /**
     * Adds or removes one like and clamps at zero; for example, an unlike at 0 leaves 0.
     */
    public void updateLikeCount(boolean isLike) {
        likeCount = isLike?likeCount+1:likeCount-1;
        if(likeCount<0)
            likeCount = 0;
        tvLikeNum.setText(StringUtil.getString(likeCount));
    }

    /**
     * The request runs on RequestManager's thread pool and the result is delivered on the main
     * thread, where views can be touched.
     */
    public void loadDetails() {
        Map<String, String> applyMap = new HashMap<>();
        applyMap.put("serviceNoId", serviceNoId);
        RequestManager.getInstance().createRequestService(MarketingApi.class).getServiceNoDetails(applyMap)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<OfficialDetailsBean>(AppConstants.ApiAction.GET_PRODUCT_FREIGHT_DATA.value) {

                    @Override
                    public void onSuccess(OfficialDetailsBean officialDetailsBean) {
                        // The loading indicator is hidden before the finishing check, so it is
                        // cleared even if the activity is closing.
                        hideLoading();
                        // A finishing activity skips all view updates.
                        if (isFinishing())
                            return;
                        swipeRefreshLayout.setRefreshing(false);
                        bindDetails(officialDetailsBean);

                    }
                    @Override
                    public void onFail(int errorCode, String message) {
                        super.onFail(errorCode, message);
                        hideLoading();
                    }
                });
    }

    /**
     * Does nothing when the menu list is null or empty. For one to three items it sets the labels,
     * hides the unused buttons and shows the arrow of each item that has sub-buttons.
     */
    private void updateBottomMenu(OfficialDetailsBean details) {
        if(details.getMenuVoList()!=null && details.getMenuVoList().size()>0){
            List<OfficialBtnBean>menuVoList = details.getMenuVoList();
            bottomBtView.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.VISIBLE);
            if(menuVoList.size() == 1){
                OfficialBtnBean officialBtnBean = menuVoList.get(0);
                btn_tv1.setText(StringUtil.getString(officialBtnBean.getName()));
                btn_2.setVisibility(View.GONE);
                btn_3.setVisibility(View.GONE);
            }else if(menuVoList.size() == 2){
                btn_tv1.setText(StringUtil.getString(menuVoList.get(0).getName()));
                    btn_tv2.setText(StringUtil.getString(menuVoList.get(1).getName()));
                    if(menuVoList.get(1).getSub_button()!=null && menuVoList.get(1).getSub_button().size()>0){
                        btn_iv2.setVisibility(View.VISIBLE);

                    }else
                        btn_iv2.setVisibility(View.GONE);

                btn_3.setVisibility(View.GONE);
            }else if(menuVoList.size() == 3){
                btn_tv1.setText(StringUtil.getString(menuVoList.get(0).getName()));
                btn_tv2.setText(StringUtil.getString(menuVoList.get(1).getName()));
                btn_tv3.setText(StringUtil.getString(menuVoList.get(2).getName()));
                if(menuVoList.get(1).getSub_button()!=null && menuVoList.get(1).getSub_button().size()>0){
                    btn_iv2.setVisibility(View.VISIBLE);

                }else
                    btn_iv2.setVisibility(View.GONE);
                if(menuVoList.get(2).getSub_button()!=null && menuVoList.get(2).getSub_button().size()>0){
                    btn_iv3.setVisibility(View.VISIBLE);

                }else
                    btn_iv3.setVisibility(View.GONE);

            }
            // Every non-empty list has a first item, so its arrow is handled once after the size
            // branches, whatever the size.
            if(menuVoList.get(0).getSub_button()!=null && menuVoList.get(0).getSub_button().size()>0){
                btn_iv1.setVisibility(View.VISIBLE);

            }else
                btn_iv1.setVisibility(View.GONE);

        }
    }


    /**
     * A null result is ignored, so the previous bean and views stay as they were.
     */
    private void bindDetails(OfficialDetailsBean details) {

        if(details == null) return;
        detailsBean = details;
        // The background loads only for a non-empty URL; otherwise the image the view already
        // shows stays.
        if(!StringUtil.isEmpty(details.getBackgroundMap())){
            ImageLoadUtil.displayImage(details.getBackgroundMap(),headIv,R.drawable.official_details_bg,R.drawable.official_details_bg,R.drawable.official_details_bg);
        }
        updateBottomMenu(details);
        ImageLoadUtil.displayImage(details.getAvatar(),ivHeaderTop,R.drawable.office_logo,R.drawable.office_logo,R.drawable.office_logo);
        ImageLoadUtil.displayImage(details.getAvatar(),ivHeader,R.drawable.office_logo,R.drawable.office_logo,R.drawable.office_logo);
        tvMyLinkMan.setText(StringUtil.getString(details.getName()));
        userName.setText(StringUtil.getString(details.getName()));
        // The like label shows pointNum, and the follower label shows likeNum. likeCount is parsed
        // from the same pointNum so later changes start from the shown value.
        tvLikeNum.setText(StringUtil.getString(details.getPointNum()));
        likeCount=StringUtil.toInt(details.getPointNum());
        tvFollowNum.setText(StringUtil.getString(details.getLikeNum()));
        certInfo.setText("认证："+StringUtil.getString(details.getDepartName()));
        followBt.setImageResource(details.isFocus()?R.drawable.have_followed:R.drawable.follow_iv);
        // An invalid account swaps the pager for the error layout; a valid one restores the pager.
        if(!details.isValid()){
            viewPage.setVisibility(View.GONE);
            hnErrorLayout.setVisibility(View.VISIBLE);
        }else{
            viewPage.setVisibility(View.VISIBLE);
            hnErrorLayout.setVisibility(View.GONE);
        }
        // Empty text hides the description. Text of two lines or fewer needs no toggle. Longer
        // text is cut to two lines and shows the toggle, and its full count is kept in
        // summaryLine.
        if(StringUtil.isEmpty(details.getDescribes())){
            unionInfo.setVisibility(View.GONE);
        }else{
            unionInfo.setText(details.getDescribes());
            unionInfo.setVisibility(View.VISIBLE);
            // countTextLines measures against the screen width, so it does not depend on whether
            // unionInfo has been laid out yet.
            summaryLine = countTextLines(unionInfo);
            if(summaryLine <=2)
                infoType.setVisibility(View.GONE);
            else {
                infoType.setVisibility(View.VISIBLE);
                unionInfo.setLines(2);
            }

        }
    }


    /**
     * Does nothing unless immersion is enabled and initStatusBar has created the bar.
     */
    private void setStatusBarColor2(int color) {
        if (isImmersionBarEnabled() &&mImmersionBar!=null) {
             mImmersionBar.statusBarColorInt(color).init();
        }
    }
    public int textWidth = -1;

    /**
     * Builds a StaticLayout with the view's own paint, a spacing multiplier of 1, no extra spacing
     * and no font padding, so the count follows the text's wrapping at that width. For example, a
     * 1080-px screen with dip2px(50) = 150 gives 930 px, also kept in textWidth.
     */
    private int countTextLines(TextView summary) {

        textWidth = BaseApplication.getInstance().getResources().getDisplayMetrics().widthPixels-UiUtil.dip2px(50);
        StaticLayout layout = new StaticLayout(summary.getText(), summary.getPaint(), textWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        return layout.getLineCount();
    }

   /**
    * One endpoint both follows and unfollows; focused is the state before the tap. On success the
    * flag is inverted and the count is read back from tvFollowNum's text.
    */
   public void toggleFollow(String  id,boolean focused) {
        Map<String, String> applyMap = new HashMap<>();
        applyMap.put("serviceNoId", id);
        RequestManager.getInstance().createRequestService(HomeApi.class).focusServiceNo(applyMap)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.ApiAction.SERVICE_FOLLOW.value) {

                    @Override
                    public void onSuccess(String officialDetailsBean) {
                        if (isFinishing())
                            return;
                        if(detailsBean!=null){
                            detailsBean.setFocus(!focused);
                            int follCount = 0;
                            String follcount = StringUtil.getString(tvFollowNum.getText());
                            if(follcount!=null)
                                follCount = StringUtil.toInt(follcount);
                            // A follow adds one. An unfollow subtracts one and shows "0" when the
                            // result is not positive; for example, "12" becomes 11, and "0"
                            // becomes -1, which shows "0".
                            if(!focused){
                                tvFollowNum.setText(StringUtil.getString(++follCount));
                            }else{
                                tvFollowNum.setText(--follCount>0?""+StringUtil.getString(follCount):"0");
                            }
                        }

                        // The button image is taken from the flag after it has been inverted.
                        followBt.setImageResource(detailsBean.isFocus()?R.drawable.have_followed:R.drawable.follow_iv);

                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        super.onFail(errorCode, message);
                    }
                });
    }

    /**
     * An empty avatar shows the bundled logo directly. Otherwise the normalized URL is loaded with
     * the logo as placeholder and error image.
     */
    private void loadHeaderAvatar(String avatar){
        if (TextUtils.isEmpty(avatar)) {
            ivHeader.setImageResource(R.drawable.logo);
        } else {
            ImageLoadUtil.displayImage(StringUtil.getStringNormal(avatar), ivHeader, R.drawable.logo, R.drawable.logo, R.drawable.logo);
        }
    }


    /**
     * Does nothing without menu data. Positions 1 to 3 select list items 0 to 2. An item with
     * sub-buttons opens a popup list; an item without them opens its URL in a web view.
     */
    private void onMenuButtonClick(int position,View anchorView){
        if(detailsBean==null || detailsBean.getMenuVoList()==null || detailsBean.getMenuVoList().size() == 0)
            return;
        int pxTag_btn = UiUtil.dip2px(40);
        List<OfficialBtnBean> menuVoList = detailsBean.getMenuVoList();
        List<String> btnVoList = new ArrayList<>();
        // Replaced by the list item for positions 1 to 3.
        OfficialBtnBean officialBtnBean =new OfficialBtnBean();
        if(position == 1)
            officialBtnBean = menuVoList.get(0);
        else if(position == 2)
            officialBtnBean = menuVoList.get(1);
        else if(position == 3)
            officialBtnBean = menuVoList.get(2);
        if(officialBtnBean==null)
            return;
        if(officialBtnBean.getSub_button()!=null && officialBtnBean.getSub_button().size()>0){
            List<OfficialBtnBean.OfficialTwoBtnBean> sub_button = officialBtnBean.getSub_button();

            // The popup is 40dp per sub-button plus 10dp; for example, three items at a density
            // where 40dp is 120 px and 10dp is 30 px give 390 px.
            int height1 = officialBtnBean.getSub_button().size()*pxTag_btn+UiUtil.dip2px(10);
            PopupWindow customImagePopupWindow = new PopupWindow(anchorView, ViewGroup.LayoutParams.WRAP_CONTENT, height1);
            LayoutInflater inflater = (LayoutInflater)this.getSystemService(LAYOUT_INFLATER_SERVICE);

            View view = inflater.inflate(R.layout.server_title_menu_lay,null);
            RecyclerView rv = view.findViewById(R.id.btn_rv);
            LinearLayoutManager customViewVertical = new LinearLayoutManager(this,OrientationHelper.VERTICAL,false);
            rv.setLayoutManager(customViewVertical);
            rv.setHasFixedSize(true);
            rv.setFocusable(false);
            AssistantBtAdapter assistantAdapter =new AssistantBtAdapter();
            rv.setAdapter(assistantAdapter);
            assistantAdapter.setNewData(sub_button);
            assistantAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<OfficialBtnBean.OfficialTwoBtnBean>() {
                @Override
                public void onItemClick(BaseQuickAdapter<OfficialBtnBean.OfficialTwoBtnBean, ? extends BaseViewHolder> adapter, View view, int position) {
                    // Each sub-button opens its own URL in the web view, with the title flag set
                    // to true.
                    OfficialBtnBean.OfficialTwoBtnBean childViewModel = adapter.getItem(position);
                    if(childViewModel==null)
                        return;
                    startActivity(BaseWebViewActivity.createIntentWithTitleFlag(DetailsNewActivity.this,childViewModel.getUrl(),true));
                }
            });
            customImagePopupWindow.setContentView(view);//显示的布局，还可以通过设置一个View
            // A background drawable together with outside-touchable lets a tap outside the popup
            // close it.
            customImagePopupWindow.setBackgroundDrawable(new BitmapDrawable());
            customImagePopupWindow.setFocusable(true);
            customImagePopupWindow.setOutsideTouchable(true);
            int[] array = new int[2];
            anchorView.getLocationOnScreen(array);
            int x = array[0];
            int y = array[1];
            // Subtracting the popup height from the anchor's screen y puts the popup's bottom edge
            // on the button's top edge, so the list opens upward from the bottom bar.
            int startY = y -height1;
            customImagePopupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, startY);

        }else{
            startActivity(BaseWebViewActivity.createIntentWithTitleFlag(DetailsNewActivity.this,officialBtnBean.getUrl(),true));
        }
    }



    /**
     * Keeps references to the caller's lists rather than copies. The page count comes from
     * fragments, and titles are read at the same index, so titles must be at least as long as
     * fragments.
     */
    public static class TopicPagerAdapter extends FragmentStatePagerAdapter {

        public List<Fragment> fragments = new ArrayList<>();
        public List<String> titles = new ArrayList<>();


        public TopicPagerAdapter(List<String> titls, List<Fragment> fs, FragmentManager fm) {
            super(fm);
            fragments = fs;
            titles= titls;
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
        @Override
        public CharSequence getPageTitle(int position) {

            return titles.get(position);
        }


    }

    /**
     * Sets only the serviceNoId extra that getIntentData reads; selectTab is left at its default
     * of 0.
     */
    public static Intent createIntent(Context context, String serviceNoId) {
        Intent intent = new Intent(context, DetailsNewActivity.class);
        intent.putExtra("serviceNoId", serviceNoId);
        return intent;
    }
}
