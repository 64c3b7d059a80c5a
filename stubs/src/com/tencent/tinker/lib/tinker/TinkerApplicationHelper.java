// Stand-in for Tinker's com.tencent.tinker.lib.tinker.TinkerApplicationHelper (hot-patch SDK, not served by a
// registry here): cleanPatch removes the patches kept by the TinkerInstaller stand-in.
package com.tencent.tinker.lib.tinker;

import com.tencent.tinker.entry.ApplicationLike;

import java.io.File;

public class TinkerApplicationHelper {

    public static void cleanPatch(ApplicationLike applicationLike) {
        if (applicationLike == null || applicationLike.getApplication() == null) {
            return;
        }
        File dir = TinkerInstaller.patchDirectory(applicationLike.getApplication());
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        dir.delete();
    }
}
