/*
 * Shows one vote topic identified by the vote_id extra, lets the user pick a single choice and
 * submit it, and offers share, delete and result-export actions from a popup menu. onCreate binds
 * views, reads the id and calls initView, which starts loadVoteDetails. That request's success
 * handler fills the header, footer and choice list, and stores the response in voteDetails, which
 * the menu, the share result and the vote-count taps all read. Submitting a vote posts choiceIds
 * and then reloads the details. Exporting fetches a file location and either hands it to
 * DocumentOpener when a WPS package is installed or downloads it into external storage.
 */
package com.evlevik.xgh.chat.vote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.constants.AppConstants;
import app.constants.UserInfoManager;
import app.chat.message.VoteMessage;
import app.network.api.IntegralApi;
import app.home.cache.DocumentOpener;

import app.permission.PermissionConstants;

import com.evlevik.xgh.R;
import com.evlevik.xgh.chat.vote.adapter.VoteDetailsSelectAdapter;
import com.evlevik.xgh.common.bean.VoteDetailsBean;
import com.evlevik.xgh.common.bean.VoteItemBean;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.download.HnDownloadFile;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.DateUtil;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.StorageUtil;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;
import com.dalvetro.permissions.PermissionRequestBuild;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Implements DocumentOpener.CloseListener so the opener created in loadVoteResult can call back
 * into onClose.
 */
public class IMVoteDetailsActivity extends BaseActivity implements DocumentOpener.CloseListener {


    /**
     * Request code given to the contact selector from the share menu entry and matched again in
     * onActivityResult.
     */
    public static final int        REQUEST_SELECT_CONTACT = 1;
    public final        long       placeholderId          = 0;
    @BindView(R.id.tv_title)
    public TextView           tvTitle;
    @BindView(R.id.vote_states)
    public TextView           voteStates;
    @BindView(R.id.tv_describes)
    public TextView           tvDescribes;
    @BindView(R.id.vote_time)
    public TextView           tvTime;
    @BindView(R.id.rv_recyclerview)
    public RecyclerView       rvEditRecyclerview;
    @BindView(R.id.btn_vote)
    public Button             btnVote;
    @BindView(R.id.right_bt)
    public View               rightBt;
    @BindView(R.id.cert_tips)
    public TextView           certTips;
    @BindView(R.id.title_view)
    public View               title_view;
    /**
     * Inflated in initView and added to the adapter as its footer on the first successful details
     * load; the three views below are looked up inside it.
     */
    public    View               footerView;
    public    DocumentOpener     presenter;
    public    TextView           sendNameView;
    public    TextView           hasVoteView;
    public    View               footerRightLayout;
    /**
     * Last details response. It is null until loadVoteDetails succeeds, and the share result, the
     * menu and the vote_number handler do nothing while it is null.
     */
    public    VoteDetailsBean    voteDetails;
    public    String             voteId;
    public    boolean            isSelectable;
    /**
     * Before the first load this holds two placeholder items; loadVoteDetails replaces the
     * reference with the server's choice list, so click positions then index the loaded choices.
     */
    public    List<VoteItemBean> choiceItems  = new ArrayList<>();
    /**
     * Holds at most one id, because the select handler clears it before adding; submitVote sends
     * it as choiceIdArr.
     */
    public    HashSet<String>    choiceIds    = new HashSet<>();
    public    Unbinder          unbinder;
    public    VoteDetailsSelectAdapter adapter;


    /**
     * Stores the id under vote_id, the same key getIntentData reads back.
     */
    public static Intent createIntent(Context context, String voteId) {
        Intent intent = new Intent(context, IMVoteDetailsActivity.class);
        intent.putExtra("vote_id", voteId);
        return intent;
    }

    @Override
    public void getIntentData() {
        // Without an intent, voteId stays null and the later requests put a null topicId into
        // their parameters.
        if (getIntent() == null) {
            return;
        }
        voteId = getIntent().getStringExtra("vote_id");
    }

    private boolean isWpsInstalled() {
        // A launch intent exists only when that package is installed, so this decides between
        // opening the export through DocumentOpener and downloading it.
        return getPackageManager().getLaunchIntentForPackage("cn.wps.moffice_eng") != null;    //WPS组件
    }

