/*
 * Holds two lists of HomeFunctionBean items. Each list is reachable through its public field or
 * through a getter and setter pair that read and write that same field with no copying or checks.
 */
package com.evlevik.xgh.home.bean;

import java.io.Serializable;
import java.util.List;

public class AllServiceDataBean implements Serializable {
    /**
     * Null until set, and the setter stores the caller's list reference itself.
     */
    public List<HomeFunctionBean> serviceHallPicture;
    public List<HomeFunctionBean> serviceHalls;

    public List<HomeFunctionBean> getServiceHallPicture() {
        return serviceHallPicture;
    }

    public List<HomeFunctionBean> getServiceHalls() {
        return serviceHalls;
    }

    public void setServiceHallPicture(List<HomeFunctionBean> serviceHallPicture) {
        this.serviceHallPicture = serviceHallPicture;
    }

    public void setServiceHalls(List<HomeFunctionBean> serviceHalls) {
        this.serviceHalls = serviceHalls;
    }

}
