/*
 * Holds the version record that CommonApiService.getAppVersion decodes from the upgrade check:
 * download address, description, upgrade mode and checksum, kept in public fields with plain
 * accessors.
 */
package com.evlevik.xgh.common.bean;

import java.io.Serializable;

public class AppVersionEntity implements Serializable {

    /**
     * Boxed Long, so an id that was never set stays null rather than 0.
     */
    public Long id;
    public String version;
    public String describes;
    /**
     * Primitive int, so until it is set it reads as 0, unlike the boxed id.
     */
    public int upgradeWay;
    public String address;
    public String md5;

    public String getAddress() {
        return address;
    }

    public String getDescribes() {
        return describes;
    }

    public Long getId() {
        return id;
    }

    public int getUpgradeWay() {
        return upgradeWay;
    }

    public String getVersion() {
        return version;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDescribes(String describes) {
        this.describes = describes;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setUpgradeWay(int upgradeWay) {
        this.upgradeWay = upgradeWay;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
