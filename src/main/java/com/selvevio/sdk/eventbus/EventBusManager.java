/*
 * Forwards registration and posting to the default EventBus, checking registration state first so
 * that repeated register or unregister calls do nothing.
 */
package com.selvevio.sdk.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 的统一入口，重复注册与未注册的反注册都被忽略
 */
public class EventBusManager {
    /**
     * Being volatile, together with the double check below, ensures other threads never see a
     * partly built instance.
     */
    private static volatile EventBusManager instance;

    private EventBusManager() {
    }

    public static EventBusManager getInstance() {
        if (instance == null) {
            synchronized (EventBusManager.class) {
                if (instance == null) {
                    instance = new EventBusManager();
                }
            }
        }
        return instance;
    }

    public void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public void postSticky(Object event) {
        // Sticky events are kept by EventBus and also delivered to subscribers that register
        // afterwards.
        EventBus.getDefault().postSticky(event);
    }
}
