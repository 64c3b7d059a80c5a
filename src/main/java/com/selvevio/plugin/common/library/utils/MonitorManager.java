/*
 * Turns a chosen observer View clickable and selected only while every registered View is marked
 * green (1). Any red (0) turns it off. Views join the map as red through register. Each
 * setCurrentStatus on a registered view stores the value and re-evaluates right away, so
 * addObserver must be called first.
 */
package com.selvevio.plugin.common.library.utils;

import android.view.View;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MonitorManager {
    private boolean DEBUG = true;
    private final int GREEN;
    private final int RED;
    private View observer;
    private Map<View, Integer> lights;
    public MonitorManager() {
        GREEN = 1;
        RED = 0;
        lights = new HashMap<View, Integer>();
    }

    public void addObserver(View v) {
        this.observer = v;
    }

    /** 注册要监视的控件 */
    public void register(View v) {
        // Re-registering a known view keeps its current status instead of resetting it to red.
        if (!lights.containsKey(v))
            lights.put(v, RED);
    }

    public void setCurrentStatus(View v, int colorStatus) {
        // Updates for unregistered views are dropped without re-evaluating.
        if (lights.containsKey(v)) {
            lights.put(v, colorStatus);
            watcher();
        }
    }

    /** 所有控件均为绿灯时，观察者才可点击 */
    public void watcher() {
        Iterator<Map.Entry<View, Integer>> entrySet = lights.entrySet().iterator();
        int result = GREEN;
        while (entrySet.hasNext()) {
            Map.Entry<View, Integer> entry = entrySet.next();
            // The product is 1 only if every value is 1: statuses 1, 1, 0 give 0, and a stray
            // status of 2 gives 2, which also counts as not green. An empty map leaves the product
            // at 1, so the observer is enabled.
            result = result * entry.getValue();
            QdLog.e("MonitorManager", entry.getKey().getClass()
                    .getSimpleName() + "  :  " + entry.getValue());
        }

        if (!entrySet.hasNext()) {
            if (result == GREEN) {
                observer.setClickable(true);
                observer.setSelected(true);
            } else {
                observer.setClickable(false);
                observer.setSelected(false);
            }
        }
    }
    /** 取消注册 */
    public void unRegister(View v) {
        if (lights.containsKey(v))
            lights.remove(v);
    }
}
