/*
 * Event with an optional isNetFresh flag, which is false when built with the no-argument
 * constructor.
 */
package com.evlevik.xgh.eventbus;

public class UserStatusChangeEvent {

    public boolean isNetFresh;

    public UserStatusChangeEvent() {

    }

    public UserStatusChangeEvent(boolean isNetFresh) {
        this.isNetFresh = isNetFresh;
    }

}
