/*
 * Serializable holder for an area's display name and org code, with getters returning the public
 * fields unchanged.
 */
package com.evlevik.xgh.official.bean;

import java.io.Serializable;

/**
 * One area of the service-account matrix, listed on the left of the category screen; its org code
 * selects the items shown on the right.
 */
public class OfficialMatrixAreaVo implements Serializable {

    public String name;
    public String orgCode;

    public String getName() {
        return name;
    }

    public String getOrgCode() {
        return orgCode;
    }
}
