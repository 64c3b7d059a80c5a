// Stand-in for Tinker's com.tencent.tinker.lib.tinker.TinkerInstaller (hot-patch SDK, not served by a registry
// here). Patches are not applied to code; a received patch file is kept in the app's patch directory.
package com.tencent.tinker.lib.tinker;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TinkerInstaller {

    static File patchDirectory(Context context) {
        return new File(context.getFilesDir(), "tinker");
    }

    /**
     * Copies the patch at patchLocation into the patch directory (as patch.apk). A missing or unreadable file is
     * ignored, as a failed patch would be.
     */
    public static void onReceiveUpgradePatch(Context context, String patchLocation) {
        File source = new File(patchLocation);
        if (!source.isFile()) {
            return;
        }
        File dir = patchDirectory(context.getApplicationContext());
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(new File(dir, "patch.apk"))) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
