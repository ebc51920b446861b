/*
 * Event with no data; subscribers react to its type alone.
 */
package com.evlevik.xgh.eventbus;

public class CloseDialogEvent {

    public CloseDialogEvent(){}
}
