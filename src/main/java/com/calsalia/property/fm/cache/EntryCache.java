/*
 * Manages two offline directories, "fm/entry" and "fm/entryValueName". Callers can delete one
 * named file, clear a whole directory, or read the contents of every file as a list.
 */
package com.calsalia.property.fm.cache;

import com.selvevio.plugin.common.library.utils.FileUtils;

import java.util.List;

/**
 *  入口缓存
 *
 */

public class EntryCache {

    /**
     * Both paths are computed once, when the class loads, not on each call.
     */
    private static String entryPath = FileUtils.getOfflinePath("fm/entry");
    private static String entryValueNamePath = FileUtils.getOfflinePath("fm/entryValueName");

    public static void deleteEntry(String fileName) {
        FileUtils.deleteFile(new String[]{entryPath}, fileName);
    }

    public static void deleteEntryValueName(String fileName) {
        FileUtils.deleteFile(new String[]{entryValueNamePath}, fileName);
    }

    public static void clearEntry(){
        FileUtils.deleteFile(new String[]{entryPath});
    }

    public static void clearEntryValueName(){
        FileUtils.deleteFile(new String[]{entryValueNamePath});
    }

    public static List<String> getEntryList() {
        List<String> entry = FileUtils.readFile(new String[]{entryPath});
        // An empty result is turned into null, so callers need only a null check.
        if (entry == null || entry.isEmpty()) {
            return null;
        }
        return entry;
    }

    public static List<String> getEntryValueNameList() {
        List<String> entry = FileUtils.readFile(new String[]{entryValueNamePath});
        if (entry == null || entry.isEmpty()) {
            return null;
        }
        return entry;
    }

}
