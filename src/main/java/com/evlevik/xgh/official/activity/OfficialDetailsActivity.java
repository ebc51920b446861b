/*
 * Deprecated screen showing a header above a list. The header holds a logo, a name, a description
 * and chat and follow buttons, and the list is filled with five empty placeholder strings.
 * onCreate binds the views before initView, because initView uses the injected recyclerView.
 * initView inflates the header before initHeaderViews looks up its children. The chat button asks
 * for the contacts permission and opens contacts once it is granted. onDestroy releases the
 * bindings.
 */
package com.evlevik.xgh.official.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.dialog.ContactsHelper;
import app.toolbar.ToolbarHelper;

import com.evlevik.xgh.R;
import com.evlevik.xgh.official.adapter.OfficialDetailsAdapter;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.permissions.PermissionRequestBuild;
import com.dalvetro.widget.image.CircleImageView;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class OfficialDetailsActivity extends BaseActivity {

    public Unbinder unbinder;
    @BindView(R.id.news_rv)
    public RecyclerView recyclerView;
    public OfficialDetailsAdapter adapter;
    public View headerView;

    public CircleImageView unionLogo;
    public TextView unionName;
    public TextView unionContent;
    public TextView btnChat;
    public TextView btnFollow;

    @Override
    public void getIntentData() {

    }

    /**
     * Requires headerView to be inflated already. Only the chat button gets a listener, and the
     * other header views are only looked up.
     */
    private void initHeaderViews() {
        unionLogo = headerView.findViewById(R.id.union_logo);
        unionName = headerView.findViewById(R.id.union_name);
        unionContent = headerView.findViewById(R.id.union_content);
        btnChat = headerView.findViewById(R.id.btn_chat);
        btnFollow = headerView.findViewById(R.id.btn_follow);
        btnChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionRequestBuild.createPermissionRequestDialog(OfficialDetailsActivity.this,
                        "需要获取通讯录权限", permissions -> {
                            if(!isFinishing()) {
                                ContactsHelper.openContacts(OfficialDetailsActivity.this);
                            }
                        }, new String[]{Manifest.permission.READ_CONTACTS});
            }
        });
    }

    @Override
    public void initView() {
        ToolbarHelper.createToolbarWithTitle(this, "服务号");


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Inflated with no parent, because the adapter attaches it as a header view.
        headerView = LayoutInflater.from(this).inflate(R.layout.official_details_head_view, null);
        initHeaderViews();

        adapter = new OfficialDetailsAdapter();

        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
        List<String> data = new ArrayList<>();
        // Five empty strings give the adapter five rows with no content.
        for (int i = 0; i < 5; i++) {
            data.add("");
        }
        adapter.setNewData(data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_official_details);
        unbinder = ButterKnife.bind(this);
        initView();
        initPresenter();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(unbinder != null){
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
