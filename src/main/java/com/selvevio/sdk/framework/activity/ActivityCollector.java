/*
 * Tracks live activities in creation order; BaseActivity adds each one in onCreate and removes it
 * in onDestroy. The lookup and finish methods inspect only activities added before a given one,
 * using a copied sublist so the shared list can change during iteration. All public methods lock
 * on the class.
 */
package com.selvevio.sdk.framework.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录已创建、未销毁的 Activity，按创建顺序排列（后创建的在栈顶）
 */
public class ActivityCollector {
    private static final List<Activity> activities = new ArrayList<>();

    private ActivityCollector() {
    }

    public static synchronized void addActivity(Activity activity) {
        // Skips duplicates so each activity appears once.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 在 current 之下（更早创建）的栈中，是否有类名为 simpleName 的 Activity
     */
    public static synchronized boolean isBeforeStackOverJobActivity(Activity current, String simpleName) {
        for (Activity activity : before(current)) {
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 关闭 current 之下（更早创建）的、类名为 simpleName 的 Activity
     */
    public static synchronized void removeBeforeStackActivity(Activity current, String simpleName) {
        for (Activity activity : before(current)) {
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                // Removes the activity from tracking before finishing it, so it is gone from the
                // list even before its onDestroy runs.
                activities.remove(activity);
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    private static List<Activity> before(Activity current) {
        int index = activities.indexOf(current);
        // If current is not tracked, every tracked activity counts as earlier; with three tracked
        // and current absent, all three are searched.
        if (index < 0) {
            index = activities.size();
        }
        return new ArrayList<>(activities.subList(0, index));
    }
}
