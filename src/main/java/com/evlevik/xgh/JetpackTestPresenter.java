/*
 * Presenter that passes its LifecycleOwner to the base class and exposes a string LiveData for
 * observers. onCleared is annotated to run on the owner's ON_DESTROY event.
 */
package com.evlevik.xgh;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.dalvetro.base.BaseJetpackPresenter;
import com.dalvetro.common.http.BaseHttpInterface;

public class JetpackTestPresenter extends BaseJetpackPresenter {


    /**
     * Lifecycle-bound observers of this value receive updates only while their owner is active.
     */
    public MutableLiveData<String> data = new MutableLiveData<>();

    public JetpackTestPresenter(@NonNull LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    };

    public void load(final BaseHttpInterface bhi){

    }
    public void load(){

    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onCleared() {
    }

    public enum HomeDataType{
        GET_HOME_TIME_LIMIT_DATAS("GET_HOME_TIME_LIMIT_DATAS");


        /**
         * Each constant's value equals its own name, e.g. GET_HOME_TIME_LIMIT_DATAS.value is
         * "GET_HOME_TIME_LIMIT_DATAS".
         */
        public final String value;

        HomeDataType(String value) {
            this.value = value;
        }
    }
}
