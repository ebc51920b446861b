/*
 * One page of a vote's participant list, shown as a five-column grid. The host supplies a vote id
 * and a state, and the fragment asks the backend for the users who have voted (state 1) or have
 * not (state 0). onCreateView reads the arguments, builds the views and sends the request in that
 * order, so every new view sends a fresh request. The reply arrives on the main thread: a
 * non-empty list fills the adapter, while an empty list or a failure shows the shared empty
 * layout. Either way, the host activity's loading dialog is closed.
 */
package com.evlevik.xgh.chat.vote.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.api.IntegralApi;

import com.evlevik.xgh.R;
import com.evlevik.xgh.chat.vote.adapter.VoteSelectMemberAdapter;
import com.evlevik.xgh.common.bean.VoteMemberItemBean;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.base.BaseFragment;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 投票参与人的一页：voteState 为 1 列出已投票的人，为 0 列出未投票的人。
 */
public class VoteMemberFragment extends BaseFragment {

    public static final String ARG_VOTE_STATE = "vote_state";
    public static final String ARG_VOTE_ID = "vote_id";

    public int voteState;
    public String voteId;
    public RecyclerView recyclerView;
    public VoteSelectMemberAdapter adapter;

    /**
     * Use this factory rather than the constructor; the fields are only filled from the arguments
     * bundle it sets.
     */
    public static VoteMemberFragment newInstance(int voteState, String voteId) {
        VoteMemberFragment fragment = new VoteMemberFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_VOTE_STATE, voteState);
        args.putString(ARG_VOTE_ID, voteId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_vote_member, container, false);
        // loadMembers reads voteId and voteState and uses the adapter, so arguments and views must
        // be set up first.
        getIntentData();
        initView();
        loadMembers();
        return rootView;
    }

    @Override
    public void getIntentData() {
        Bundle args = getArguments();
        if (args != null) {
            // Missing keys give 0 and null, and the request sends them as they are.
            voteState = args.getInt(ARG_VOTE_STATE);
            voteId = args.getString(ARG_VOTE_ID);
        }
    }

    @Override
    public void initView() {
        recyclerView = rootView.findViewById(R.id.rv_vote_member);
        // Five members per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        adapter = new VoteSelectMemberAdapter();
        recyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(recyclerView);
    }

    @Override
    public void initPresenter() {

    }

    public void loadMembers() {
        Map<String, Object> params = new HashMap<>();
        // The vote id goes out as topicId, and the 1/0 state as isVote.
        params.put("topicId", voteId);
        params.put("isVote", voteState);
        // The request runs on RequestManager's shared request pool and the observer on the main
        // thread, so the callbacks can update the adapter directly.
        RequestManager.getInstance().createRequestService(IntegralApi.class)
                .fetchVoteUserList(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<VoteMemberItemBean>>() {
                    @Override
                    public void onSuccess(List<VoteMemberItemBean> response) {
                        // If the fragment was detached while the request was in flight, it returns
                        // before touching views, and the loading dialog is not closed from here.
                        if (!isAdded()) return;
                        hideHostLoading();
                        if (response != null && !response.isEmpty()) {
                            adapter.setNewData(response);
                        } else {
                            adapter.setEmptyView(R.layout.layout_empty, recyclerView);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // The base handling runs before the isAdded check, so it still happens
                        // after detach.
                        super.onFail(code, msg);
                        if (!isAdded()) return;
                        hideHostLoading();
                        adapter.setEmptyView(R.layout.layout_empty, recyclerView);
                    }
                });
    }

    /** 参与人页在加载前打开了等待框，任一页加载完就关掉 */
    public void hideHostLoading() {
        // A host that is not a BaseActivity, or a null activity after detach, is skipped.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }
}
