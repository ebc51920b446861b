/*
 * Lifecycle-bound presenter that takes a LifecycleOwner through its base class and exposes a
 * Boolean loginResult LiveData for screens to observe.
 */
package com.evlevik.xgh.login.presenter;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.dalvetro.base.BaseJetpackPresenter;

public class LoginPresenter extends BaseJetpackPresenter {

    public MutableLiveData<Boolean> loginResult = new MutableLiveData<>();

    public LoginPresenter(@NonNull LifecycleOwner owner) {
        super(owner);
    }

    public void login(String phoneNumber) {
    }
}
