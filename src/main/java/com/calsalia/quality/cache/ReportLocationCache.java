/*
 * Stores one ReportLocationBean per timestamp as a JSON file named by that timestamp under offline
 * "qm/ReportLocation"; loading returns null when the file is missing or empty.
 */
package com.calsalia.quality.cache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calsalia.quality.newquality.bean.ReportLocationBean;
import com.selvevio.plugin.common.library.utils.FileUtils;

public class ReportLocationCache {

    public static ReportLocationBean loadReportLocation(String timeStamp) {
        String result = FileUtils.readFile(new String[]{FileUtils.getOfflinePath("qm/ReportLocation")},
                timeStamp);
        if (TextUtils.isEmpty(result)) {
            return null;
        } else {
            return JSON.parseObject(result, ReportLocationBean.class);
        }
    }

    /**
     * A null bean or empty JSON returns without writing, leaving any existing file for that
     * timestamp unchanged.
     */
    public static void saveReportLocation(String timeStamp, ReportLocationBean reportLocationBean) {
        String[] paths = new String[1];
        paths[0] = FileUtils.getOfflinePath("qm/ReportLocation");
        if (reportLocationBean == null) {
            return;
        } else {
            String json = JSON.toJSONString(reportLocationBean);
            if (!TextUtils.isEmpty(json)) {
                FileUtils.writeFile(paths, timeStamp, json);
            }
        }
    }

}
