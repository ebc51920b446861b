package com.evlevik.xgh.login.bean;

import java.io.Serializable;

/**
 * Serializable union membership record holding the union name, a person's name, a station card
 * string and a VIP flag, with plain accessors.
 */
public class UnionInfoBean implements Serializable {

    public String unionName;
    public String name;
    public String stationCard;
    /**
     * Starts as true, so a new instance reports VIP until setVip(false) is called.
     */
    public boolean isVip = true;

    public String getName() {
        return name;
    }

    public String getStationCard() {
        return stationCard;
    }

    public String getUnionName() {
        return unionName;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStationCard(String stationCard) {
        this.stationCard = stationCard;
    }

    public void setUnionName(String unionName) {
        this.unionName = unionName;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }
}
