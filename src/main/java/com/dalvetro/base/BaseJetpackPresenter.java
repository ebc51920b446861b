/*
 * Ties a presenter to an Android lifecycle: the constructor keeps the owner and registers the
 * presenter with the owner's Lifecycle, and the ON_DESTROY annotation makes that Lifecycle call
 * onCleared, which subclasses override to release what they hold.
 */
package com.dalvetro.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Presenter bound to a LifecycleOwner: it observes the owner's lifecycle from construction on and
 * gets onCleared when the owner is destroyed.
 */
public abstract class BaseJetpackPresenter implements LifecycleObserver {

    public LifecycleOwner lifecycleOwner;

    public BaseJetpackPresenter(@NonNull LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    /**
     * Called when the owner is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onCleared() {
    }
}
