// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), which no registry serves; it works on
// the in-memory NIM SDK stand-in under stubs/src/com/netease/nimlib.
package com.netease.nim.uikit.business.contact.selector.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.contact.core.item.ContactIdFilter;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks friends, members of a team, or teams; OK returns the picked ids under RESULT_DATA.
 * Ids the disable filter filters are listed but can't be picked; those the item filter filters
 * are not listed.
 */
public class ContactSelectActivity extends AppCompatActivity {
    public static final String EXTRA_DATA = "EXTRA_DATA";
    public static final String RESULT_DATA = "RESULT_DATA";

    public enum ContactSelectType {
        BUDDY, TEAM_MEMBER, TEAM
    }

    public static class Option implements Serializable {
        public ContactSelectType type = ContactSelectType.BUDDY;
        /** The team whose members are listed (TEAM_MEMBER). */
        public String teamId;
        public String title = "联系人选择器";
        public boolean multi = true;
        public int maxSelectNum = 2000;
        public ContactIdFilter itemFilter;
        public ContactIdFilter itemDisableFilter;
        public ArrayList<String> alreadySelectedAccounts;
    }

    private Option option;
    private final List<String> ids = new ArrayList<>();

    public static void startActivityForResult(Context context, Option option, int requestCode) {
        Intent intent = new Intent(context, ContactSelectActivity.class);
        intent.putExtra(EXTRA_DATA, option);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_stub_list_activity);
        option = (Option) getIntent().getSerializableExtra(EXTRA_DATA);
        ((TextView) findViewById(R.id.nim_stub_list_title)).setText(option.title);

        List<String> names = new ArrayList<>();
        for (String id : candidates()) {
            if (option.itemFilter == null || !option.itemFilter.filter(id)) {
                ids.add(id);
                names.add(option.type == ContactSelectType.TEAM ? teamName(id) : UserInfoHelper.getUserDisplayName(id));
            }
        }
        final ListView list = findViewById(R.id.nim_stub_list);
        list.setChoiceMode(option.multi ? AbsListView.CHOICE_MODE_MULTIPLE : AbsListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, names) {
            @Override
            public boolean isEnabled(int position) {
                return option.itemDisableFilter == null || !option.itemDisableFilter.filter(ids.get(position));
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                v.setEnabled(isEnabled(position));
                return v;
            }
        });
        if (option.alreadySelectedAccounts != null) {
            for (int i = 0; i < ids.size(); i++) {
                list.setItemChecked(i, option.alreadySelectedAccounts.contains(ids.get(i)));
            }
        }
        findViewById(R.id.nim_stub_list_ok).setOnClickListener(v -> {
            ArrayList<String> picked = new ArrayList<>();
            SparseBooleanArray checked = list.getCheckedItemPositions();
            for (int i = 0; i < ids.size(); i++) {
                if (checked.get(i)) {
                    picked.add(ids.get(i));
                }
            }
            if (picked.size() > option.maxSelectNum) {
                ToastHelper.showToast(this, "最多选择" + option.maxSelectNum + "个");
                return;
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(RESULT_DATA, picked));
            finish();
        });
    }

    private List<String> candidates() {
        if (option.type == ContactSelectType.TEAM_MEMBER) {
            return NIMClient.getService(TeamService.class).memberAccounts(option.teamId);
        }
        if (option.type == ContactSelectType.TEAM) {
            List<String> teamIds = new ArrayList<>();
            for (Team team : NIMClient.getService(TeamService.class).queryTeamListBlock()) {
                teamIds.add(team.getId());
            }
            return teamIds;
        }
        return NIMClient.getService(FriendService.class).getFriendAccounts();
    }

    private static String teamName(String id) {
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(id);
        return team == null ? id : team.getName();
    }
}
