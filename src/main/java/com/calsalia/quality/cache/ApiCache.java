/*
 * Reads and writes named text files in the offline "qm/apiCache" directory through FileUtils.
 * loadQualityTaskList parses the "allQualityTask" file into a QualityTaskListBean with fastjson.
 */
package com.calsalia.quality.cache;

import com.alibaba.fastjson.JSON;
import com.calsalia.quality.newquality.bean.QualityTaskListBean;
import com.selvevio.plugin.common.library.utils.FileUtils;

public class ApiCache {

    /**
     * Uses the large-file reader; when nothing is read the result is null and no parsing is
     * attempted.
     */
    public static QualityTaskListBean loadQualityTaskList() {
        String result = readBigApiCache("allQualityTask");
        if (result != null) {
            return JSON.parseObject(result, QualityTaskListBean.class);
        }
        return null;
    }

    /**
     * Same directory as readBigApiCache, but it uses FileUtils.readFile instead of readBigFile.
     */
    public static String readApiCache(String filName) {
        String[] paths = new String[1];
        paths[0] = FileUtils.getOfflinePath("qm/apiCache");
        return FileUtils.readFile(paths, filName);
    }

    public static String readBigApiCache(String filName) {
        String[] paths = new String[1];
        paths[0] = FileUtils.getOfflinePath("qm/apiCache");
        return FileUtils.readBigFile(paths, filName);
    }

    public static void writeApiCache(String fileName, String content) {
        String[] paths = new String[1];
        paths[0] = FileUtils.getOfflinePath("qm/apiCache");
        FileUtils.writeFile(paths, fileName, content);
    }
}
