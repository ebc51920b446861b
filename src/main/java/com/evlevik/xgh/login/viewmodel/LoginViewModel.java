/*
 * ViewModel exposing a Boolean loginResult LiveData; submitPhoneNumber wraps the given phone
 * number in a one-entry map under the key "phoneNumber".
 */
package com.evlevik.xgh.login.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.Map;

public class LoginViewModel extends ViewModel {

    public MutableLiveData<Boolean> loginResult = new MutableLiveData<>();

    public void submitPhoneNumber(String phoneNumber) {
        Map<String, String> map = new HashMap<>();
        map.put("phoneNumber", phoneNumber);
    }
}
