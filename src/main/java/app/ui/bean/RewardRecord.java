/*
 * Serializable row linking an id and an openId to a level (checkPoint) and an int money value. It
 * is exposed through public fields and plain accessors.
 */
package app.ui.bean;

import java.io.Serializable;

/**
 * Fields are public, so the setters are optional. No serialVersionUID is declared, which ties
 * saved copies to this exact field layout.
 */
public class RewardRecord implements Serializable {
    public int checkPoint;
    public int money;
    public String openId;
    public int id;

    public int getCheckPoint() {
        return checkPoint;
    }

    public int getMoney() {
        return money;
    }

    public String getOpenId() {
        return openId;
    }

    public int getId() {
        return id;
    }

    public void setCheckPoint(int checkPoint) {
        this.checkPoint = checkPoint;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
