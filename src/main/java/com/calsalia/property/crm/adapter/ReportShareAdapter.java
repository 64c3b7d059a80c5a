/*
 * Serves as an abstract RecyclerView adapter base whose shareReport packs the held report into a
 * MessageOrderBean and sends it through the CRM router's IM order broadcast. Subclasses must set
 * context and report before calling it. When report is null nothing happens, and when the
 * framework version check fails a toast is shown instead.
 */
package com.calsalia.property.crm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.calsalia.property.R;
import com.calsalia.property.business.jobdetail.bean.MessageOrderBean;
import com.calsalia.property.crm.bean.CrmJobDetailBean;
import com.calsalia.property.crm.router.CrmRouter;
import com.calsalia.property.framwork.bean.SkipProtocalBeanUtil;
import com.calsalia.property.framwork.utils.FrameworkVersionUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;

import java.util.ArrayList;
import java.util.List;

public abstract class ReportShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    CrmJobDetailBean.DataBean.ReportDetailBeanX report;

    final void shareReport(CrmJobDetailBean.DataBean.JobDetailBean jobDetailBean) {
        if (report == null) return;
        if (!FrameworkVersionUtils.isFrameworkVersionValid()) {
            ToastUtil.show(context, Util.getString(R.string.crm_chat_app_version_lower_toast));
            return;
        }
        // The detail list must be non-null, or the loop below throws.
        final List<CrmJobDetailBean.DataBean.ReportDetailBeanX.ReportDetailBean> list = report.getReportDetail();
        ArrayList<String> userNames = new ArrayList<String>();
        ArrayList<String> userImCodes = new ArrayList<String>();
        MessageOrderBean messageOrderBean = new MessageOrderBean();
        long orderCreateTime = report.getOrderCreateTime();
        // The numeric times are passed as strings by concatenation.
        messageOrderBean.setOrderCreateTime(orderCreateTime + "");
        messageOrderBean.setOrderId(report.getJobId());
        messageOrderBean.setOrderName(Util.getString(R.string.report));
        String content = "";
        ArrayList<String> stringList = new ArrayList<>();
        String srcImageUrl = "";
        // Entries with an empty path are skipped. Type "1" paths are appended to content with " /
        // " before each one, type "2" paths are collected as images, and any other type is
        // ignored. For example, type "1" paths "a" and "b" give " / a / b".
        for (int i = 0; i < list.size(); i++) {
            CrmJobDetailBean.DataBean.ReportDetailBeanX.ReportDetailBean reportDetailBean = list.get(i);
            if (!TextUtils.isEmpty(reportDetailBean.getPath())) {
                if ("1".equals(reportDetailBean.getType())) {
                    content = content + " / " + reportDetailBean.getPath();
                } else if ("2".equals(reportDetailBean.getType())) {
                    stringList.add(reportDetailBean.getPath());
                }
            }
        }
        // Joins the room sign and the text with "⊙"; for example, room sign "R1" with " / a / b"
        // gives "R1⊙ / a / b".
        messageOrderBean.setOrderContent(report.getBeRoomSign() + "⊙" + content);
        messageOrderBean.setMsgSkipModel(SkipProtocalBeanUtil.getCrmSkipModel(report.getJobId()));
        // The message goes to a single recipient, the user named in the job detail.
        userNames.add(jobDetailBean.getUserName());
        userImCodes.add(jobDetailBean.getImreCode());
        messageOrderBean.setUserNameList(userNames);
        messageOrderBean.setUserImCodeList(userImCodes);
        messageOrderBean.setType(0);
        messageOrderBean.setPlanEndTime(report.getPlanEndTime() + "");
        // Only the first type "2" path becomes the image URL; with no images it stays an empty
        // string.
        if (!CollectionUtils.isEmpty(stringList)) {
            srcImageUrl = stringList.get(0);
        }
        messageOrderBean.setImageUrl(srcImageUrl);
        CrmRouter.sendImOrderBroadcast(context, messageOrderBean);
    }
}
