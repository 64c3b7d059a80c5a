/*
 * Selects top-level reasons, meaning entries whose parent id is null or empty, and skips null
 * entries. When the job's isreasonListEntityList flag is set and its dicValue is neither "6" nor
 * "7", entries with procMode "6" are dropped as well. A null job, or a null or empty list, yields
 * a new empty list.
 */
package com.calsalia.property.module.reason.filter;

import android.text.TextUtils;

import com.calsalia.property.business.getreasonlist.bean.GetReasonInfo;
import com.calsalia.property.business.jobdetail.bean.CrmJobIntentBean;

import java.util.ArrayList;
import java.util.List;

public class RootReasonFilter implements ReasonFilter {

    @Override
    public List<GetReasonInfo.DataEntity.ReasonListEntity> filter(CrmJobIntentBean activity, List<GetReasonInfo.DataEntity.ReasonListEntity> originReasons) {
        List<GetReasonInfo.DataEntity.ReasonListEntity> resultList = new ArrayList<>();
        if (activity == null || originReasons == null || originReasons.isEmpty()) {
            return resultList;
        }
        for (int i = 0; i < originReasons.size(); i++) {
            GetReasonInfo.DataEntity.ReasonListEntity reasonListEntity = originReasons.get(i);
            if (reasonListEntity == null) {
                continue;
            }
            // The procMode check runs only when this flag is set; otherwise every root entry
            // passes.
            if (activity.isreasonListEntityList()) {
                //dicValue 不是 6 或 7 时，跳过 procMode 为 6 的原因分类
                if ((!"6".equals(activity.getDicValue()) && !"7".equals(activity.getDicValue())) && "6".equals(reasonListEntity.getProcMode())) {
                    continue;
                }
            }
            // Entries that have any parent id are children and are left for the child filter.
            if (TextUtils.isEmpty(reasonListEntity.getParentId())) {
                resultList.add(reasonListEntity);
            }
        }
        return resultList;
    }
}
