/*
 * Shows a two-pane screen. The left list holds areas for one union type, and the right list holds
 * paged entries for the selected area's orgCode. When the page becomes visible, loadAreas runs;
 * its first result selects the first area and loads page one. Tapping another area clears the
 * right list, resets paging and reloads it, and scrolling to the end requests the next page.
 * pageNo, orgCode and dataList are shared by these paths. needsLoad turns false after the first
 * successful item load, so later visibility does not refetch.
 */
package com.evlevik.xgh.official.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.constants.AppConstants;
import app.api.marketing.MarketingApi;

import com.evlevik.xgh.R;
import com.evlevik.xgh.home.bean.ServiceNoFlowVo;
import com.evlevik.xgh.official.adapter.CategoryClassIAdapter;
import com.evlevik.xgh.official.adapter.OfficialCategoryAdapter;
import com.evlevik.xgh.official.bean.OfficialMatrixAreaVo;
import com.evlevik.xgh.widget.HnErrorLayout;
import com.dalvetro.base.BaseFragment;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryListFragment extends BaseFragment {

    @BindView(R.id.recycler_viewClassiCategory)
    public RecyclerView recyclerViewClassiCategory;

    @BindView(R.id.recycler_list)
    public RecyclerView recyclerView;

    public CategoryClassIAdapter classAdapter;

    public OfficialCategoryAdapter categoryAdapter;

    @BindView(R.id.ll_netWorkLayout)
    public HnErrorLayout llNetWorkLayout;

    @BindView(R.id.ll_no_data)
    public HnErrorLayout ll_no_data;

    public Unbinder unbinder;

    public int  totalCount;

    /**
     * One-based index of the last page requested. Load-more increments it, and a failed load-more
     * can roll it back.
     */
    public int pageNo = 1;

    /**
     * Stays true until an item page loads successfully. It gates both the first loading indicator
     * and area loading on visibility.
     */
    public boolean needsLoad = true;

    /**
     * Taken from the arguments, and stays 0 when no type was supplied.
     */
    public int unionType;

    public static final String KEY_TYPE = "keyType";

    public List<OfficialMatrixAreaVo> areaList = new ArrayList<>();

    /**
     * This same list instance is handed to the item adapter, so clearing it and notifying empties
     * the shown rows.
     */
    public final List<ServiceNoFlowVo> dataList = new ArrayList<>();

    /**
     * orgCode of the selected area, reused by load-more requests.
     */
    public String orgCode;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category_list, container, false);
        // Views are bound before getIntentData, because that method configures the bound
        // RecyclerViews.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        // The loading indicator is shown only for union type 1, and only before any successful
        // item load.
        if (unionType == 1 && needsLoad) {
            showLoading(true, false);
        }
        getIntentData();
        initListeners();
        return rootView;
    }

    @Override
    public void initView() {
        // The containsKey check means the default of 1 is never used. Without the key, unionType
        // keeps its current value.
        if (getArguments() != null && getArguments().containsKey(KEY_TYPE)) {
            unionType = getArguments().getInt(KEY_TYPE, 1);
        }
    }


    @Override
    public void initPresenter() {

    }

    @Override
    public void getIntentData() {
        // Sets up both lists, their adapters, the area click handler and load-more.
        recyclerViewClassiCategory.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        categoryAdapter = new OfficialCategoryAdapter();
        categoryAdapter.setFollowEnabled(true);
        recyclerView.setAdapter(categoryAdapter);

        classAdapter = new CategoryClassIAdapter(getActivity());
		
        classAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<OfficialMatrixAreaVo>() {
            @Override
            public void onItemClick(BaseQuickAdapter<OfficialMatrixAreaVo, ? extends BaseViewHolder> baseQuickAdapter, View view, int position) {
                // Ignores a position that no longer exists in the area data.
                if (baseQuickAdapter.getDataSize() <= position) return;
                OfficialMatrixAreaVo vo = baseQuickAdapter.getItem(position);
                if (vo == null) return;

                orgCode = vo.getOrgCode();
                // Empties the right list at once, so the old area's entries vanish before the new
                // page arrives.
                refreshList();
                // The old row is redrawn and then the new selection is set and redrawn, so both
                // rows update. For example, moving from 0 to 3 notifies row 0 and then row 3.
                int selectedPos = classAdapter.getSelectedPosition();
                classAdapter.notifyItemChanged(selectedPos);

                classAdapter.setSelectedPosition(position);
                classAdapter.notifyItemChanged(position);
                pageNo = 1;
                // reset true makes the success handler clear dataList before adding page one.
                loadItems(true, pageNo, vo.getOrgCode());
            }
        });

        recyclerViewClassiCategory.setAdapter(classAdapter);
        // Row 0 starts selected, which matches loadAreas loading the first area's items.
        classAdapter.setSelectedPosition(0);
        categoryAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Increments before the request, so the first load-more asks for page 2.
                pageNo++;
                loadItems(false, pageNo, orgCode);
            }
        }, recyclerView);
    }

    private void initListeners() {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.d("hnlog", "CategoryListFragment onDestroyView");
        // Releases the view fields bound in onCreateView.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void refresh() {
        refreshList();
    }

    private void refreshList() {
        // Resets paging and empties the shared list, then notifies the adapter so the right list
        // is blank at once.
        totalCount = 0;
        pageNo = 1;
        dataList.clear();
        if (categoryAdapter != null) {
            categoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Runs only when the page becomes visible. Hiding it does nothing.
        if (!isVisibleToUser) {
            return;
        }
        try {
            // Re-reads unionType from the arguments before loading areas for it.
            initView();
            // After the first successful item load, showing the page again does not refetch.
            if (needsLoad) {
                loadAreas(unionType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static CategoryListFragment newInstance(int type) {
        CategoryListFragment f = new CategoryListFragment();
        Bundle bundle = new Bundle();
        // The type is stored in the arguments so initView can read it back.
        bundle.putInt(KEY_TYPE, type);
        f.setArguments(bundle);
        return f;
    }


    /**
     * 获取服号分区
     */
    public void loadAreas(int unionType) {
        // Clears the item list before the new areas arrive.
        refreshList();
        Map<String, Object> params = new HashMap<>();
        params.put("unionType", unionType);
        // The request runs on the request manager's thread pool, and results arrive on the main
        // thread, where the views are touched.
        RequestManager.getInstance().createRequestService(MarketingApi.class)
                .getServiceNoMatrixArea(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<OfficialMatrixAreaVo>>(AppConstants.ApiAction.QUERY_ZONE_SETTING.value + "left") {
                    @Override
                    public void onSuccess(List<OfficialMatrixAreaVo> datas) {
                        // The response can arrive after the activity has finished or the view was
                        // destroyed. In that case the views are left alone.
                        if (getActivity() == null || getActivity().isFinishing() || getView() == null) {
                            return;
                        }
                        recyclerViewClassiCategory.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                        llNetWorkLayout.setVisibility(View.GONE);
                        ll_no_data.setVisibility(View.GONE);
                        if (datas != null && datas.size() > 0) {
                            // The first area's orgCode drives page one and is kept for load-more.
                            orgCode = datas.get(0).getOrgCode();
                            loadItems(true, 1, orgCode);
                            classAdapter.setNewData(datas);
                        } else {
                            // A null or empty area list hides both lists and shows the network
                            // layout, as a failure does.
                            dismissLoading();
                            recyclerViewClassiCategory.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                            llNetWorkLayout.setVisibility(View.VISIBLE);
                            ll_no_data.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(int code, @Nullable String msg) {
                        super.onFail(code, msg);
                        if (getActivity() == null || getActivity().isFinishing() || getView() == null) {
                            return;
                        }
                        dismissLoading();
                        recyclerViewClassiCategory.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        llNetWorkLayout.setVisibility(View.VISIBLE);
                        ll_no_data.setVisibility(View.GONE);
                    }
                });
    }

    public void loadItems(final boolean reset, final int pageIndex, String orgCode) {
        Map<String, Object> params = new HashMap<>();
        // A page size of 10 is also the limit below which the success handler marks the end of
        // data.
        params.put("pageNo", pageIndex);
        params.put("pageSize", 10);
        params.put("orgCode", orgCode);
        RequestManager.getInstance().createRequestService(MarketingApi.class)
                .getServiceNoMatrix(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<ServiceNoFlowVo>>(AppConstants.ApiAction.QUERY_ZONE_SETTING.value) {
                    @Override
                    public void onSuccess(List<ServiceNoFlowVo> datas) {
                        dismissLoading();
                        if (getActivity() == null || getActivity().isFinishing() || getView() == null) {
                            return;
                        }
                        recyclerView.setVisibility(View.VISIBLE);
                        ll_no_data.setVisibility(View.GONE);

                        // With reset the page replaces the list contents; otherwise it is
                        // appended.
                        if (reset) {
                            dataList.clear();
                        }
                        needsLoad = false;
                        categoryAdapter.loadMoreComplete();
                        if (datas != null && datas.size() > 0) {
                            dataList.addAll(datas);
                            // The shared list is passed each time, so the adapter shows every page
                            // loaded so far.
                            categoryAdapter.setNewData(dataList);
                            // A full page keeps load-more active, and a short page ends it. For
                            // example, 10 items on page 1 allow a request for page 2, while 7
                            // items end paging.
                            if (datas.size() >= 10) {
                                categoryAdapter.loadMoreComplete();
                            } else {
                                categoryAdapter.loadMoreEnd();
                            }
                        } else {
                            // An empty first page shows the no-data view, while an empty later
                            // page only ends paging.
                            if (pageIndex == 1) {
                                ll_no_data.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                            categoryAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onFail(int code, @Nullable String msg) {
                        super.onFail(code, msg);
                        dismissLoading();
                        if (getActivity() == null || getActivity().isFinishing() || getView() == null) {
                            return;
                        }
                        // A failed first page shows the no-data view. A failed later page reports
                        // the failure to the load-more footer.
                        if  (pageIndex == 1) {
                            ll_no_data.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            // The page number rolls back only if no newer page was requested in
                            // the meantime. For example, when pageNo is 3 and page 3 fails, pageNo
                            // drops to 2, so the next load-more asks for page 3 again.
                            if (pageNo == pageIndex) {
                                pageNo--;
                            }
                            categoryAdapter.loadMoreFail();
                        }
                    }
                });
    }

    private void showNetworkError() {
        if (areaList == null) {
            dismissLoading();
            recyclerViewClassiCategory.setVisibility(View.GONE);
            llNetWorkLayout.show();
        }
    }

    private void showList() {
        dismissLoading();
        recyclerViewClassiCategory.setVisibility(View.VISIBLE);
        llNetWorkLayout.setVisibility(View.GONE);
    }

    private void showAreas(List<OfficialMatrixAreaVo> areas) {
        // Keeps the areas and hands the same list to the area adapter.
        areaList = areas;
        classAdapter.setNewData(areaList);
    }
}
