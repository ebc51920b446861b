/*
 * Lists every team the current account belongs to, each row showing the team icon and its name
 * with the member count, and opens the tapped team through ContactRouter. initView only builds the
 * list and tap handling. The data is queried from TeamService in onResume, so the list is rebuilt
 * each time the screen returns to the foreground, for example after joining or leaving a team on
 * another screen.
 */
package com.evlevik.xgh.chat.team.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lib.core.chat.router.ContactRouter;
import app.toolbar.ToolbarHelper;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.util.ImageLoadUtil;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

/**
 * 工会小组：当前账号所在的群，点一项进入该群。
 */
public class TeamListActivity extends BaseActivity {

    public static final String EXTRA_DATA_ITEM_TYPES = "EXTRA_DATA_ITEM_TYPES";

    public int itemType;
    public RecyclerView recyclerView;
    public TextView emptyText;
    public TeamAdapter adapter;

    public static void start(Context context, int teamItemTypes) {
        Intent intent = new Intent(context, TeamListActivity.class);
        intent.putExtra(EXTRA_DATA_ITEM_TYPES, teamItemTypes);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_list);
        getIntentData();
        initView();
    }

    @Override
    public void getIntentData() {
        // Defaults to 0 when the starter passed no such extra.
        itemType = getIntent().getIntExtra(EXTRA_DATA_ITEM_TYPES, 0);
    }

    @Override
    public void initView() {
        ToolbarHelper.createToolbarWithTitle(this, "工会小组");
        recyclerView = findViewById(R.id.rv_team);
        emptyText = findViewById(R.id.empty_tv);
        adapter = new TeamAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<Team>() {
            @Override
            public void onItemClick(BaseQuickAdapter<Team, ? extends BaseViewHolder> a, View view, int position) {
                // A null item for the tapped position is ignored.
                Team team = adapter.getItem(position);
                if (team != null) {
                    ContactRouter.openTeam(TeamListActivity.this, team.getId());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A blocking query on every resume; the adapter's data is replaced whole, not merged.
        List<Team> teams = NIMClient.getService(TeamService.class).queryTeamListBlock();
        adapter.setNewData(teams);
        emptyText.setVisibility(teams.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initPresenter() {

    }

    public static class TeamAdapter extends BaseQuickAdapter<Team, BaseViewHolder> {

        public TeamAdapter() {
            super(R.layout.item_team_list);
        }

        @Override
        public void convert(BaseViewHolder helper, Team item) {
            ImageView head = helper.getView(R.id.img_head);
            ImageLoadUtil.displayHeadImage(item.getIcon(), head);
            // For example, a team named Design with 12 members shows "Design(12)".
            helper.setText(R.id.tv_name, item.getName() + "(" + item.getMemberCount() + ")");
        }
    }
}
