/*
 * Stores each job's charge items as a JSON array in its own file, named by the job id. The files
 * sit inside a folder key that the constructor derives once from the configured job price cache
 * path. saveCharges writes or removes that file, and loadCharges parses it back.
 */
package com.calsalia.property.offlinecache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.business.jobcharge.bean.JobChargeInfo;
import com.calsalia.property.cache.beans.LongForDBContext;
import com.selvevio.plugin.common.library.utils.FileUtils;

import java.util.List;

/**
 * 功能描述:工单收费项缓存
 */
public class JobChargeCache {

    private String chargeSourceKey;
    private String chargeDbKey;

    public JobChargeCache() {
        chargeSourceKey = BaseUrlConfig.WainUrls.jobListPriceCachePath;
        chargeDbKey = LongForDBContext.urlGetDBKey(chargeSourceKey);
    }

    public void saveCharges(String jobId, List<JobChargeInfo> localLists) {
        if (TextUtils.isEmpty(jobId)) {
            return;
        }
        //数据为空则清掉缓存文件
        if (localLists == null || localLists.isEmpty()) {
            FileUtils.deleteFile(new String[]{chargeDbKey}, jobId);
            return;
        }

        String strOffLineList = JSON.toJSONString(localLists);
        if (TextUtils.isEmpty(strOffLineList)) {
            return;
        }
        FileUtils.writeFile(new String[]{chargeDbKey}, jobId, strOffLineList);
    }

    /**
     * 加载计费项列表
     */
    public List<JobChargeInfo> loadCharges(String jobId) {
        // Returns null for an empty job id, or when the file is missing or empty.
        if (TextUtils.isEmpty(jobId)) {
            return null;
        }
        String strOffLineLists = FileUtils.readFile(new String[]{chargeDbKey}, jobId);
        if (TextUtils.isEmpty(strOffLineLists)) {
            return null;
        }

        List<JobChargeInfo> lists = JSON.parseArray(strOffLineLists, JobChargeInfo.class);
        return lists;
    }

}
