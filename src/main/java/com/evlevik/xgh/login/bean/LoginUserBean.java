/*
 * Serializable login result that carries two token strings and the nested UserBean profile, with
 * plain accessors.
 */
package com.evlevik.xgh.login.bean;

import java.io.Serializable;

public class LoginUserBean implements Serializable {

    public String token;
    public String appToken;
    /**
     * UserBean also implements Serializable, so the whole object graph can be serialized together.
     */
    public UserBean userInfo;

    public String getAppToken() {
        return appToken;
    }

    public String getToken() {
        return token;
    }

    public UserBean getUserInfo() {
        return userInfo;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserInfo(UserBean userInfo) {
        this.userInfo = userInfo;
    }
}
