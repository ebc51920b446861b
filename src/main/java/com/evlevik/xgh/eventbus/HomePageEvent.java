/*
 * Immutable event reporting which page it came from and whether the action succeeded; both fields
 * are final.
 */
package com.evlevik.xgh.eventbus;

/**
 * <p>文件描述：HomePageEvent<p>
 */
public class HomePageEvent {

    public final int fromPage;
    public final boolean success;


    public HomePageEvent(int fromPage, boolean success) {
        this.fromPage = fromPage;
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getFromPage() {
        return fromPage;
    }
}
