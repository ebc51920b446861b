// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), which no registry serves; it works on
// the in-memory NIM SDK stand-in under stubs/src/com/netease/nimlib.
package com.netease.nim.uikit.business.session.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat: the session's messages (oldest first), the customization's action buttons, and an input
 * box whose send button sends a text message. Arguments: "account", "type" (SessionTypeEnum),
 * "customization".
 */
public class MessageFragment extends Fragment {
    private static final int LOAD_LIMIT = 100;

    private int containerId;
    protected String sessionId;
    protected SessionTypeEnum sessionType;
    protected SessionCustomization customization;
    protected MsgAdapter adapter;
    protected RecyclerView messageList;
    protected EditText input;
    private final List<BaseAction> actions = new ArrayList<>();

    private final Observer<List<IMMessage>> receiveObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            for (IMMessage m : messages) {
                if (isMine(m)) {
                    show(m);
                }
            }
        }
    };

    private final Observer<IMMessage> statusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            if (isMine(message)) {
                show(message);
            }
        }
    };

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public int getContainerId() {
        return containerId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nim_stub_message_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        sessionId = args.getString("account");
        sessionType = (SessionTypeEnum) args.getSerializable("type");
        customization = (SessionCustomization) args.getSerializable("customization");
        if (customization == null && sessionType == SessionTypeEnum.P2P) {
            customization = NimUIKit.getCommonP2PSessionCustomization();
        } else if (customization == null && sessionType == SessionTypeEnum.Team) {
            customization = NimUIKit.getCommonTeamSessionCustomization();
        }

        messageList = view.findViewById(R.id.nim_stub_message_list);
        messageList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MsgAdapter();
        messageList.setAdapter(adapter);

        input = view.findViewById(R.id.nim_stub_message_input);
        Button send = view.findViewById(R.id.nim_stub_message_send);
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (TextUtils.isEmpty(text.trim())) {
                return;
            }
            sendMessage(MessageBuilder.createTextMessage(sessionId, sessionType, text));
            input.setText("");
        });

        LinearLayout actionBar = view.findViewById(R.id.nim_stub_message_actions);
        if (customization != null && customization.actions != null) {
            actions.addAll(customization.actions);
        }
        for (int i = 0; i < actions.size(); i++) {
            final BaseAction action = actions.get(i);
            action.setContainer(this, i);
            Button button = new Button(getContext());
            button.setText(action.getTitleId());
            button.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
            button.setOnClickListener(v -> action.onClick());
            actionBar.addView(button);
        }

        registerObservers(true);
        loadMessages();
    }

    private void loadMessages() {
        IMMessage anchor = MessageBuilder.createEmptyMessage(sessionId, sessionType, 0);
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, LOAD_LIMIT, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (code == 200 && result != null && adapter != null) {
                            adapter.setNewData(new ArrayList<>(result));
                            scrollToBottom();
                        }
                    }
                });
    }

    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(receiveObserver, register);
        service.observeMsgStatus(statusObserver, register);
    }

    private boolean isMine(IMMessage message) {
        return sessionId != null && sessionId.equals(message.getSessionId()) && sessionType == message.getSessionType();
    }

    /** Adds the message to the list, or refreshes it when it is already there. */
    private void show(IMMessage message) {
        if (adapter == null) {
            return;
        }
        List<IMMessage> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isTheSame(message)) {
                data.set(i, message);
                adapter.notifyItemChanged(i);
                return;
            }
        }
        data.add(message);
        adapter.notifyItemInserted(data.size() - 1);
        scrollToBottom();
    }

    private void scrollToBottom() {
        if (adapter.getItemCount() > 0) {
            messageList.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /** Sends message in this chat and shows it. */
    public void sendMessage(IMMessage message) {
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        show(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionType);
    }

    @Override
    public void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        registerObservers(false);
        adapter = null;
    }

    /** Hands a result (OK only) to the action whose makeRequestCode made requestCode. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int index = ((requestCode >> 8) & 0xff) - 1;
        if (resultCode == Activity.RESULT_OK && index >= 0 && index < actions.size()) {
            actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
        }
    }
}
