/*
 * Shows the bank payment receipts of one activity id as a list, lets the user add, edit or delete
 * them through UnionAddPayInfoActivity, and submits the whole list to the server. onCreateView
 * inflates and binds the layout, then getIntentData reads the arguments, attaches the adapter and
 * may fetch stored receipts with loadBankReturn. onActivityResult merges returned entries into
 * payInfos, the list shared by the adapter, the delete button and submitReturnInfo. fragmentType
 * 1, 2 and 4 make the screen read-only; type 3 allows changes. compressImages and
 * getAvailableStorageMb are static helpers that shrink picked images only when more than 100 MB of
 * external storage is free.
 */
package com.evlevik.xgh.cert.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.constants.AppConstants;
import app.user.model.BankPayInfo;
import app.user.model.RecordPage;

import com.evlevik.xgh.R;
import com.evlevik.xgh.cert.activity.UnionAddPayInfoActivity;
import com.evlevik.xgh.cert.adapter.UnionAddItemAdapter;
import com.evlevik.xgh.common.http.CommonApiService;
import com.evlevik.xgh.eventbus.AdvancedCertificationEvent;
import com.evlevik.xgh.eventbus.EventManager;
import com.dalvetro.base.BaseApplication;
import com.dalvetro.base.BaseFragment;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.FileUtil;
import com.dalvetro.common.utils.ImageUtil;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.StorageUtil;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;
import com.dalvetro.common.utils.compresshelper.CompressHelper;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCaptureResult;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 打款回执信息
 */
public class CardPhotoShow2Fragment extends BaseFragment {

    public static final int REQUEST_CODE_FIRST = 188;
    public static final int REQUEST_CODE_SECOND = 199;

    public View  rootView;
    public Unbinder unbinder;
    /**
     * 下一步 按键
     */
    @BindView(R.id.tv_next_step)
    public Button nextBt;
    
    @BindView(R.id.grid_view)
    public RecyclerView gridView;

    /**
     * Taken from the "PERSON_ID" argument and sent as "activityId" by both requests; when it is
     * empty nothing is loaded.
     */
    public String personId;//流程Id

    /**
     * Backing list for the adapter. loadBankReturn replaces this reference with the server's list,
     * so code that changes entries must go through the field and not a copy kept earlier.
     */
    public List<BankPayInfo> payInfos = new ArrayList<>();

    public UnionAddItemAdapter adapter;

    /**
     * Parsed from the "REAL_NAME" argument. Values 1 to 4 trigger a load; 1, 2 and 4 block add,
     * next, edit and delete; 0 stays when there are no arguments.
     */
    public int fragmentType = 0;

    public MLCnIcrCaptureResult captureResult;

    public boolean flag;

    /**
     * Row index of the entry opened for editing, or -1 for none; onActivityResult checks it
     * against the list size before replacing.
     */
    private int editPosition = -1;

    public final List<String>    selectedPaths  = new ArrayList<>();
    public final List<String>    compressedPaths  = new ArrayList<>();
    public static CardPhotoShow2Fragment newInstance() {
        return new CardPhotoShow2Fragment();
    }

