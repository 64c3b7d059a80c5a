/*
 * Strategy for narrowing a reason list against a job: an implementation returns the subset of the
 * given reasons that suits that job.
 */
package com.calsalia.property.module.reason.filter;

import com.calsalia.property.business.getreasonlist.bean.GetReasonInfo;
import com.calsalia.property.business.jobdetail.bean.CrmJobIntentBean;

import java.util.List;

public interface ReasonFilter {
     List<GetReasonInfo.DataEntity.ReasonListEntity> filter(CrmJobIntentBean activity,List<GetReasonInfo.DataEntity.ReasonListEntity> originReasons);
}
