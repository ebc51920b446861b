/*
 * Shows the current blacklist from the NIM FriendService in a RecyclerView and rereads it after
 * every change. Removing goes through removeFromBlackList, whose callback shows the result in a
 * toast and reloads the list. Adding starts the NimUIKit contact selector with
 * REQUEST_ADD_BLACK_LIST; onActivityResult then adds each returned account and reloads. The
 * ButterKnife binding made in onCreate is released in onDestroy.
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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.util.ImageLoadUtil;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.item.ContactIdFilter;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

/**
 * 黑名单：列出被拉黑的账号，每项可移出黑名单；右上按钮从好友中选人加入黑名单。
 */
public class BlackListActivity extends BaseActivity {

    /**
     * Request code that ties the selector's result to onActivityResult.
     */
    public static final int REQUEST_ADD_BLACK_LIST = 1;

    public RecyclerView recyclerView;
    public TextView emptyTV;
    public Unbinder unbinder;
    public BlackListAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, BlackListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);
        // Binding comes before initView, which uses recyclerView and emptyTV.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView() {
        adapter = new BlackListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Only taps on R.id.btn_remove act; convert registers that child for clicks.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener<String>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<String, ? extends BaseViewHolder> a, View view, int position) {
                String account = adapter.getItem(position);
                if (account != null && view.getId() == R.id.btn_remove) {
                    removeFromBlackList(account);
                }
            }
        });
        loadData();
    }

    @Override
    public void initPresenter() {

    }

    public void loadData() {
        // The list is read synchronously from the service on each call, and the empty text shows
        // when it has no entries.
        List<String> accounts = NIMClient.getService(FriendService.class).getBlackList();
        adapter.setNewData(accounts);
        emptyTV.setVisibility(accounts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void removeFromBlackList(final String account) {
        NIMClient.getService(FriendService.class).removeFromBlackList(account).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                // Code 200 counts as success, and any other code is shown in the toast; the list
                // is reloaded either way.
                if (code == 200) {
                    ToastHelper.showToast(BlackListActivity.this, "已移出黑名单");
                } else {
                    ToastHelper.showToast(BlackListActivity.this, "移出黑名单失败:" + code);
                }
                loadData();
            }
        });
    }

    /**
     * Handles the back button and right_bt; other ids do nothing.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.right_bt) {
            // 从好友中选人加入黑名单，已在黑名单里的不再列出
            ContactSelectActivity.Option option = new ContactSelectActivity.Option();
            option.title = "选择加入黑名单的好友";
            option.itemFilter = new ContactIdFilter(NIMClient.getService(FriendService.class).getBlackList(), true);
            NimUIKit.startContactSelector(this, option, REQUEST_ADD_BLACK_LIST);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled result or a missing intent leave the list untouched.
        if (requestCode == REQUEST_ADD_BLACK_LIST && resultCode == RESULT_OK && data != null) {
            List<String> accounts = data.getStringArrayListExtra(ContactSelectActivity.RESULT_DATA);
            if (accounts != null) {
                for (String account : accounts) {
                    // Each account is added in its own call before loadData rereads the list.
                    NIMClient.getService(FriendService.class).addToBlackList(account);
                }
            }
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public static class BlackListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public BlackListAdapter() {
            super(R.layout.item_black_list);
        }

        @Override
        public void convert(BaseViewHolder helper, String account) {
            // Avatar and name come from locally known user info; when none is known, a null avatar
            // is passed to ImageLoadUtil.
            NimUserInfo info = NIMClient.getService(UserService.class).getUserInfo(account);
            ImageView head = helper.getView(R.id.img_head);
            ImageLoadUtil.displayHeadImage(info == null ? null : info.getAvatar(), head);
            helper.setText(R.id.tv_name, UserInfoHelper.getUserDisplayName(account));
            // Registers the remove button so its taps reach the OnItemChildClickListener set in
            // initView.
            helper.addOnClickListener(R.id.btn_remove);
        }
    }
}
