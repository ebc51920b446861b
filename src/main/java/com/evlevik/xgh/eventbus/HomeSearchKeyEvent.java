/*
 * Event with no stored fields; subscribers can react only to its type.
 */
package com.evlevik.xgh.eventbus;

public class HomeSearchKeyEvent {

    public HomeSearchKeyEvent(String keyword) {
    }
}
