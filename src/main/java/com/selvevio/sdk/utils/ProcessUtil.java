/*
 * Queries ActivityManager for two things: whether a process with a given name is running, and
 * which tasks have a base activity matching MainName. Each matching task is brought to the front.
 */
package com.selvevio.sdk.utils;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.util.List;

public class ProcessUtil {

    public static boolean isRunning(Context context, String processName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        // A null list from getRunningAppProcesses counts as not running. Process names must match
        // exactly.
        if (processInfos == null) return false;
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : processInfos) {
            if (runningAppProcessInfo.processName.equals(processName)) {
                return true;
            }
        }
        return false;
    }

    public static final String MainName = "com.taldabex.community/com.taldabex.community.business.home.activity.MainActivity";

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void moveToFront(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every task the system is willing to report.
        List<ActivityManager.RunningTaskInfo> task = am.getRunningTasks(Integer.MAX_VALUE);

        for (int i = 0; i < task.size(); i++) {
            // toShortString renders the component as "{package/class}", so indexOf performs a
            // substring match against MainName. Every matching task is moved, not only the first.
            if (task.get(i).baseActivity.toShortString().indexOf(MainName) > -1) {
                // MOVE_TASK_WITH_HOME also moves the home activity behind the task, so backing out
                // of it returns to the home screen.
                am.moveTaskToFront(task.get(i).id, ActivityManager.MOVE_TASK_WITH_HOME);
            }
        }
    }

}
