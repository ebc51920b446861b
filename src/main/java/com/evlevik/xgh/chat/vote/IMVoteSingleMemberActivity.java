/*
 * Lists the members tied to one vote choice in a five-column grid. onCreate binds the
 * RecyclerView, reads the id from the "vote_id" extra and calls initView, which sets up
 * VoteSelectMemberAdapter and starts loadMembers. loadMembers fetches the member list off the main
 * thread through IntegralApi. Back on the main thread, it either fills the adapter or shows an
 * empty layout. The loading indicator is hidden on both paths, unless the activity is already
 * finishing.
 */
package com.evlevik.xgh.chat.vote;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.network.api.IntegralApi;
import app.toolbar.ToolbarHelper;

import com.evlevik.xgh.R;
import com.evlevik.xgh.chat.vote.adapter.VoteSelectMemberAdapter;
import com.evlevik.xgh.common.bean.VoteMemberItemBean;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMVoteSingleMemberActivity extends BaseActivity {
    /**
     * Set in onCreate and released in onDestroy, which unbinds only when binding happened.
     */
    public Unbinder unbinder;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public VoteSelectMemberAdapter adapter;

    public List<String> titles = new ArrayList<>();
    public final List<Fragment> fragments = new ArrayList<>();

    /**
     * Read from the intent, then sent to the server as "choiceId" in loadMembers.
     */
    public String voteId;

    @Override
    public void getIntentData() {
        if (getIntent() == null)  return;
        // A missing extra leaves voteId null, and that null is put into the request params as is.
        voteId = getIntent().getStringExtra("vote_id");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_list_nofresh_15pading);
        unbinder = ButterKnife.bind(this);

        getIntentData();
        initView();
    }

    public static Intent createIntent(Context context, String voteId){
        Intent intent = new Intent(context, IMVoteSingleMemberActivity.class);
        intent.putExtra("vote_id", voteId);
        return intent;
    }

    @Override
    public void initView() {
        ToolbarHelper.createToolbarWithTitle(this, "参与人");

        // Five avatars per row.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new VoteSelectMemberAdapter();
        recyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(recyclerView);

        loadMembers();
    }

    /**
     * Lets the anonymous observer reach the adapter through the outer activity instance.
     */
    public static VoteSelectMemberAdapter getAdapter(IMVoteSingleMemberActivity context){
        return context.adapter;
    }

    public void loadMembers(){
        // Hidden again in onSuccess or onFail once a response arrives, unless the activity is
        // finishing by then.
        showLoading(true);
        Map<String, Object> params = new HashMap<>();
        params.put("choiceId", voteId);

        // The request runs on RequestManager's thread pool. Results come back on the main thread
        // so the callbacks can touch views.
        RequestManager.getInstance().createRequestService(IntegralApi.class)
                .fetchVoteChoiceUserList(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<VoteMemberItemBean>>(this) {
                    @Override
                    public void onSuccess(List<VoteMemberItemBean> response) {
                        // The response may arrive after the user has left. Returning here leaves a
                        // finishing activity's views untouched.
                        if (IMVoteSingleMemberActivity.this.isFinishing()) return;
                        IMVoteSingleMemberActivity.this.hideLoading();
                        // Only a null body shows the empty layout. An empty list goes to
                        // setNewData like any other list.
                        if (response != null) {
                            getAdapter(IMVoteSingleMemberActivity.this).setNewData(response);
                        } else {
                            getAdapter(IMVoteSingleMemberActivity.this)
                                    .setEmptyView(R.layout.layout_empty, recyclerView);
                            getAdapter(IMVoteSingleMemberActivity.this).setHeaderAndEmpty(true);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // The base observer's failure handling runs first, even when the activity
                        // is finishing.
                        super.onFail(code, msg);
                        if (IMVoteSingleMemberActivity.this.isFinishing()) return;
                        IMVoteSingleMemberActivity.this.hideLoading();
                        // On failure the list shows the same empty layout as a null response.
                        getAdapter(IMVoteSingleMemberActivity.this)
                                .setEmptyView(R.layout.layout_empty, recyclerView);
                        getAdapter(IMVoteSingleMemberActivity.this).setHeaderAndEmpty(true);
                    }
                });
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();
    }


}
