/*
 * Shows a paged list of content items for one serviceNoId taken from the fragment arguments, with
 * like, share and open-detail actions on each item. onCreateView binds the views, initView reads
 * serviceNoId, and getIntentData then builds the adapter and wires the load-more, child-click and
 * item-click listeners, so that order matters. loadData sends serviceNoId, pageNo and a page size
 * of 10, runs on the request thread pool and applies the result on the main thread. pageNo and
 * dataList are state shared by load-more, refresh and like toggling. The first load starts when
 * the fragment becomes visible and needLoad is still true.
 */
package com.evlevik.xgh.official.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.constants.AppConstants;
import app.constants.UserInfoManager;
import app.api.marketing.MarketingApi;
import app.share.ShareData;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.util.RouteActivityUtil;
import com.evlevik.xgh.home.bean.ServiceNoFlowVo;
import com.evlevik.xgh.official.activity.DetailsNewActivity;
import com.evlevik.xgh.official.adapter.OfficialNewItemAdapter;
import com.evlevik.xgh.share.ShareNewUtils;
import com.evlevik.xgh.webview.BaseWebViewActivity;
import com.dalvetro.base.BaseFragment;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 官方号内容列表
 */
public class OfficialFragment extends BaseFragment {


    /**
     * Filled in by ButterKnife.bind in onCreateView and set back to null when onDestroy unbinds.
     */
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Created in getIntentData and null before then; it shows the same dataList object that
     * loadData fills.
     */
    public OfficialNewItemAdapter adapter;
    public Unbinder unbinder;
    public View rootView11;
    public String serviceNoId = "";
    /**
     * Stays true until the first successful load, so later visibility changes do not reload the
     * list.
     */
    public boolean needLoad = true;
    /**
     * One-based page index; load-more increments it before requesting, and a failed load-more
     * decrements it again.
     */
    public long pageNo = 1;
    /**
     * Holds every loaded page; it is passed to the adapter with setNewData, so adapter positions
     * and indexes into this list match.
     */
    public List<ServiceNoFlowVo> dataList = new ArrayList<>();

    @Override
    public void initView() {
        if (getArguments() != null) {
            // Bundle.getString returns null if the key is absent, so serviceNoId can become null
            // here.
            serviceNoId = getArguments().getString("serviceNoId");
        }
    }

    @Override
    public void getIntentData() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new OfficialNewItemAdapter();
        recyclerView.setAdapter(adapter);
        // Binding the adapter to recyclerView lets it attach the empty-layout view below to that
        // list.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.layout_empty, recyclerView);
        // Lets a header and the empty view be shown together.
        adapter.setHeaderAndEmpty(true);

