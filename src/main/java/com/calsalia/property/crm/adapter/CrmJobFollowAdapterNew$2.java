/*
 * Handles a tap by passing the stored job record to the adapter's shareReport.
 */
package com.calsalia.property.crm.adapter;

import android.view.View;

import com.calsalia.property.crm.bean.CrmJobDetailBean;

class CrmJobFollowAdapterNew$2 implements View.OnClickListener {
    ReportShareAdapter adapter;
    CrmJobDetailBean.DataBean.JobDetailBean job;

    @Override
    public void onClick(View v) {
        adapter.shareReport(job);
    }
}
