/*
 * Serializable holder of session data: token, real name, phone, membership and WeChat flags, union
 * name, user type, location and a version string. It has plain getters and setters and no logic.
 * The boolean fields are named isVip and isBindWeChat, but their accessors are isVip/setVip and
 * isBindWeChat/setBindWeChat. A mapper that reads fields therefore sees properties named "isVip"
 * and "isBindWeChat", while one that reads accessors sees "vip" and "bindWeChat".
 */
package com.evlevik.xgh.login.bean;

import java.io.Serializable;

public class H5DataBean implements Serializable {

    public String token;//tokenCode
    public String realname;//真实姓名
    public String phone;
    public boolean isVip;//是否是会员
    public String unionName;//工会名称
    public boolean isBindWeChat;
    /**
     * Held as a String here, unlike the int userType in UserBean, so values need converting
     * between the two beans.
     */
    public String userType;
    public String location;
    /**
     * The version is kept as text, so any comparison of versions must parse it first.
     */
    public String versionCode;//check版本

    public String getLocation() {
        return location;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealname() {
        return realname;
    }

    public String getToken() {
        return token;
    }

    public String getUnionName() {
        return unionName;
    }

    public String getUserType() {
        return userType;
    }

    public boolean isBindWeChat() {
        return isBindWeChat;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setBindWeChat(boolean bindWeChat) {
        isBindWeChat = bindWeChat;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUnionName(String unionName) {
        this.unionName = unionName;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
