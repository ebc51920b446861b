/*
 * Mutable event carrying an unread message count that subscribers can read or change through its
 * accessors.
 */
package com.evlevik.xgh.eventbus;

public class NewMessageNumberChangedEvent {

    public int unreadNum;

    public NewMessageNumberChangedEvent(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }
}
