/*
 * Serializable pair of organisation id and name; only name has accessors, so orgId is used
 * directly as a field.
 */
package com.evlevik.xgh.login.bean;

import java.io.Serializable;

public class VipCertBean implements Serializable {

    public String orgId;
    public String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
