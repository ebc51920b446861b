/*
 * Profile screen for one chat account: shows name, account and avatar, plus add-friend and chat
 * buttons that depend on whether the account is the logged-in user or already a friend. start()
 * derives the account from a UserBean's thirdId and passes the bean as well; other starters may
 * pass only the account. getIntentData must run before initView because initView reads both
 * fields. updateButtons runs once at setup and again after every add-friend reply.
 */
package com.evlevik.xgh.chat.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.toolbar.ToolbarHelper;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.util.ImageLoadUtil;
import com.evlevik.xgh.login.bean.UserBean;
import com.dalvetro.base.BaseActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * 聊天对象的资料页：头像、名称；非好友可加好友，好友可发消息。
 * 以聊天账号 "account" 打开（单聊标题栏），或以服务端用户打开（添加好友，账号取 thirdId）。
 */
public class UserProfileActivity extends BaseActivity {

    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_USER = "user";

    /**
     * The account every SDK call here uses; null when the starter passed neither an account nor a
     * user.
     */
    public String account;
    /**
     * Optional; when present, its non-empty realname and avatar take priority over the SDK user
     * info.
     */
    public UserBean user;
    public ImageView headImage;
    public TextView nameText;
    public TextView accountText;
    public Button addFriendButton;
    public Button chatButton;

    public static void start(Context context, UserBean user) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra(EXTRA_USER, user);
        // A null user puts a null account into the intent.
        intent.putExtra(EXTRA_ACCOUNT, user == null ? null : user.getThirdId());
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        getIntentData();
        initView();
    }

    @Override
    public void getIntentData() {
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        user = (UserBean) getIntent().getSerializableExtra(EXTRA_USER);
    }

    @Override
    public void initView() {
        ToolbarHelper.createToolbarWithTitle(this, "个人资料");
        headImage = findViewById(R.id.img_head);
        nameText = findViewById(R.id.tv_name);
        accountText = findViewById(R.id.tv_account);
        addFriendButton = findViewById(R.id.btn_add_friend);
        chatButton = findViewById(R.id.btn_chat);

        NimUserInfo info = NIMClient.getService(UserService.class).getUserInfo(account);
        // The name falls back in order: non-empty realname, then non-empty SDK name, then the raw
        // account. For example, a null user and an SDK name of "" give the account string itself.
        String name = user != null && !TextUtils.isEmpty(user.realname) ? user.realname
                : info != null && !TextUtils.isEmpty(info.getName()) ? info.getName() : account;
        // The avatar is the non-empty bean avatar, else the SDK avatar, else null when the SDK has
        // no info for the account.
        String avatar = user != null && !TextUtils.isEmpty(user.avatar) ? user.avatar
                : info == null ? null : info.getAvatar();
        nameText.setText(name);
        accountText.setText(account);
        ImageLoadUtil.displayHeadImage(avatar, headImage);
        updateButtons();

        addFriendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DIRECT_ADD with an empty message adds without a verification request; on failure
                // the toast appends the result code.
                NIMClient.getService(FriendService.class)
                        .addFriend(new AddFriendData(account, VerifyType.DIRECT_ADD, ""))
                        .setCallback(new RequestCallbackWrapper<Void>() {
                            @Override
                            public void onResult(int code, Void result, Throwable exception) {
                                ToastHelper.showToast(UserProfileActivity.this, code == 200 ? "添加好友成功" : "添加好友失败:" + code);
                                // Friendship is checked again, so a successful add hides this
                                // button and a failed one leaves it visible.
                                updateButtons();
                            }
                        });
            }
        });
        chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NimUIKit.startP2PSession(UserProfileActivity.this, account);
            }
        });
    }

    public void updateButtons() {
        // Viewing yourself hides both buttons, a friend hides only add-friend, and anyone else
        // sees both.
        boolean self = TextUtils.equals(account, NimUIKit.getAccount());
        boolean friend = NIMClient.getService(FriendService.class).isMyFriend(account);
        addFriendButton.setVisibility(self || friend ? View.GONE : View.VISIBLE);
        chatButton.setVisibility(self ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initPresenter() {

    }
}
