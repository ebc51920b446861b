/*
 * Reduces AppBarLayout offset updates to three states and calls onStateChanged only when the state
 * changes. The last state is kept in the public state field. An offset of 0 means expanded, an
 * absolute offset at or beyond the total scroll range means collapsed, and anything in between is
 * IDLE.
 */
package app.util2;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 带有状态监听的AppBarLayout
 */
public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {//展开
        EXPANDED,
        COLLAPSED,//合并
        IDLE//闲置
    }

    public State state = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (offset == 0) {
            if (state != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED, offset);
            }
            state = State.EXPANDED;
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            if (state != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED, offset);
            }
            state = State.COLLAPSED;
        } else {
            if (state != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE, offset);
            }
            state = State.IDLE;
        }
    }

    /**
     * 状态发生改变时回调
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, int offset);
}
