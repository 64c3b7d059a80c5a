/*
 * Writes named text files into two offline directories, fm/entry for entry content and
 * fm/entryValueName for value names, and has no read side.
 */
package com.calsalia.fm.offline2;

import com.selvevio.plugin.common.library.utils.FileUtils;

public class EntryCache {
    /**
     * Both paths are resolved once at class load.
     */
    private static String entryDirPath, entryValueNameDirPath;

    static {
        entryDirPath = FileUtils.getOfflinePath("fm/entry");
        entryValueNameDirPath = FileUtils.getOfflinePath("fm/entryValueName");
    }

    public static boolean writeEntry(String fileName, String content) {
        // Returns the success flag from writeFile unchanged.
        return FileUtils.writeFile(new String[]{entryDirPath}, fileName, content);
    }

    public static boolean writeEntryValueName(String fileName, String valueName) {
        return FileUtils.writeFile(new String[]{entryValueNameDirPath}, fileName, valueName);
    }
}
