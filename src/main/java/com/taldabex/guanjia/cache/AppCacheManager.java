/*
 * Reads and writes small typed values and the open-door log through the CacheManager instances for
 * each type. Each reader swaps a missing value for a default: 0 for the task time, 15 for the
 * polling step and 0 for the new-task count. The open-door log is capped before it is saved, and
 * its save, read and remove calls all use the same "openDoorRecode" key.
 */
package com.taldabex.guanjia.cache;

import com.taldabex.guanjia.global.business.opendoor.bean.OpenDoorLogBean;
import com.selvevio.sdk.manager.CacheManager;

import java.util.ArrayList;

public class AppCacheManager extends CacheManager {

    public static Long getLastTaskTime() {
        Long lastCacheTime = CacheManager.getInstance(Long.class).read("task_last_time");
        return lastCacheTime == null ? 0L : lastCacheTime;
    }

    public static Integer getAutoPollingStep() {
        Integer size = CacheManager.getInstance(Integer.class).read("auto_polling_step");
        return size == null ? 15 : size;
    }

    public static Integer getTaskNewNum() {
        Integer size = CacheManager.getInstance(Integer.class).read("task_new_num");
        return size == null ? 0 : size;
    }

    /**
     * Changes the caller's list in place, so after this call the caller's list holds the trimmed
     * records.
     */
    public static void saveOpenDoorRecords(ArrayList<OpenDoorLogBean> records) {
        // keep only the newest 100 records
        int maxSize = 100;
        if (records.size() > maxSize) {
            // Removes entries from the front, which keeps the tail. With 130 records, indices 0 to
            // 29 go and the last 100 are saved.
            records.subList(0, records.size() - maxSize).clear();
        }
        CacheManager.getInstance(ArrayList.class).save("openDoorRecode", records);
    }

    public static ArrayList<OpenDoorLogBean> getOpenDoorRecords() {
        return CacheManager.getInstance(ArrayList.class).read("openDoorRecode");
    }

    public static void clearOpenDoorRecords() {
        CacheManager.getInstance(ArrayList.class).remove("openDoorRecode");
    }
}