    @Override
    public void initView() {
        // The loading view is hidden by loadVoteDetails in both its success and failure callbacks.
        showLoading(true);
        rvEditRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        footerView = LayoutInflater.from(this).inflate(R.layout.foot_im_vote, null);
        sendNameView = footerView.findViewById(R.id.send_name);
        footerRightLayout = footerView.findViewById(R.id.foot_right_ll);
        hasVoteView = footerView.findViewById(R.id.has_vote);
        // The result is delivered on the main thread after initView returns, so the adapter
        // assigned below is already in place when the success handler uses it.
        loadVoteDetails();

        adapter = new VoteDetailsSelectAdapter();
        // These two placeholders are never passed to the adapter and are dropped when the loaded
        // list replaces choiceItems.
        for (int i = 0; i < 2; i++) {
            VoteItemBean item;
            item = new VoteItemBean();
            item.hintStr = "选项" + (i + 1);
            choiceItems.add(item);
        }


        rvEditRecyclerview.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener<VoteItemBean>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<VoteItemBean, ? extends BaseViewHolder> qadapter, View view, int position) {
                VoteItemBean data = qadapter.getItem(position);
                if (data == null) {
                    return;
                }

                switch (view.getId()) {
                    // Opens the per-choice voter list only when the details have loaded and the
                    // vote is not anonymous.
                    case R.id.vote_number:
                        if (voteDetails != null && !voteDetails.isAnonymous()) {
                            startActivity(IMVoteSingleMemberActivity.createIntent(IMVoteDetailsActivity.this, data.choiceId));
                        }
                        break;
                    case R.id.select_rl:
                        // Toggles the tapped choice and then unchecks every other one, keeping
                        // selection single. With choices A and B: tapping A checks it, sets
                        // choiceIds to {A} and enables the button. Tapping A again unchecks it and
                        // disables the button, while choiceIds keeps A. Tapping B then sets
                        // choiceIds to {B}.
                        choiceItems.get(position).isCheck = !choiceItems.get(position).isCheck;
                        //单选暂时强制恢复单选false
                        for (int i = 0; i < choiceItems.size(); i++) {
                            if (i != position) {
                                choiceItems.get(i).isCheck = false;
                            }
                        }
                        if (choiceItems.get(position).isCheck) {
                            choiceIds.clear();
                            choiceIds.add(choiceItems.get(position).choiceId);
                        }
                        btnVote.setEnabled(choiceItems.get(position).isCheck);
                        // Full refresh, because the loop may have changed the check state of any
                        // row.
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        // The footer's right side opens the member list for the whole vote by voteId.
        footerRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(IMVoteMemberActivity.createIntent(IMVoteDetailsActivity.this, voteId));
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the share contact selector is handled here.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SELECT_CONTACT) {
            //选人页面返回
            ArrayList<String> accounts = data.getStringArrayListExtra(ContactSelectActivity.RESULT_DATA);
            // Only the first account is used, since the selector was opened with maxSelectNum 1.
            // Nothing is sent before the details have loaded.
            if (accounts != null && !accounts.isEmpty() && voteDetails != null) {
                // The card carries the vote title as content, the current user's real name in its
                // title, the topic id in the url field and the formatted end time as its time.
                VoteMessage voteMessage = new VoteMessage();
                voteMessage.setContent(voteDetails.getTitle());
                voteMessage.setTitle(UserInfoManager.getRealname() + "发起投票");
                voteMessage.setUrl(voteDetails.getTopicId());
                voteMessage.setCreateTime(DateUtil.formatYmd_hm(voteDetails.getEndTime()));
                IMMessage message = MessageBuilder.createCustomMessage(accounts.get(0), SessionTypeEnum.P2P, voteMessage);
                // The toast is shown right after the send call is made, without waiting for a
                // delivery result.
                NIMClient.getService(MsgService.class).sendMessage(message, false);
                UiUtil.toast("发送成功");
            }
        }

    }

    @OnClick({R.id.btn_back, R.id.btn_vote, R.id.right_bt})
    public void onClick(View vi) {
        // These ids match the three views ButterKnife wires to this method.
        switch (vi.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_vote:
                submitVote();
                break;
            case R.id.right_bt:
                showMoreMenu(rightBt);
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        // getIntentData must run before initView because initView starts the request that sends
        // voteId.
        setContentView(R.layout.activity_vote_details);
        unbinder = ButterKnife.bind(this);
        getIntentData();
        initView();
    }


    @Override
    public void initPresenter() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();
        // These three action values are the ones handed to the observers in loadVoteDetails,
        // submitVote and loadVoteResult; the delete request's observer is built from the activity
        // instead.
        RequestManager.getInstance().cancelRequest(AppConstants.ApiAction.SUBMIT_SUGGEST.value);
        RequestManager.getInstance().cancelRequest(AppConstants.ApiAction.IM_GET_FUNCTION_CONFIG.value);
        RequestManager.getInstance().cancelRequest(AppConstants.ApiAction.GET_CHAT_COUNT.value);

    }

