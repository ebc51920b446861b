/*
 * Serializable profile of one user with id, avatar, name, mobile, department name and an int
 * remark, held in public fields with plain getters and setters.
 */
package app.user.model;

import java.io.Serializable;

public class UserProfile implements Serializable {

    
    public String userId;//	string
    public String avatar;//	string
    public String name;
    /**
     * Unlike the other fields this is a primitive int, so it reads 0 when unset rather than null.
     */
    public int remark;//	integer(int32)
    public String mobile;//	string
    public String departName;//	string

    public String getDepartName() {
        return departName;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getRemark() {
        return remark;
    }

    public String getUserId() {
        return userId;
    }

    public void setRemark(int remark) {
        this.remark = remark;
    }
}
