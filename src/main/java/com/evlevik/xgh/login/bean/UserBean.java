/*
 * Serializable user profile. It holds ids and names, phone and avatar, union id, name, manager and
 * telephone, card numbers, a third-party token and id, and several flags. Most fields have a plain
 * getter and setter. checkPayPwd has none, so it is only read and written directly as a public
 * field. Booleans named isX are exposed through isX() and setX(), so accessor-based and
 * field-based mappers see different property names.
 */
package com.evlevik.xgh.login.bean;

import java.io.Serializable;

public class UserBean implements Serializable {

    public String id;
    public String avatar;
    public String realname;//真实姓名
    /**
     * Stored as an int code; the values it takes are not defined in this class.
     */
    public int userIdentity;//认证身份
    //用户 类型
    public int userType;

    //用户昵称
    public String username;

    //用户手机号码
    public String phone;

    //所属工会ID
    public String unionId;

    //所属工会
    public String unionName;

    //微信是否绑定
    public boolean isBindWeChat;

    //是否开始认证
    public boolean isDiscern;

    public String getMemberCard() {
        return memberCard;
    }

    public void setMemberCard(String memberCard) {
        this.memberCard = memberCard;
    }

    //会员卡号
    public String memberCard;

    public String getThirdToken() {
        return thirdToken;
    }

    public void setThirdToken(String thirdToken) {
        this.thirdToken = thirdToken;
    }

    //第三方标识
    public String thirdToken;

    /**
     * Returns the int flag as is; nothing here enforces the 0/1 range that the field comment
     * describes.
     */
    public int getIsRealName() {
        return isRealName;
    }

    public void setIsRealName(int isRealName) {
        this.isRealName = isRealName;
    }

    //是否完善真实姓名（0=未完善，1=已完善）
    public int isRealName;
    /**
     * Has a getter and setter further down, like most fields here.
     */
    public String idCardNum;//身份证号码

    public String remarks;

    public String unionManage;
    public String unionNTel;

    public String getUnionNTel() {
        return unionNTel;
    }

    public void setUnionNTel(String unionNTel) {
        this.unionNTel = unionNTel;
    }

    public String getUnionManage() {
        return unionManage;
    }

    public void setUnionManage(String unionManage) {
        this.unionManage = unionManage;
    }

    /**
     * Accessors are isPwd() and setPwd(), so accessor-based mappers name this property "pwd".
     */
    public boolean isPwd;

    public String thirdId;

    /**
     * No accessor exists, unlike almost every other field; code must use the public field
     * directly.
     */
    public int checkPayPwd;

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public int getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(int userIdentity) {
        this.userIdentity = userIdentity;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getUnionName() {
        return unionName;
    }

    public void setUnionName(String unionName) {
        this.unionName = unionName;
    }

    public boolean isBindWeChat() {
        return isBindWeChat;
    }

    public void setBindWeChat(boolean bindWeChat) {
        isBindWeChat = bindWeChat;
    }

    public boolean isDiscern() {
        return isDiscern;
    }

    public void setDiscern(boolean discern) {
        isDiscern = discern;
    }


    public String getIdCardNum() {
        return idCardNum;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public boolean isPwd() {
        return isPwd;
    }

    public void setPwd(boolean pwd) {
        isPwd = pwd;
    }

    public String getThirdId() {
        return thirdId;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }
}
