/*
 * Thin static wrapper over the default EventBus instance. It posts normal and sticky events,
 * registers and unregisters subscribers, and clears sticky events, either all at once or one type
 * at a time.
 */
package com.evlevik.xgh.eventbus;

import com.dalvetro.common.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class EventManager {

    public static final String TAG = "EventManager";

    public static void post(Object object) {
        EventBus.getDefault().post(object);
    }

    public static void postSticky(Object object) {
        EventBus.getDefault().postSticky(object);
    }

    /**
     * Checking isRegistered first keeps a repeat call from reaching EventBus, which throws when
     * the same subscriber registers twice; both outcomes are only logged.
     */
    public static void register(Object object) {
        if (!EventBus.getDefault().isRegistered(object)) {
            LogUtil.e(TAG, "register: 注册成功");
            EventBus.getDefault().register(object);
        } else {
            LogUtil.e(TAG, "register: 注册失败");
        }
    }

    /**
     * The same guard on removal means an object that was never registered is only logged, not
     * passed to EventBus.
     */
    public static void unregister(Object object) {
        if (EventBus.getDefault().isRegistered(object)) {
            LogUtil.e(TAG, "unregister: 取消注册成功");
            EventBus.getDefault().unregister(object);
        } else {
            LogUtil.e(TAG, "unregister: 取消注册失败");
        }
    }

    /**
     * EventBus allows this only from inside a subscriber method that is handling the event being
     * posted.
     */
    public static void cancelEventDelivery(Object object) {
        EventBus.getDefault().cancelEventDelivery(object);
    }

    public static void removeAllStickyEvents() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Looks up the current sticky event of that type and removes that instance; nothing happens
     * when none is stored.
     */
    public static <T> void removeStickyEvent(Class<T> eventType) {
        T event = EventBus.getDefault().getStickyEvent(eventType);
        if (null != event) {
            EventBus.getDefault().removeStickyEvent(event);
        }
    }
}