        initListeners();
    }

    private void initListeners() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // Example: with page 1 shown, reaching the end sets pageNo to 2 and appends page 2
                // without clearing dataList; if that fails, onFail puts pageNo back to 1.
                pageNo++;
                loadData(false);
            }
        }, recyclerView);

        //点赞、分享
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener<ServiceNoFlowVo>() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter<ServiceNoFlowVo, ? extends BaseViewHolder> adapter, View view, final int postion) {

                ServiceNoFlowVo vo = adapter.getItem(postion);
                // getItem can return null for a position with no data item, so the click is
                // ignored then.
                if (vo == null)
                    return;

                switch (view.getId()) {

                    case R.id.lay_tv_praise: //点赞

                        // A guest is sent to the "login" route and no praise request is made.
                        if (!UserInfoManager.isLoggedIn()) {//登录判断拦截操作
                            RouteActivityUtil.redirectActivity(getActivity(), "login", null);
                            return;
                        }

                        togglePraise(vo.getMaterialId(), postion);

                        break;
                    case R.id.share_item:

                        //分享
                        ShareData shareData = new ShareData();
                        // Uses the first cover picture only when the list is non-empty and its
                        // first entry is non-null and non-empty; otherwise it falls back to the
                        // avatar.
                        if (vo.getCoverPicArr() != null && !vo.getCoverPicArr().isEmpty() && vo.getCoverPicArr().get(0) != null && !StringUtil.isEmpty(vo.getCoverPicArr().get(0))) {
                            shareData.setShareImage(vo.getCoverPicArr().get(0));
                        } else {
                            shareData.setShareImage(vo.getAvatar());
                        }
                        shareData.setShareContentUrl(vo.getShareUrl());//分享的链接地址
                        shareData.setShareDesc(vo.getSummary());//分享出去的描述
                        shareData.setTitle(vo.getTitle());//分享的标题

                        ShareNewUtils shareNewUtils = new ShareNewUtils(getActivity(), shareData);
                        shareNewUtils.share2();

                        break;
                }

            }


        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ServiceNoFlowVo>() {
            @Override
            public void onItemClick(final BaseQuickAdapter<ServiceNoFlowVo, ? extends BaseViewHolder> adapter, View view, final int postion) {

                //跳转到内容详情页
                ServiceNoFlowVo vo = adapter.getItem(postion);
                if (vo == null)
                    return;

                // Opens the item's H5Url in the web view screen with the title flag set to true.
                startActivity(BaseWebViewActivity.createIntentWithTitleFlag(getActivity(), vo.getH5Url(), true));

            }


        });

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView11 = inflater.inflate(R.layout.common_list_nofresh, container, false);
        // Binding has to come before initView and getIntentData, because getIntentData uses
        // recyclerView at once.
        unbinder = ButterKnife.bind(this, rootView11);

        initView();
        getIntentData();

        return rootView11;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            // unbind throws if it is called twice, so unbinder is nulled after the first call.
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * 刷新数据
     */
    public void refresh() {

        // Nothing is requested when there is no activity or it is finishing.
        if (getActivity() == null || getActivity().isFinishing())
            return;

        // Resetting to page 1 before loadData(true) makes the success callback clear dataList and
        // replace it.
        pageNo = 1;
        loadData(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only becoming visible triggers work; being hidden does nothing.
        if (!isVisibleToUser) {
            return;
        }
        try {
            // Re-reads serviceNoId from the arguments so the request below carries it; any
            // exception in this block is printed and not rethrown.
            initView();
            if (needLoad) {
                //显示加载
                showLoading(true, false);
                loadData(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 新建实例
     */
    public static OfficialFragment newInstance(String serviceNoId, String type) {
        OfficialFragment fragment = new OfficialFragment();
        Bundle bundle = new Bundle();
        // initView reads serviceNoId; selectType is stored in the arguments alongside it.
        bundle.putString("serviceNoId", serviceNoId);
        bundle.putString("selectType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 加载数据
     */
    public void loadData(final boolean isRefresh) {

        Map<String, Object> params = new HashMap<>();
        params.put("serviceNoId", serviceNoId);
        params.put("pageNo", pageNo);
        // The page size of 10 is also the threshold the success callback uses to decide whether
        // more pages exist.
        params.put("pageSize", 10);

        // The request runs on the request thread pool and the callbacks run on the main thread, so
        // they may touch the adapter directly.
        RequestManager.getInstance().createRequestService(MarketingApi.class).getServiceNoFlowList(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<List<ServiceNoFlowVo>>(AppConstants.ApiAction.ADD_TEMPLATES.value) {
            @Override
            public void onSuccess(List<ServiceNoFlowVo> data) {

                dismissLoading();

                // Cleared before the finishing check, so even a discarded result stops further
                // loads on visibility.
                needLoad = false; //禁止再次加载
                if (getActivity() != null && getActivity().isFinishing())
                    return;

                // On refresh the old items are dropped first, so the result replaces the list
                // instead of being appended.
                if (isRefresh) {//刷剧数据，先清除之前的数据
                    dataList.clear();
                }

                adapter.loadMoreComplete();

                if (data != null && data.size() > 0) {
                    dataList.addAll(data);
                    adapter.setNewData(dataList);

                    // Example: page 2 returning 10 items keeps load-more open, while 4 items calls
                    // loadMoreEnd; page 1 never ends load-more here, even when short.
                    if (pageNo > 1) {
                        if (data.size() >= 10) {
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                } else {
                    // An empty first page sets the now-empty list so the empty view shows; an
                    // empty later page only marks the end.
                    if (pageNo == 1) {//第一页没有数据
                        adapter.setNewData(dataList);
                    } else {//只要不是第一页没有数据，就显示已加载完毕
                        adapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                super.onFail(errorCode, errorMessage);

                dismissLoading();//加载框消失
                // Only load-more failures roll back pageNo; a failed refresh keeps pageNo at 1 and
                // leaves the current list as it is.
                if (!isRefresh) {
                    pageNo--;
                    adapter.loadMoreFail();
                }
            }


        });

    }

    /**
     * 点赞,取消点赞
     */
    public void togglePraise(String materialId, final int postion) {

        Map<String, String> params = new HashMap<>();
        // Only materialId is sent; the local state below is flipped from the item's current
        // isPoint value.
        params.put("materialId", materialId);
        RequestManager.getInstance().createRequestService(MarketingApi.class).praiseMaterial(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<String>(AppConstants.ApiAction.SERVICE_FOLLOW.value) {
            @Override
            public void onSuccess(String data) {

                if (getActivity() == null || getActivity().isFinishing())
                    return;

                // postion is the adapter position captured at click time, used here as an index
                // into dataList.
                ServiceNoFlowVo vo = dataList.get(postion);
                if (vo == null)
                    return;

                // Example: isPoint true with pointNum "5" becomes "4" and false; false with "5"
                // becomes "6" and true; a DetailsNewActivity host is told through updateLikeCount.
                if (vo.isPoint()) {
                    vo.setPointNum(StringUtil.getString(StringUtil.toInt(vo.getPointNum()) - 1));

                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (getActivity() instanceof DetailsNewActivity) {
                            ((DetailsNewActivity) getActivity()).updateLikeCount(false);
                        }

                    }
                } else {
                    vo.setPointNum(StringUtil.getString(StringUtil.toInt(vo.getPointNum()) + 1));

                    if (getActivity() != null && !getActivity().isFinishing()) {

                        if (getActivity() instanceof DetailsNewActivity) {
                            ((DetailsNewActivity) getActivity()).updateLikeCount(true);
                        }
                    }
                }
                vo.setPoint(!vo.isPoint());

                // Redraws only that row.
                adapter.notifyItemChanged(postion);


            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                super.onFail(errorCode, errorMessage);
            }
        });
    }
}
