/*
 * Stand-in for the RongCloud IM SDK (io.rong.*, the old 2.x API), which no registry here serves. A
 * plain stand-in: no IM cloud is reached; connecting, sending and listing work on a store in this
 * process (RongIMClient), so what one sends is listed back. Written from the project's callers.
 */
package io.rong.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    private FileUtils() {
    }

    /** Copies src into dir under name (making dir if needed); returns the copy, or null on failure. */
    public static File copyFile(File src, String dir, String name) {
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        File target = new File(folder, name);
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            return null;
        }
        return target;
    }
}
