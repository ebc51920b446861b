/*
 * Serializable holder for check-in state: participation, selected car, user status, the current
 * level and the authorised openId. Its fields are public and are also exposed through plain
 * getters and setters.
 */
package app.ui.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding or removing
 * fields stops earlier serialized copies from deserializing.
 */
public class CheckInInfo implements Serializable {
    public int partake;
    public String selectCar;
    public int isCsUserStatus;
    //当前所处关卡
    public int checkPoint;
    //授权用户openId
    public String openId;

    public int getCheckPoint() {
        return checkPoint;
    }

    public int getIsCsUserStatus() {
        return isCsUserStatus;
    }

    public String getOpenId() {
        return openId;
    }

    public int getPartake() {
        return partake;
    }

    public String getSelectCar() {
        return selectCar;
    }

    public void setCheckPoint(int checkPoint) {
        this.checkPoint = checkPoint;
    }

    public void setIsCsUserStatus(int isCsUserStatus) {
        this.isCsUserStatus = isCsUserStatus;
    }

    public void setPartake(int partake) {
        this.partake = partake;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setSelectCar(String selectCar) {
        this.selectCar = selectCar;
    }
}
