/*
 * Immutable event with a boolean login flag and a message string, passed to the constructor in
 * that order.
 */
package com.evlevik.xgh.eventbus;

public class VipStatusChangeEvent {

    public final String message;
    public final boolean login;

    public VipStatusChangeEvent(boolean login, String message) {
        this.message = message;
        this.login = login;
    }

    public String getMessage() {
        return message;
    }
}
