/*
 * Event carrying an int index, readable through getIndext or directly from the public field.
 */
package com.evlevik.xgh.eventbus;

/**
 * <p>文件描述：MainActivityFragmentChangeListenerEvent<p>
 */
public class MainActivityFragmentChangeListenerEvent {

    public int indext;

    public MainActivityFragmentChangeListenerEvent(int indext) {
        this.indext = indext;
    }

    public int getIndext() {
        return indext;
    }
}
