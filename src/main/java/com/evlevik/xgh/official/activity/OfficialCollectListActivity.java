/*
 * Shows the signed-in user's collected items as a list loaded 10 per page, with an edit mode for
 * choosing items to delete. Each onResume calls loadCollectList(true), which reloads from page 1
 * and switches edit mode off. The adapter's load-more callback fetches the next page into the same
 * dataList. In edit mode, taps toggle each item's checked flag and selectedIds, and the bottom
 * bar's buttons lead through showDeleteDialog to deleteCollects, which reloads the list on
 * success. Outside edit mode, taps open the item's web page or detail screen, send a praise, or
 * share it.
 */
package com.evlevik.xgh.official.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.constants.AppConstants;
import app.constants.UserInfoManager;
import app.api.marketing.MarketingApi;
import app.share.ShareData;
import app.dialog.ConfirmDialog;
import app.toolbar.ToolbarConfig;
import app.toolbar.ToolbarHelper;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.util.RouteActivityUtil;
import com.evlevik.xgh.home.bean.ServiceNoFlowVo;
import com.evlevik.xgh.official.adapter.OfficialCollectAdapter;
import com.evlevik.xgh.share.ShareNewUtils;
import com.evlevik.xgh.webview.BaseWebViewActivity;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OfficialCollectListActivity extends BaseActivity {


    public Unbinder unbinder;
    /**
     * Number of the page requested last. A refresh sets it back to 1, and load-more raises it
     * before the request is sent.
     */
    public long pageNo = 1;
    // delete the selected items / delete all items
    private final static int TYPE_ID = 0;
    /**
     * Besides choosing the dialog text, deleteCollects sends this value (1) as the "type" request
     * parameter.
     */
    private final static int TYPE_ALL = 1;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public OfficialCollectAdapter adapter;
    /**
     * The adapter is handed this same list through setNewData, so pages build up here until a
     * successful refresh clears it. Adapter positions therefore index straight into it, which
     * praise relies on.
     */
    public final List<ServiceNoFlowVo> dataList = new ArrayList<>();
    public ToolbarConfig titleBarConfig;
    /**
     * While true, both item clicks and child-view clicks toggle selection instead of opening,
     * praising or sharing.
     */
    public boolean editMode;
    @BindView(R.id.bottom_view)
    public View bottom_view;
    @BindView(R.id.del_tv)
    public TextView delTv;
    /**
     * Ids of the items checked in edit mode, kept in step with each item's checked flag. It is
     * emptied when edit mode is left from the toolbar, after a successful delete and on a refresh.
     */
    public HashSet<String> selectedIds = new HashSet<>();
    /**
     * Held in a field so that the confirm callback can dismiss the dialog it belongs to.
     */
    public ConfirmDialog dialog;

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView() {

        titleBarConfig = new ToolbarConfig();
        titleBarConfig.title = "我的收藏";
        titleBarConfig.hint = "编辑";
        // Toggles edit mode, using the bottom bar's visibility as the current state. Either way
        // every item is unchecked. Leaving edit mode also empties selectedIds and resets the
        // delete label, so no selection carries over into the next edit session.
        titleBarConfig.hintClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottom_view.getVisibility() == View.VISIBLE) {
                    bottom_view.setVisibility(View.GONE);
                    selectedIds.clear();
                    delTv.setTextColor(ContextCompat.getColor(OfficialCollectListActivity.this,R.color.color_B8B8B8));
                    delTv.setText("删除");
                    editMode = false;
                    titleBarConfig.hint = "编辑";
                    if(adapter != null){
                        adapter.setEditMode(editMode);
                        if(dataList != null && dataList.size()>0){
                            for(int i = 0;i<dataList.size();i++){
                                dataList.get(i).setChecked(false);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    editMode = true;
                    bottom_view.setVisibility(View.VISIBLE);
                    titleBarConfig.hint = "取消";
                    if(adapter != null){
                        adapter.setEditMode(editMode);
                        if(dataList != null && dataList.size()>0){
                            for(int i = 0;i<dataList.size();i++){
                                dataList.get(i).setChecked(false);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
                // Rebuilds the toolbar from titleBarConfig so that the changed hint text is shown.
                ToolbarHelper.buildToolbar(OfficialCollectListActivity.this,titleBarConfig);

            }
        };
        ToolbarHelper.buildToolbar(this, titleBarConfig);


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OfficialCollectAdapter();
        recyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.layout_empty, recyclerView);
        adapter.setHeaderAndEmpty(true);
        // Must come after the adapter is created, because the listeners are set on it.
        initListeners();

    }

    @OnClick({R.id.del_tv, R.id.del_all})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.del_tv:
                // The delete button does nothing while nothing is selected, and delete-all does
                // nothing while the list is empty.
                if (selectedIds.size() > 0) {
                    showDeleteDialog(TYPE_ID);
                }
                break;
            case R.id.del_all:
                if (dataList.size() > 0) {
                    showDeleteDialog(TYPE_ALL);
                }
                break;


        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collecial_list);
        unbinder = ButterKnife.bind(this);
        initView();
        // The first request is made by onResume, which runs after onCreate. Both its success and
        // failure paths hide this loading view.
        showLoading(true);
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

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume also drops edit mode and any selection, for example after the
        // user returns from a detail or web page.
        loadCollectList(true);
    }

    private void initListeners() {

        // pageNo is raised first, so after page 1 has loaded the next request asks for page 2.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ++pageNo;
                loadCollectList(false);
            }
        }, recyclerView);
        // In edit mode, any child view toggles the item. Otherwise the clicked view's id chooses
        // praise, the detail screen or share.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener<ServiceNoFlowVo>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<ServiceNoFlowVo, ? extends BaseViewHolder> adapter, View view, int position) {
                ServiceNoFlowVo serviceNoFlowVo = adapter.getItem(position);
                if(serviceNoFlowVo == null){
                    return;
                }
                if(editMode){
                    serviceNoFlowVo.setChecked(!serviceNoFlowVo.isChecked());
                    if(serviceNoFlowVo.isChecked()){
                        // The label shows the selection count. For example, three checked items
                        // give red text "删除(3)", and unchecking all of them turns it grey with no
                        // count.
                        selectedIds.add(serviceNoFlowVo.getId());
                    }else{
                        selectedIds.remove(serviceNoFlowVo.getId());
                    }
                    if(selectedIds.size()>0){
                        delTv.setTextColor(ContextCompat.getColor(OfficialCollectListActivity.this,R.color.app_red));
                        delTv.setText("删除(" + selectedIds.size() + ")");
                    }else{
                        delTv.setTextColor(ContextCompat.getColor(OfficialCollectListActivity.this,R.color.color_B8B8B8));
                        delTv.setText("删除");
                    }
                    OfficialCollectListActivity.this.adapter.notifyDataSetChanged();
                }else{
                    switch (view.getId()) {
                        case R.id.lay_tv_praise:
                            // Praising needs a login, so a guest is sent to the login route and no
                            // request is made.
                            if (!UserInfoManager.isLoggedIn()) {
                                RouteActivityUtil.redirectActivity(OfficialCollectListActivity.this, "login", null);
                                return;
                            }
                            praise(serviceNoFlowVo.getMaterialId(), position);

                            break;
                        case R.id.rl_header:
                            Intent intent = DetailsNewActivity.createIntent(OfficialCollectListActivity.this, serviceNoFlowVo.getServiceNoId());
                            startActivity(intent);
                            break;
                        case R.id.share_item:
                            //分享
                            ShareData shareData = new ShareData();
                            // The share image falls back to the avatar when the cover list is null
                            // or empty, or its first entry is null or empty.
                            if (serviceNoFlowVo.getCoverPicArr() == null || serviceNoFlowVo.getCoverPicArr().isEmpty() || serviceNoFlowVo.getCoverPicArr().get(0) == null || StringUtil.isEmpty(serviceNoFlowVo.getCoverPicArr().get(0))) {
                                shareData.setShareImage(serviceNoFlowVo.getAvatar());
                            } else {
                                shareData.setShareImage(serviceNoFlowVo.getCoverPicArr().get(0));
                            }

                            shareData.setShareContentUrl(serviceNoFlowVo.getShareUrl());
                            shareData.setShareDesc(serviceNoFlowVo.getTitle());
                            shareData.setTitle("乐邻通-" + serviceNoFlowVo.getName());
                            ShareNewUtils shareNewUtils = new ShareNewUtils(OfficialCollectListActivity.this, shareData);
                            shareNewUtils.share2();
                            break;
                        default:
                            break;
                    }

                }


            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ServiceNoFlowVo>() {
            @Override
            public void onItemClick(BaseQuickAdapter<ServiceNoFlowVo, ? extends BaseViewHolder> adapter, View view, int position) {
                ServiceNoFlowVo serviceNoFlowVo = adapter.getItem(position);
                if(serviceNoFlowVo == null){
                    return;
                }
                if(editMode){
                    serviceNoFlowVo.setChecked(!serviceNoFlowVo.isChecked());
                    if(serviceNoFlowVo.isChecked()){
                        selectedIds.add(serviceNoFlowVo.getId());
                    }else{
                        selectedIds.remove(serviceNoFlowVo.getId());
                    }
                    if(selectedIds.size()>0){
                        delTv.setTextColor(ContextCompat.getColor(OfficialCollectListActivity.this,R.color.app_red));
                        delTv.setText("删除(" + selectedIds.size() + ")");
                    }else{
                        delTv.setTextColor(ContextCompat.getColor(OfficialCollectListActivity.this,R.color.color_B8B8B8));
                        delTv.setText("删除");
                    }
                    OfficialCollectListActivity.this.adapter.notifyDataSetChanged();
                }else{
                    startActivity(BaseWebViewActivity.createIntentWithTitleFlag(OfficialCollectListActivity.this, serviceNoFlowVo.getH5Url(), true));
                }



            }
        });
    }

    /**
     * Asks selectSetUserCollect-style paging of the server through selectUserCollect for page
     * pageNo with 10 items, runs the request on the RequestManager thread pool, and handles the
     * result on the main thread.
     */
    public void loadCollectList(boolean refresh) {
        // a refresh replaces the list, so it starts again from the first page
        if (refresh) {
            pageNo = 1;
        }
        final Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", 10);
        RequestManager.getInstance().createRequestService(MarketingApi.class)
                .selectUserCollect(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<ServiceNoFlowVo>>(AppConstants.ApiAction.ADD_TEMPLATES.value) {
                    @Override
                    public void onSuccess(List<ServiceNoFlowVo> data) {
                        // Loading is hidden before the finishing check, so it is dismissed even if
                        // the screen is closing.
                        hideLoading();
                        if (isFinishing()) {
                            return;
                        }
                        // A refresh empties the list and turns edit mode off in the adapter and the
                        // edit bar before the new page is added.
                        if (refresh) {
                            dataList.clear();
                            //restore edit mode
                            editMode = false;
                            adapter.setEditMode(false);
                            bottom_view.setVisibility(View.GONE);
                            selectedIds.clear();
                            delTv.setTextColor(ContextCompat.getColor(OfficialCollectListActivity.this,R.color.color_B8B8B8));
                            delTv.setText("删除");
                            titleBarConfig.hint = "编辑";
                            ToolbarHelper.buildToolbar(OfficialCollectListActivity.this,titleBarConfig);
                        }
                        adapter.loadMoreComplete();
                        // A full page means more may follow. For example, 10 items keep load-more
                        // active, while 7 items call loadMoreEnd and stop further requests.
                        if (data != null && data.size() > 0) {
                            dataList.addAll(data);

                            adapter.setNewData(dataList);
                            if (pageNo >= 1) {
                                if (data.size() >= 10) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }


                        } else {
                            // An empty first page still hands the list to the adapter, which is
                            // empty after a refresh, so the empty view is shown. An empty later
                            // page only ends load-more.
                            if (pageNo == 1) {
                                adapter.setNewData(dataList);
                            } else {
                                adapter.loadMoreEnd();
                            }


                        }
                    }

                    @Override
                    public void onFail(int code, String errorMessage) {
                        super.onFail(code, errorMessage);
                        hideLoading();

                    }
                });
    }

    /**
     * Sends the item's materialId to earnPoint. On success it flips the item's praised flag and
     * moves the count by one. For example, "5" with no praise becomes "6", and "6" already praised
     * becomes "5". position is the adapter position at tap time and is used to index dataList.
     */
    public void praise(String materialId, final int position) {

        final Map<String, String> params = new HashMap<>();
        params.put("materialId", materialId);
        RequestManager.getInstance().createRequestService(MarketingApi.class)
                .earnPoint(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.ApiAction.SERVICE_FOLLOW.value) {
                    @Override
                    public void onSuccess(String data) {
                        if (isFinishing()) {
                            return;
                        }
                        UiUtil.toast("点赞成功");
                        ServiceNoFlowVo item = dataList.get(position);
                        if (item.isPoint()) {
                            item.setPointNum(StringUtil.getString(StringUtil.toInt(item.getPointNum()) - 1));
                        } else {
                            item.setPointNum(StringUtil.getString(StringUtil.toInt(item.getPointNum()) + 1));
                        }
                        item.setPoint(!item.isPoint());
                        adapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onFail(int code, String errorMessage) {
                        super.onFail(code, errorMessage);
                    }
                });

    }

    /**
     * For TYPE_ALL only the type is sent. For TYPE_ID the selected ids are joined with commas and
     * the trailing comma is cut off, so ids a and b become "a,b" in HashSet order. With no ids
     * selected, no id parameter is added, which onClick prevents by checking the count first.
     */
    public void deleteCollects(int type) {

        final Map<String, Object> params = new HashMap<>();
        if (type == TYPE_ALL) {
            params.put("type", type);
        } else {
            StringBuffer stringBuffer = new StringBuffer();
            if(selectedIds != null && selectedIds.size()>0){
                Iterator<String> itrString = selectedIds.iterator();
                while(itrString.hasNext()){
                    stringBuffer.append(itrString.next());
                    stringBuffer.append(",");
                }
                params.put("collertMaterIds", stringBuffer.substring(0,stringBuffer.length()-1));

            }




        }

        RequestManager.getInstance().createRequestService(MarketingApi.class)
                .batchRemoveByType(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.ApiAction.SERVICE_FOLLOW.value) {
                    @Override
                    public void onSuccess(String data) {
                        if (isFinishing()) {
                            return;
                        }
                        UiUtil.toast("删除成功");
                        // The reload runs asynchronously. The bar, label and hint are reset right
                        // away, and the reload resets them again when it succeeds.
                        loadCollectList(true);
                        bottom_view.setVisibility(View.GONE);
                        selectedIds.clear();
                        delTv.setTextColor(ContextCompat.getColor(OfficialCollectListActivity.this,R.color.color_B8B8B8));
                        delTv.setText("删除");
                        editMode = false;
                        titleBarConfig.hint = "编辑";
                        ToolbarHelper.buildToolbar(OfficialCollectListActivity.this,titleBarConfig);
                    }

                    @Override
                    public void onFail(int code, String errorMessage) {
                        super.onFail(code, errorMessage);
                    }
                });

    }

    /**
     * The message counts selectedIds for a selected-item delete. Both cancel callbacks do nothing.
     * Confirm dismisses the dialog while the activity is alive, then starts the delete.
     */
    private void showDeleteDialog(final int type) {
        dialog = ConfirmDialog.create(
                OfficialCollectListActivity.this, type == TYPE_ALL ? "确定删除所有的收藏吗" : "确定删除" + selectedIds.size() + "条收藏吗？"
                , "取消", "确认", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onConfirm() {
                        if (!OfficialCollectListActivity.this.isFinishing()) {
                            dialog.dismiss();
                        }

                        deleteCollects(type);

                    }
                });
        if (!isFinishing()) {
            dialog.show();
        }
    }

}
