/*
 * Event carrying an int index for switching the main page's fragment.
 */
package com.evlevik.xgh.eventbus;

/**
 * <p>文件描述：切换主页的Fragment<p>
 */
public class MainActivitySwitchFragmentEvent {

    public int indext;

    public MainActivitySwitchFragmentEvent(int indext) {
        this.indext = indext;
    }

    public int getIndext() {
        return indext;
    }
}
