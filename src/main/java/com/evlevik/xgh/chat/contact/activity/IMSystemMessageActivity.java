/*
 * Shows the current account's friend-request system messages in a list whose rows offer agree and
 * reject buttons. initView builds the list, sends row button taps to onProcess, loads the messages
 * once, then zeroes both the SDK's system-message unread count and the VerifyCountStore count.
 * onProcess sends the answer through FriendService. On a 200 result it records the new status in
 * the SDK's store and on the in-memory message, so the adapter redraws that row with a status
 * label instead of buttons.
 */
package com.evlevik.xgh.chat.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contacts.func.VerifyCountStore;
import app.toolbar.ToolbarHelper;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.util.ImageLoadUtil;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Collections;
import java.util.List;

/**
 * 验证提醒：好友申请列表，可同意或拒绝；进入后未读数清零。
 */
public class IMSystemMessageActivity extends BaseActivity {

    /**
     * Upper bound on how many friend-request messages one load asks for, always starting at offset
     * 0; no further page is ever requested.
     */
    public static final int LOAD_COUNT = 100;

    public RecyclerView recyclerView;
    public TextView emptyText;
    public SystemMessageAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, IMSystemMessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_system_message);
        // getIntentData is not called here because this screen reads no extras.
        initView();
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView() {
        ToolbarHelper.createToolbarWithTitle(this, "验证提醒");
        recyclerView = findViewById(R.id.rv_system_message);
        emptyText = findViewById(R.id.empty_tv);
        adapter = new SystemMessageAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener<SystemMessage>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<SystemMessage, ? extends BaseViewHolder> a, View view, int position) {
                // A null item ends the tap with no action.
                SystemMessage message = adapter.getItem(position);
                if (message == null) {
                    return;
                }
                // Only the two buttons registered in convert through addOnClickListener arrive
                // here; any other child id is ignored.
                if (view.getId() == R.id.btn_agree) {
                    onProcess(message, true);
                } else if (view.getId() == R.id.btn_reject) {
                    onProcess(message, false);
                }
            }
        });
        // Both unread counters are cleared on every entry to the screen, whether or not any
        // request is later answered.
        loadMessages();
        NIMClient.getService(SystemMessageService.class).resetSystemMessageUnreadCount();
        VerifyCountStore.getInstance().setCount(0);
    }

    @Override
    public void initPresenter() {

    }

    public void loadMessages() {
        List<SystemMessage> messages = NIMClient.getService(SystemMessageService.class)
                .querySystemMessageByTypeBlock(Collections.singletonList(SystemMessageType.AddFriend), 0, LOAD_COUNT);
        adapter.setNewData(messages);
        // An empty result shows the empty text over a list with no rows.
        emptyText.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * pass true accepts and false declines the request from the message's sender. The callback
     * runs later; on any code other than 200 the stored and in-memory status stay init, so the row
     * keeps its buttons.
     */
    public void onProcess(final SystemMessage message, final boolean pass) {
        NIMClient.getService(FriendService.class).ackAddFriendRequest(message.getFromAccount(), pass)
                .setCallback(new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        if (code == 200) {
                            SystemMessageStatus status = pass ? SystemMessageStatus.passed : SystemMessageStatus.declined;
                            NIMClient.getService(SystemMessageService.class).setSystemMessageStatus(message.getMessageId(), status);
                            // The adapter holds this same object (getItem returned it), so without
                            // this line the row would still read as pending until the next load.
                            message.setStatus(status);
                        }
                        // Runs on success and failure alike; after a failure the rows simply
                        // redraw unchanged.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    public static class SystemMessageAdapter extends BaseQuickAdapter<SystemMessage, BaseViewHolder> {

        public SystemMessageAdapter() {
            super(R.layout.item_im_system_message);
        }

        @Override
        public void convert(BaseViewHolder helper, SystemMessage item) {
            // A null user info gives a null avatar URL to displayHeadImage.
            NimUserInfo info = NIMClient.getService(UserService.class).getUserInfo(item.getFromAccount());
            ImageView head = helper.getView(R.id.img_head);
            ImageLoadUtil.displayHeadImage(info == null ? null : info.getAvatar(), head);
            helper.setText(R.id.tv_name, UserInfoHelper.getUserDisplayName(item.getFromAccount()));
            // A request without a note shows the default request text.
            helper.setText(R.id.tv_content, item.getContent() == null ? "申请加为好友" : item.getContent());
            // Only status init counts as pending. Pending rows show both buttons and hide the
            // status label; any other status hides the buttons and shows the label. passed and
            // declined get their own text, and every other status falls to the third text.
            boolean pending = item.getStatus() == SystemMessageStatus.init;
            helper.setGone(R.id.btn_agree, !pending);
            helper.setGone(R.id.btn_reject, !pending);
            helper.setGone(R.id.tv_status, pending);
            helper.setText(R.id.tv_status, item.getStatus() == SystemMessageStatus.passed ? "已同意"
                    : item.getStatus() == SystemMessageStatus.declined ? "已拒绝" : "已忽略");
            helper.addOnClickListener(R.id.btn_agree, R.id.btn_reject);
        }
    }
}
