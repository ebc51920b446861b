/*
 * Builds a vote from a chat screen: the user enters a title, an optional description, at least two
 * choices, an end time, anonymity and result-visibility flags and the voters, and the vote is
 * posted to the server. The returned URL goes back to the caller inside a VoteMessage as the
 * activity result. onCreate binds the views, reads sessionId and isP2P from the launching intent,
 * then initView seeds two choices and, for a team chat, fetches the member list. Picked voters
 * arrive through onActivityResult into selectedAccounts and the picked time into endTime;
 * validateAndSubmit checks both before sendVote builds the request map.
 */
package com.evlevik.xgh.chat.vote;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.constants.AppConstants;
import app.constants.UserInfoManager;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import com.evlevik.xgh.R;
import com.evlevik.xgh.chat.vote.adapter.VoteSelectAdapter;
import com.evlevik.xgh.common.bean.VoteItemBean;
import com.evlevik.xgh.widget.CommonCheckSelectLayout;
import com.evlevik.xgh.widget.UserInfoEditItemLayout;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.DateUtil;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.contact.core.item.ContactIdFilter;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nimlib.sdk.team.model.TeamMember;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.chat.message.VoteMessage;
import app.network.api.IntegralApi;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class IMVoteActivity extends BaseActivity {

    @BindView(R.id.edit_title)
    public EditText editTitle;
    @BindView(R.id.edit_describes)
    public EditText editDescribes;
    @BindView(R.id.rv_recyclerview)
    public RecyclerView rvEditRecyclerview;
    @BindView(R.id.add_item)
    public View add_item;
    @BindView(R.id.hide_name_item)
    public CommonCheckSelectLayout hideName;
    @BindView(R.id.show_result_item)
    public CommonCheckSelectLayout showResult;
    @BindView(R.id.lay_set_time)
    public UserInfoEditItemLayout setTime;
    @BindView(R.id.lay_user)
    public UserInfoEditItemLayout layUser;

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy, which nulls the bound
     * view fields.
     */
    public Unbinder unbinder;
    //是否单聊
    public boolean isP2P;

    /**
     * Milliseconds from Date.getTime of the picked time; the initial 0 means no time has been
     * chosen yet, and validateAndSubmit rejects any value of 0 or less.
     */
    public long endTime = 0;
    public TimePickerView timePicker;

    /**
     * Every change to this list is followed by setNewData or notifyDataSetChanged on the adapter,
     * and sendVote submits this list as choiceArr.
     */
    public List<VoteItemBean> choices = new ArrayList<>();
    public VoteSelectAdapter voteAdapter;

    /**
     * Request code passed to the contact selector and matched again in onActivityResult.
     */
    public static final int REQUEST_CONTACT_SELECT = 1;

    //会话id
    public String sessionId;
    /**
     * Voter accounts sent as yunxinIdArr when non-empty; for a team chat requestMembers fills it
     * with every member, so all members are voters unless the user picks others.
     */
    public HashSet<String> selectedAccounts = new HashSet<>();
    /**
     * Every team member account from requestMembers, offered to the selector as the
     * already-selected accounts.
     */
    public ArrayList<String> memberAccounts = new ArrayList<>();


    @Override
    public void initPresenter() {

    }

    /**
     * Keys match createIntent; with no intent the fields keep their defaults, a null sessionId and
     * isP2P false.
     */
    @Override
    public void getIntentData() {
        if (getIntent() == null) {
            return;
        }
        sessionId = getIntent().getStringExtra("sessionId");
        isP2P = getIntent().getBooleanExtra("isP2P", false);
    }

    @Override
    public void initView() {
        rvEditRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        rvEditRecyclerview.setHasFixedSize(true);
        rvEditRecyclerview.setFocusable(false);
        voteAdapter = new VoteSelectAdapter();
        // Seeds the two mandatory choices with hint texts numbered 1 and 2.
        for (int i = 0; i < 2; i++) {
            VoteItemBean voteItemBean = new VoteItemBean();
            voteItemBean.hintStr = "选项" + (i + 1);
            choices.add(voteItemBean);
        }
        rvEditRecyclerview.setAdapter(voteAdapter);
        voteAdapter.setNewData(choices);

        voteAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener<VoteItemBean>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<VoteItemBean, ? extends BaseViewHolder> adapter, View view, int position) {
                // Any child click deletes its row, except on the first two rows, which stay so
                // that validateAndSubmit always has two choices to check.
                if (position == 0 || position == 1) {
                    UiUtil.toast("默认两个选项，不可删除");
                    return;
                }
                VoteItemBean item = adapter.getItem(position);
                choices.remove(item);
                voteAdapter.notifyDataSetChanged();
            }
        });
        // isP2P must already be read here, which is why onCreate calls getIntentData before
        // initView.
        if (isP2P) {
            //单聊默认投票人
            layUser.setText("2人");
        } else {
            requestMembers();
        }

    }

    @OnClick({R.id.btn_back, R.id.right_bt, R.id.add_item, R.id.lay_user, R.id.lay_set_time})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_user:
                //选择人员
                ContactSelectActivity.Option option = new ContactSelectActivity.Option();
                // For a one-to-one chat the picker allows up to 50 contacts, and the chat
                // partner's account is passed to a ContactIdFilter as the item-disable filter.
                if (isP2P) {
                    option.title = "选择投票人";
                    option.maxSelectNum = 50;
                    ArrayList<String> filterList = new ArrayList<>();
                    filterList.add(sessionId);
                    option.itemDisableFilter = new ContactIdFilter(filterList, true);
                } else {
                    option.title = "选择投票人";
                    option.type = ContactSelectActivity.ContactSelectType.TEAM_MEMBER;
                    option.teamId = sessionId;
                    option.multi = true;
                    // selectedAccounts is non-empty only after requestMembers has returned or a
                    // pick was made, so before that the picker opens with nothing preselected.
                    if (selectedAccounts != null && selectedAccounts.size() > 0) {
                        option.alreadySelectedAccounts = memberAccounts;
                    }
                }
                NimUIKit.startContactSelector(this, option, REQUEST_CONTACT_SELECT);
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.right_bt:
                validateAndSubmit();
                break;
            case R.id.add_item:
                VoteItemBean voteItemBean = new VoteItemBean();
                // The hint number follows the list size, e.g. with three choices the new row's
                // hint ends in 4.
                voteItemBean.hintStr = "选项" + (choices.size() + 1);
                choices.add(voteItemBean);
                voteAdapter.setNewData(choices);
                break;
            case R.id.lay_set_time:
                showTimePicker();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views must be bound before initView touches them, and the intent data must be read
        // before initView branches on isP2P.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote);
        unbinder = ButterKnife.bind(this);
        getIntentData();
        initView();
    }

    /**
     * Checks run in order (title, end time, first two choice contents, team voters) and the first
     * failure shows a toast and stops without sending.
     */
    private void validateAndSubmit() {
        String title = editTitle.getText().toString();
        if (StringUtil.isEmpty(title)) {
            UiUtil.toast("请先填写投票标题");
            return;

        }

        if (endTime <= 0) {
            UiUtil.toast("请先选择投票时间");
            return;
        }

        // Only the first two choices must have content; any extra rows are submitted as they are.
        if (voteAdapter != null && voteAdapter.getData().size() >= 2) {
            List<VoteItemBean> data = voteAdapter.getData();
            if (StringUtil.isEmpty(data.get(0).content) || StringUtil.isEmpty(data.get(1).content)) {
                UiUtil.toast("请输入投票默认选项内容");
                return;
            }
        }

        // A one-to-one vote may be sent with no picked voters; only team votes need at least one.
        if (!isP2P) {
            if (selectedAccounts.size() == 0) {
                UiUtil.toast("请先选择投票人");
                return;
            }
        }
        sendVote(title);
    }

    public static Intent createIntent(Context context, String sessionId, boolean isP2P) {
        Intent intent = new Intent(context, IMVoteActivity.class);
        intent.putExtra("sessionId", sessionId);
        intent.putExtra("isP2P", isP2P);
        return intent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * The request runs on RequestManager's thread pool and its callbacks on the main thread, so
     * the views can be touched in onSuccess and onFail.
     */
    public void sendVote(String title) {
        showLoading(true);
        Map<String, Object> map = new HashMap<>();
        map.put("anonymous", hideName.isChecked());
        map.put("publishResult", showResult.isChecked());
        map.put("endTime", endTime);
        map.put("title", title);
        map.put("describes", editDescribes.getText().toString());
        // The voter list is left out of the map when empty, as in a one-to-one vote where no
        // contacts were picked.
        if (selectedAccounts != null && selectedAccounts.size() > 0) {
            map.put("yunxinIdArr", selectedAccounts);
        }

        if (isP2P) {
            map.put("sendUserId", sessionId);
        }

        map.put("choiceArr", choices);

        RequestManager.getInstance().createRequestService(IntegralApi.class)
                .initVote(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.ApiAction.LOGIN_SEND_SMS_CODE.value) {
                    @Override
                    public void onSuccess(String url) {
                        hideLoading();
                        // With a null URL the loading state is cleared but the screen stays open
                        // and no result is set.
                        if (url == null) {
                            return;
                        }

                        VoteMessage voteMessage = new VoteMessage();
                        voteMessage.setContent(title);
                        voteMessage.setTitle(UserInfoManager.getRealname() + "发起投票");
                        voteMessage.setUrl(url);
                        // The message's create time is the formatted end-time text shown in
                        // setTime, not the current time.
                        voteMessage.setCreateTime(setTime.getText());
                        // The launching intent is reused as the result data, so the caller gets
                        // back its own extras plus vote_dto.
                        Intent intent = getIntent();
                        intent.putExtra("vote_dto", voteMessage);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        super.onFail(errorCode, errorMessage);
                        hideLoading();
                    }
                });
    }


    /**
     * Only a successful contact pick with a non-empty RESULT_DATA list changes state; a cancelled
     * or empty pick keeps the previous voters.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CONTACT_SELECT) {
            ArrayList<String> selected = data.getStringArrayListExtra("RESULT_DATA");
            if (selected == null || selected.isEmpty()) {
                return;
            }
            // One-to-one picks are added to any earlier ones and the label counts the picked
            // contacts plus 2, e.g. picking 3 shows 5人, matching the 2人 set in initView.
            if (isP2P) {
                selectedAccounts.addAll(selected);
                layUser.setText((selected.size() + 2) + "人");
            } else {
                // Team picks replace the whole voter set, so the label equals the new selection
                // size.
                selectedAccounts.clear();
                selectedAccounts.addAll(selected);
                layUser.setText((selectedAccounts.size()) + "人");
            }
        }
    }

    /**
     * The member list arrives asynchronously; on failure or an empty result both lists stay empty
     * and the label is not set.
     */
    private void requestMembers() {
        /**
         * 获取群成员列表
         */
        NimUIKit.getTeamProvider().fetchTeamMemberList(sessionId, new SimpleCallback<List<TeamMember>>() {
            @Override
            public void onResult(boolean success, List<TeamMember> result, int code) {
                if (success && result != null && !result.isEmpty()) {
                    for (int j = 0; j < result.size(); j++) {
                        memberAccounts.add(result.get(j).getAccount());
                        selectedAccounts.add(result.get(j).getAccount());
                    }
                    // The callback can come after onDestroy's unbind has nulled the view, hence
                    // the null check.
                    if (layUser != null) {
                        layUser.setText(selectedAccounts.size() + "人");
                    }
                }
            }
        });
    }

    /**
     * A new picker is built on each tap, starting at the current time.
     */
    private void showTimePicker() {
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        // The three-field set leaves the hour and minute from getInstance unchanged, so the
        // earliest selectable moment is now rather than midnight.
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));

        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so month argument 1 here is the second month of the
        // year.
        endDate.set(2030, 1, 1);
        timePicker = new TimePickerBuilder(IMVoteActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (date != null) {
                    // Only a non-null date updates both endTime and the label text shown in
                    // setTime.
                    endTime = date.getTime();
                    String s = DateUtil.formatYmd_hm(date);
                    setTime.setText(StringUtil.getString(s));

                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(20)
                .setTitleText("")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .setLabel("年", "月", "日", "时", "分", "秒")

                .isDialog(false)

                .build();
        timePicker.show();
    }
}
