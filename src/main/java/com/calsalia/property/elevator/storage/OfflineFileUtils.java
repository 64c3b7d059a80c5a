/*
 * Thin wrappers that resolve a directory name through FileUtils.getOfflinePath and pass the
 * result, as a one-element path array, to the FileUtils write, read and delete calls.
 */
package com.calsalia.property.elevator.storage;

import com.selvevio.plugin.common.library.utils.FileUtils;

public class OfflineFileUtils {

    public static boolean writeOfflineFile(String dir, String name, String content) {
        return FileUtils.writeFile(new String[]{FileUtils.getOfflinePath(dir)}, name, content);
    }

    public static String readOfflineFile(String dir, String name) {
        return FileUtils.readFile(new String[]{FileUtils.getOfflinePath(dir)}, name);
    }

    public static void deleteOfflineFile(String dir, String name) {
        FileUtils.deleteFile(new String[]{FileUtils.getOfflinePath(dir)}, name);
    }

    public static void deleteOfflineDir(String dir) {
        // Deletes by directory path alone, with no file name.
        FileUtils.deleteFile(new String[]{FileUtils.getOfflinePath(dir)});
    }
}
