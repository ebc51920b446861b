/*
 * Binds IMVoteDetailsActivity's annotated fields and click handler; ButterKnife.bind looks up a
 * class in this form for that activity. The constructor resolves each view by id from the source
 * view and fails with the quoted field name if one is missing. It routes taps on the vote, menu
 * and back buttons through debouncing listeners to target.onClick. The three clickable views are
 * also kept here so unbind can detach their listeners after clearing the target's fields.
 */
package com.evlevik.xgh.chat.vote;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class IMVoteDetailsActivity_ViewBinding implements Unbinder {
    public IMVoteDetailsActivity target;
    public View btnVoteView;
    public View rightBtView;
    public View backBtnView;

    @UiThread
    public IMVoteDetailsActivity_ViewBinding(IMVoteDetailsActivity target) {
        // Uses the window's decor view as the root in which all ids are searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IMVoteDetailsActivity_ViewBinding(final IMVoteDetailsActivity target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.voteStates = Utils.findRequiredViewAsType(source, R.id.vote_states, "field 'voteStates'", TextView.class);
        target.tvDescribes = Utils.findRequiredViewAsType(source, R.id.tv_describes, "field 'tvDescribes'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.vote_time, "field 'tvTime'", TextView.class);
        target.rvEditRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview, "field 'rvEditRecyclerview'", RecyclerView.class);
        View view;
        // btn_vote backs both a field and the click method, so it is found once, cast for the
        // field and then given the listener.
        view = Utils.findRequiredView(source, R.id.btn_vote, "field 'btnVote' and method 'onClick'");
        target.btnVote = Utils.castView(view, R.id.btn_vote, "field 'btnVote'", Button.class);
        btnVoteView = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not call
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_bt, "field 'rightBt' and method 'onClick'");
        target.rightBt = view;
        rightBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.certTips = Utils.findRequiredViewAsType(source, R.id.cert_tips, "field 'certTips'", TextView.class);
        target.title_view = Utils.findRequiredView(source, R.id.title_view, "field 'title_view'");
        // btn_back has no field in the activity; it is kept only in backBtnView so unbind can
        // clear its listener.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IMVoteDetailsActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.voteStates = null;
        target.tvDescribes = null;
        target.tvTime = null;
        target.rvEditRecyclerview = null;
        target.btnVote = null;
        target.rightBt = null;
        target.certTips = null;
        target.title_view = null;

        btnVoteView.setOnClickListener(null);
        btnVoteView = null;
        rightBtView.setOnClickListener(null);
        rightBtView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
