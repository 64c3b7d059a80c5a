/*
 * Stores one project-group response in the fixed file projectgroup under fm/offline/projectgroup,
 * loads it back, and lists the files in that directory.
 */
package com.calsalia.fm.offline2;

import android.text.TextUtils;

import com.selvevio.plugin.common.library.utils.FileUtils;

import java.util.List;

/**
 * Description: 获取工程师组缓存数据
 * 支持设备工单和报事
 */
public class ProjectGroupCache {

    private static String projectGroupDirPath;

    static {
        projectGroupDirPath = FileUtils.getOfflinePath("fm/offline/projectgroup");
    }

    public static void saveProjectGroup(String fetchedResponse) {
        // The write result is dropped, so callers cannot learn whether the save succeeded.
        FileUtils.writeFile(new String[]{projectGroupDirPath}, "projectgroup", fetchedResponse);
    }

    public static String loadProjectGroup() {
        String content = FileUtils.readFile(new String[]{projectGroupDirPath}, "projectgroup");
        // An empty read is turned into null, so null is the single "not cached" signal.
        if (TextUtils.isEmpty(content)) {
            content = null;
        }
        return content;
    }

    public static List<String> listProjectGroupNames() {
        List<String> list = FileUtils.readFileName(new String[]{projectGroupDirPath});
        // An empty listing becomes null as well.
        if (list == null || list.isEmpty()) {
            list = null;
        }
        return list;
    }
}
