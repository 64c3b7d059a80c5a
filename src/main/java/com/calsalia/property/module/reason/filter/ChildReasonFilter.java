/*
 * Selects second-level reasons by keeping, in their original order, the entries whose parent id
 * equals the job's first-level reason id. A null job, or a null or empty list, yields a new empty
 * list.
 */
package com.calsalia.property.module.reason.filter;

import com.calsalia.property.business.getreasonlist.bean.GetReasonInfo;
import com.calsalia.property.business.jobdetail.bean.CrmJobIntentBean;

import java.util.ArrayList;
import java.util.List;

public class ChildReasonFilter implements ReasonFilter {

    @Override
    public List<GetReasonInfo.DataEntity.ReasonListEntity> filter(CrmJobIntentBean activity, List<GetReasonInfo.DataEntity.ReasonListEntity> originReasons) {
        List<GetReasonInfo.DataEntity.ReasonListEntity> resultList = new ArrayList<>();
        if (activity == null || originReasons == null || originReasons.isEmpty()) {
            return resultList;
        }
        String reason1Id = activity.getReason1Id();
        for (int i = 0; i < originReasons.size(); i++) {
            GetReasonInfo.DataEntity.ReasonListEntity reasonListEntity = originReasons.get(i);
            // reason1Id is the receiver of equals, so it must be non-null whenever the list has
            // entries; an entry with a null parent id simply does not match.
            if (reason1Id.equals(reasonListEntity.getParentId())) {
                resultList.add(reasonListEntity);
            }
        }
        return resultList;
    }

}
