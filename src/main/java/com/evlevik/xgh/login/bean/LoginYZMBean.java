/*
 * Serializable pair of randstr and ticket, set by its only constructor; both fields stay public
 * and writable.
 */
package com.evlevik.xgh.login.bean;

import java.io.Serializable;

public class LoginYZMBean implements Serializable {

    public LoginYZMBean(String randstr, String ticket) {
        this.randstr = randstr;
        this.ticket = ticket;
    }

    public String randstr;
    public String ticket;

}