    /**
     * Asks the server to delete the topic. On success the activity finishes; on failure only the
     * loading view is hidden.
     */
    public void deleteVote() {
        showLoading(true);
        Map<String, Object> param = new HashMap<>();
        param.put("topicId", voteId);
        RequestManager.getInstance().
                createRequestService(IntegralApi.class)
                .deleteVote(param)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(this) {
                    @Override
                    public void onSuccess(String data) {
                        // A finishing activity returns with the loading view still shown; an empty
                        // body still counts as a successful delete.
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        finish();
                        UiUtil.toast("删除成功");
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        hideLoading();

                    }
                });
    }

    /**
     * Posts the set of chosen ids. Success disables the button and reloads the details, whose
     * callback hides the loading view and redraws the vote state; failure only hides the loading
     * view.
     */
    public void submitVote() {
        showLoading(true);
        Map<String, Object> param = new HashMap<>();
        param.put("choiceIdArr", choiceIds);
        RequestManager.getInstance().
                createRequestService(IntegralApi.class)
                .doVote(param)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.ApiAction.IM_GET_FUNCTION_CONFIG.value) {
                    @Override
                    public void onSuccess(String data) {
                        if (isFinishing()) {
                            return;
                        }
                        btnVote.setEnabled(false);
                        loadVoteDetails();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        hideLoading();

                    }
                });

    }

    /**
     * Requests an export of the results and uses the response string as a file location. A null
     * response returns before hideLoading runs.
     */
    public void loadVoteResult() {
        showLoading(true);
        Map<String, Object> param = new HashMap<>();
        param.put("topicId", voteId);
        RequestManager.getInstance().
                createRequestService(IntegralApi.class)
                .exportVoteResult(param)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.ApiAction.GET_CHAT_COUNT.value) {
                    @Override
                    public void onSuccess(String data) {
                        if (data == null || isFinishing()) {
                            return;
                        }
                        hideLoading();
                        if (isWpsInstalled()) {
                            //使用WPS打开
                            presenter = new DocumentOpener(IMVoteDetailsActivity.this, data, IMVoteDetailsActivity.this);
                            presenter.openFilePath();
                        } else {
                            saveVoteFile(data);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        hideLoading();

                    }
                });
    }

    /**
     * Fetches the topic and redraws the screen from it. It runs from initView and again after each
     * successful vote, so every step here must be safe to repeat.
     */
    public void loadVoteDetails() {
        Map<String, Object> param = new HashMap<>();
        param.put("topicId", voteId);
        RequestManager.getInstance().
                createRequestService(IntegralApi.class)
                .fetchVotePage(param)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<VoteDetailsBean>(AppConstants.ApiAction.SUBMIT_SUGGEST.value) {
                    @Override
                    public void onSuccess(VoteDetailsBean data) {

                        // Hidden before the null check, so an empty response does not leave the
                        // loading view up.
                        hideLoading();

                        if (data == null || isFinishing()) {
                            return;
                        }
                        voteDetails = data;
                        // Prevents a second footer when the details are reloaded after voting.
                        if (adapter.getFooterLayoutCount() == 0) {
                            adapter.addFooterView(footerView);
                        }
                        if (sendNameView != null) {
                            sendNameView.setText("发起人：" + data.getRealName());
                            hasVoteView.setText("已投票：" + data.getVotePercent());
                        }

                        //投票状态
                        voteStates.setVisibility(View.VISIBLE);


                        // voteMark picks the state. Values 2 and 3 hide the vote button and use a
                        // grey label with no background. Value 1 keeps the button visible but not
                        // clickable. Value 0 shows the button for voting.
                        if (data.getVoteMark() == 2 || data.getVoteMark() == 3) {
                            //未参与或已结束
                            btnVote.setVisibility(View.GONE);
                            voteStates.setText(data.getVoteMark() == 2 ? "未参与" : "已结束");
                            voteStates.setBackgroundResource(0);
                            voteStates.setTextColor(Color.parseColor("#787F89"));
                        }


                        if (data.getVoteMark() == 1) {
                            //已投票
                            btnVote.setVisibility(View.VISIBLE);
                            btnVote.setClickable(false);
                            voteStates.setText("已投票");
                            btnVote.setText("已投票");
                        }
                        if (data.getVoteMark() == 0) {
                            btnVote.setVisibility(View.VISIBLE);
                            voteStates.setText("待投票");
                        }

                        if (data.isAnonymous()) {
                            certTips.setText("匿名");
                        } else {
                            certTips.setText("实名");
                        }

                        // When identityMark is 0 the second argument is always true; otherwise it
                        // follows isPublishResult. Example: identityMark 1 with publishResult
                        // false passes false.
                        adapter.setDisplayMode(data.getVoteMark(), data.getIdentityMark() == 0 ? true : data.isPublishResult());
                        tvTitle.setText(data.getTitle());
                        tvDescribes.setText(data.getDescribes());
                        tvDescribes.setVisibility(StringUtil.isEmpty(data.getDescribes()) ? View.GONE : View.VISIBLE);
                        // Replacing the reference keeps the select handler's positions aligned
                        // with the rows just handed to setNewData.
                        choiceItems = data.getChoiceArr();
                        adapter.setNewData(choiceItems);
                        tvTime.setText("投票时间：" + DateUtil.formatYmd_hm(data.getCreateTime()) + "-" + DateUtil.formatYmd_hm(data.getEndTime()));

                        // identityMark 2 makes the button unclickable, whatever the voteMark
                        // branches above set.
                        if (voteDetails.getIdentityMark() == 2) {
                            btnVote.setClickable(false);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        hideLoading();

                    }
                });
    }

    @Override
    public void onClose() {
        if (presenter != null) {
            presenter.returnToApp();
        }
    }

    /**
     * Requires loaded details, because the delete and export entries depend on identityMark.
     */
    private void showMoreMenu(View moreBtn) {
        if (voteDetails == null) {
            return;
        }
        final PopupWindow popupWindow = new PopupWindow(moreBtn,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.vote_title_menu_lay, null);//赋值布局
        View btnShareView = view.findViewById(R.id.btn_sahre);
        View btnDeleteView = view.findViewById(R.id.btn_del);
        View btnResultView = view.findViewById(R.id.btn_result);
        // Delete and export appear only when identityMark is 0; sharing is offered to everyone.
        if (voteDetails.getIdentityMark() != 0) {
            // 非创建者，不可删除投票
            btnDeleteView.setVisibility(View.GONE);

        } else {
            btnDeleteView.setVisibility(View.VISIBLE);

        }

        if (voteDetails.getIdentityMark() == 0) {
            // 创建者，可导出投票结果
            btnResultView.setVisibility(View.VISIBLE);

        } else {
            btnResultView.setVisibility(View.GONE);

        }


        btnShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selector is limited to one contact, and the chosen account comes back
                // through onActivityResult under REQUEST_SELECT_CONTACT.
                ContactSelectActivity.Option option = new ContactSelectActivity.Option();
                option.title = "选择分享人";
                option.maxSelectNum = 1;
                NimUIKit.startContactSelector(IMVoteDetailsActivity.this, option, REQUEST_SELECT_CONTACT);
                popupWindow.dismiss();

            }
        });
        btnDeleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteVote();
                popupWindow.dismiss();

            }
        });
        btnResultView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The export starts only from the permission-granted callback, because
                // saveVoteFile writes to external storage.
                PermissionRequestBuild.createPermissionRequestDialog(IMVoteDetailsActivity.this,
                        "下载需要使用手机存储相关权限，请进行授权",
                        (aList -> {
                            loadVoteResult();
                        }), PermissionConstants.StoragePermissions.STORAGE);
                popupWindow.dismiss();

            }
        });


        popupWindow.setContentView(view);

        // 设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // Offset 20 pixels right and 50 pixels down from the anchor's bottom-left corner.
        popupWindow.showAsDropDown(moreBtn, 20, 50);
    }

    /**
     * Downloads the exported file into a folder under DCIM on external storage and asks the media
     * scanner to index it.
     */
    private void saveVoteFile(String path) {
        Log.e("dowun___path", path);
        File fileDir = new File(StorageUtil.getExternalStorageDirectory() + "/DCIM", "省工会");
        if (!fileDir.exists()) {
            // mkdir creates only the last level, so this relies on DCIM already existing.
            fileDir.mkdir();
        }
        // The current millisecond count keeps repeated exports from overwriting each other. The
        // name always ends in .xlsx, whatever the server returns.
        String filePathName = (fileDir.getAbsolutePath() + "/" + System.currentTimeMillis() + "投票" + ".xlsx");

        LogUtil.d("downloadFile", filePathName);


        HnDownloadFile.instance().downloadFile(path, filePathName, new HnDownloadFile.HnDownloadFileListener() {

            @Override
            public void onStart(String url, long totalBytes) {

            }

            @Override
            public void onProgress(String url, float progress) {
            }

            @Override
            public void onFinished(String url, String privatePath) {
                UiUtil.toast("下载成功,请在手机打开文件查看");
                // Scans the path the downloader reports, rather than filePathName.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(privatePath))));
            }

            @Override
            public void onFailed(String url) {
                UiUtil.toast("下载失败");
            }
        });
    }

}
