/*
 * Builds the contacts page as one ListView driven by ContactDataAdapter. initView registers a view
 * holder class per item type along with the click handlers. reload, called on every onResume,
 * rebuilds the full item list: the customization's function items first, then one FriendItem per
 * user from UserDataProvider. Tapping a FriendItem opens a one-to-one chat with that account, any
 * other item goes back to the customization, and the search row opens IMSearchActivity. The
 * customization is optional, but it must be set before the view is created for its holder to be
 * registered.
 */
package com.evlevik.xgh.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.util.ImageLoadUtil;
import com.evlevik.xgh.home.search.IMSearchActivity;
import com.dalvetro.base.BaseFragment;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactsCustomization;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.provider.UserDataProvider;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录页：上面是功能项（由 ContactsCustomization 提供），下面是好友列表，点好友进入单聊。
 */
public class ContactsFragment extends BaseFragment {

    /**
     * Keys passed to addViewHolder; FriendItem returns ITEM_TYPE_FRIEND from getItemType, which
     * pairs it with FriendHolder.
     */
    public static final int ITEM_TYPE_FUNC = 0;
    public static final int ITEM_TYPE_FRIEND = 1;

    public View loadingFrame;
    public View rl_search;
    public ListView listView;

    public ContactDataAdapter adapter;
    public ContactsCustomization customization;
    public Unbinder unbinder;

    /**
     * Call before onCreateView: initView reads the customization once to register the function
     * item holder, while reload and the click handler read it each time.
     */
    public void setContactsCustomization(ContactsCustomization customization) {
        this.customization = customization;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_contacts, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt on every return to the page, so friend changes made elsewhere show
        // without a manual refresh.
        reload();
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView() {
        adapter = new ContactDataAdapter(getActivity());
        // Without a customization no function holder is registered, and reload adds no function
        // items either.
        if (customization != null) {
            adapter.addViewHolder(ITEM_TYPE_FUNC, customization.onGetFuncViewHolderClass());
        }
        adapter.addViewHolder(ITEM_TYPE_FRIEND, FriendHolder.class);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AbsContactItem item = adapter.getItem(position);
                if (item instanceof FriendItem) {
                    NimUIKit.startP2PSession(getActivity(), ((FriendItem) item).user.getAccount());
                } else if (customization != null) {
                    customization.onFuncItemClick(item);
                }
            }
        });
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(IMSearchActivity.newIntent(getActivity()));
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    /**
     * 功能项在前，好友在后。
     */
    public void reload() {
        // Guards against a call made before initView has created the adapter.
        if (adapter == null) {
            return;
        }
        loadingFrame.setVisibility(View.VISIBLE);
        List<AbsContactItem> items = new ArrayList<>();
        // A null function item list is treated as empty.
        if (customization != null && customization.onGetFuncItems() != null) {
            items.addAll(customization.onGetFuncItems());
        }
        for (UserInfo user : UserDataProvider.query(null)) {
            items.add(new FriendItem(user));
        }
        adapter.setItems(items);
        loadingFrame.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public static class FriendItem extends AbsContactItem {
        public final UserInfo user;

        public FriendItem(UserInfo user) {
            this.user = user;
        }

        @Override
        public int getItemType() {
            return ITEM_TYPE_FRIEND;
        }

        @Override
        public String belongsGroup() {
            return null;
        }
    }

    public static class FriendHolder extends AbsContactViewHolder<FriendItem> {
        public ImageView headImage;
        public TextView nameText;

        @Override
        public View inflate(LayoutInflater inflater) {
            // Inflated with no parent view; the two child views are kept in fields for refresh.
            View root = inflater.inflate(R.layout.item_contact_friend, null);
            headImage = root.findViewById(R.id.img_head);
            nameText = root.findViewById(R.id.tv_name);
            return root;
        }

        @Override
        public void refresh(ContactDataAdapter adapter, int position, FriendItem item) {
            // Falls back to the account when the name is null; an empty name is shown as it is.
            nameText.setText(item.user.getName() == null ? item.user.getAccount() : item.user.getName());
            ImageLoadUtil.displayHeadImage(item.user.getAvatar(), headImage);
        }
    }
}
