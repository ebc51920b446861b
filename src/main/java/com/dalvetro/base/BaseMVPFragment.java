/*
 * Gives a fragment a presenter whose lifetime matches the fragment's create and destroy callbacks,
 * so subclasses only implement createPresenter and use the presenter field between those two
 * calls.
 */
package com.dalvetro.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.mvp.BasePresenter;
import app.mvp.BaseView;

/**
 * Fragment with a presenter: createPresenter is called in onCreate and the presenter is attached to
 * this fragment as its view, then detached in onDestroy.
 */
public abstract class BaseMVPFragment<P extends BasePresenter> extends BaseFragment implements BaseView {

    /**
     * Null before onCreate and after onDestroy.
     */
    public P presenter;

    public abstract P createPresenter();

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createPresenter may return null; the fragment then runs without a presenter, and the
        // null checks here and in onDestroy skip both attach and detach.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.onDestroy();
    }
}