    /**
     * Uses gridView, so it must run after ButterKnife.bind; onCreateView calls it in that order.
     */
    @Override
    public void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            personId = bundle.getString("PERSON_ID");
            fragmentType = StringUtil.toInt(bundle.getString("REAL_NAME"));
        }
        gridView.setLayoutManager(new LinearLayoutManager(getActivity()));
        gridView.setFocusable(false);
        adapter = new UnionAddItemAdapter();
        gridView.setAdapter(adapter);
        // Types 1 to 4 each load the same way; any other type, or an empty personId, keeps the
        // empty list.
        if (!StringUtil.isEmpty(personId)) {
            if (fragmentType == 3) {
                loadBankReturn();
            } else if (fragmentType == 4) {
                loadBankReturn();
            } else if (fragmentType == 2) {
                loadBankReturn();
            } else if (fragmentType == 1) {
                loadBankReturn();
            }
        }
        // The list starts empty. loadBankReturn's answer replaces it with the stored receipts;
        // entries are also added in onActivityResult and removed by the delete button.
        adapter.setNewData(payInfos);
        // item_et opens the editor for that row and item_del removes it; a null item is ignored.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener<BankPayInfo>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<BankPayInfo, ? extends BaseViewHolder> adapter, View view, int position) {
                BankPayInfo info = adapter.getItem(position);
                if (info ==null){
                    return ;
                }
                // Read-only types ignore both row buttons.
                if(fragmentType == 4||fragmentType==1||fragmentType==2){
                    return;
                }
                switch (view.getId()){
                    case R.id.item_et:
                        Intent intent = UnionAddPayInfoActivity.createIntent(getActivity(),info);
                        // Stored before the editor starts so the result can be written back to the
                        // same row.
                        editPosition = position;
                        startActivityForResult(intent, AppConstants.REQUEST_CODE_1001);
                        break;
                    case R.id.item_del:
                        // Removes by adapter position, then redraws the whole list.
                        payInfos.remove(position);
                        CardPhotoShow2Fragment.this.adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public void initPresenter() {
    }


    /**
     * Back always posts AdvancedCertificationEvent(1), even for read-only types; next and add
     * return early for types 1, 2 and 4.
     */
    @OnClick({R.id.add,R.id.tv_next_step,R.id.tv_back_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_step:
                EventManager.post(new AdvancedCertificationEvent(1));
                break;
            case R.id.tv_next_step:
                if (fragmentType == 4||fragmentType==1||fragmentType==2){
                    return;
                }
                submitReturnInfo();
                break;
            case R.id.add:
                if (fragmentType == 4||fragmentType==1||fragmentType==2){
                    return;
                }
                // Request code 1000 matches the append branch in onActivityResult.
                UiUtil.startActivityForResult(getActivity(),UnionAddPayInfoActivity.class,1000);
                break;
        }
    }

    /**
     * Needs at least one receipt, or it shows a toast and stops. Otherwise it posts activityId and
     * the full returnArr list, and on success it closes the host activity.
     */
    private void submitReturnInfo() {
        if (payInfos !=null&&payInfos.size()>0){

        } else{
            dismissLoading();
            UiUtil.toast("请先添加打款回执");
            return;
        }
        showProgress();
        Map<String,Object> man = new HashMap<>();
        man.put("activityId", personId);
        man.put("returnArr", this.payInfos);
        RequestManager.getInstance().createRequestService(CommonApiService.class)
                .saveBankReturn(man)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.ApiAction.SAVE_USER_HEAD_INFO.value) {
                    @Override
                    public void onSuccess(String resultString) {
                        // The answer can arrive after the fragment has left its activity;
                        // returning here keeps it from touching the UI or calling finish on null.
                        if (getActivity() == null) {
                            return;
                        }
                        dismissLoading();
                        UiUtil.toast("申请成功");
                        getActivity().finish();
                    }

                    @Override
                    public void onFail(int resultNo, String error) {
                        super.onFail(resultNo, error);
                        dismissLoading();
                    }
                });
    }

    /**
     * Only RESULT_OK is handled. Code 1000 appends the "add_data" entry. Code 1001 replaces the
     * entry at editPosition, but only while that index still exists and the extra is not null.
     * Example: with 3 rows and editPosition 1, the second row is replaced; if rows were deleted so
     * that only 1 is left, nothing changes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                BankPayInfo info = (BankPayInfo) data.getSerializableExtra("add_data");
                payInfos.add(info);
                adapter.setNewData(payInfos);
            } else if (requestCode == AppConstants.REQUEST_CODE_1001 && data != null && editPosition >= 0 && editPosition < payInfos.size()) {
                BankPayInfo info = (BankPayInfo) data.getSerializableExtra("add_data");
                if (info != null) {
                    payInfos.set(editPosition, info);
                    adapter.setNewData(payInfos);
                }
            }
        }
    }

    /**
     * Binding comes before getIntentData because that method reads gridView.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_idcard_info2, container, false);
        unbinder = ButterKnife.bind(this,rootView);
        getIntentData();
        return rootView;
    }

    /**
     * The unbinder is set to null after unbind because a second unbind throws
     * IllegalStateException.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Fetches the stored receipts for personId on the request thread pool and delivers the answer
     * on the main thread.
     */
    private void loadBankReturn() {
        showProgress();
        Map<String,Object> param = new HashMap<>();
        param.put("activityId", personId);
        RequestManager.getInstance().createRequestService(CommonApiService.class)
                .getBankReturn(param)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<RecordPage>(AppConstants.ApiAction.SAVE_USER_HEAD_INFO.value) {
                    @Override
                    public void onSuccess(RecordPage resultString) {
                        if (getActivity() == null) {
                            return;
                        }
                        dismissLoading();
                        // A missing page or list keeps the current list; an empty one clears it.
                        if (resultString != null && resultString.getRecords() != null) {
                            payInfos = resultString.getRecords();
                            adapter.setNewData(payInfos);
                        }
                    }

                    @Override
                    public void onFail(int resultNo, String error) {
                        super.onFail(resultNo, error);
                        dismissLoading();
                    }
                });
    }

    public static List<LocalMedia> compressImages(List<LocalMedia> folders) {
        //如果没空间，图片压缩选项默认不处理。
        BaseApplication baseApplication = BaseApplication.getInstance();
        String path = null;
        if (getAvailableStorageMb() > 100) {
            for (int i = 0; i < folders.size(); i++) {
                LocalMedia localMedia = folders.get(i);
                // From API 29 the Q path is preferred; an empty result falls back to getPath.
                if (Build.VERSION.SDK_INT >= 29) {
                    path = localMedia.getAndroidQToPath();
                } else {
                    path = localMedia.getPath();
                }
                if (StringUtil.isEmpty(path)) {
                    path = localMedia.getPath();
                }
                if (Build.VERSION.SDK_INT >= 29) {
                    if (!StringUtil.isEmpty(path)) {
                        if (path.contains("content://")) {
                            final Uri uri = Uri.parse(path);
                            path = ImageUtil.getImgPath(baseApplication, uri);
                        }
                    }
                }
                if (!StringUtil.isEmpty(path) && !path.startsWith("http") && !localMedia.isCompressed()) {
                    File photoFile = new File(path);
                    long photoSize = 0;
                    // If the size cannot be read, photoSize stays 0 and counts as within the 500
                    // KB limit.
                    try {
                        photoSize = FileUtil.getFileSize(photoFile);
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                    boolean  isPhotoNeedUpload = true;
                    if (localMedia.getWidth() >= 640 && localMedia.getWidth() <= 750 && photoSize <= 500 * 1024) {
                        isPhotoNeedUpload = false;
                    }
                    LogUtil.d("bad-boy", "path: " + localMedia.getPath() + ", w: " + localMedia.getWidth() + ", h: " + localMedia.getHeight()
                            + ", size: " + photoSize + ", noCompress:  " + !isPhotoNeedUpload);
                    if (isPhotoNeedUpload) {
                        photoFile = new CompressHelper.Builder(baseApplication)
                                .setMaxWidth(1728f)
                                .setMaxHeight(2304f)
                                .setQuality(80)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG) // 设置压缩为jpg格式
                                .build().compressToFile(photoFile);
                    }
                    // The path is written back to the same field it was read from for this API
                    // level.
                    if (Build.VERSION.SDK_INT >= 29) {
                        localMedia.setAndroidQToPath(photoFile.getAbsolutePath());
                    } else {
                        localMedia.setPath(photoFile.getAbsolutePath());
                    }
                    localMedia.setCompressPath(photoFile.getAbsolutePath());
                    localMedia.setCompressed(true);
                }
            }

        }
        return folders;
    }

    /**
     * Returns free external storage in decimal megabytes (bytes / 1000 / 1000), or -1 when the
     * state is not MEDIA_MOUNTED. Example: 2,000,000 free blocks of 4096 bytes give 8,192,000,000
     * bytes, which is 8192.
     */
    public static long getAvailableStorageMb() {
        String state = Environment.getExternalStorageState();
        String storagePath =  StorageUtil.getExternalStorageDirectory();
        long roomSize = -1;
        File sdcardDir = new File(storagePath);
        StatFs sf = new StatFs(sdcardDir.getPath());
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // 获取可用区块的数量
            long availCount = sf.getAvailableBlocks();  // 获取每个区块的大小；
            // The product is taken as long values, so large volumes do not overflow before the
            // division.
            long blockSize = sf.getBlockSize();
            // 计算SDCard剩余大小MB
            roomSize = (availCount * blockSize / 1000 / 1000);
        }
        return roomSize;
    }

}
