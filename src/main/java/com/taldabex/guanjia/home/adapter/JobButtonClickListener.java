/*
 * Handles taps on a CRM row's third button, whose meaning depends on the job state captured when
 * the row was bound. State 1 grabs the job through CrmJobService and leaves the follow-up to
 * RefreshRequestCallBack; state 2 starts the adapter's photo-and-upload flow; state 3 opens
 * next-step worker selection or a charge-or-finish sheet handled by OrderActionSheetListener;
 * state 4 starts an owner or employee evaluation. Its fields stay package-visible because both
 * helper classes read them.
 */
package com.taldabex.guanjia.home.adapter;

import android.view.View;

import com.calsalia.property.business.jobdetail.bean.CrmJobIntentBean;
import com.calsalia.property.business.joblist.bean.JobList;
import com.calsalia.property.crm.router.CrmRouter;
import com.calsalia.property.crm.service.CrmJobDetailRequest;
import com.calsalia.property.crm.service.CrmJobService;
import com.taldabex.guanjia.homepage.bean.TaskBean;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.utils.ButtonUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 按钮事件回调
 */
class JobButtonClickListener implements View.OnClickListener {
    /**
     * Supplies the context and buildJobIntent for every route started here.
     */
    final CommonTaskListViewAdapter adapter;
    final int state;
    final JobList.DataEntity.JobListEntity.JobEntityEntity jobEntity;
    final TaskBean crm;

    JobButtonClickListener(CommonTaskListViewAdapter adapter, int state, JobList.DataEntity.JobListEntity.JobEntityEntity entity, TaskBean crm) {
        this.adapter = adapter;
        this.state = state;
        this.jobEntity = entity;
        this.crm = crm;
    }

    @Override
    public void onClick(View view) {

        // 抢单按钮点击...抢单状态
        if (state == 1) {
            // Each branch drops a tap that ButtonUtils reports as a fast repeat, so a double tap
            // does not grab twice.
            if (ButtonUtils.isFastDoubleClick()) return;
            CrmJobService.grabJob(jobEntity.getJobId(), new RefreshRequestCallBack(this));
        } else if (state == 2) {
            // 执行按钮点击
            if (ButtonUtils.isFastDoubleClick()) return;
            adapter.selectAndUploadPhotos(jobEntity.getJobId());


        } else if (state == 3) {
            // 完成按钮点击
            if (ButtonUtils.isFastDoubleClick()) return;
            //可以去下一步 可以去完成也可以去收费
            if (jobEntity.isBtnNext() && !jobEntity.isBtnFinish()) {
                // Next and finish are exclusive here: if both flags are true, or both are false,
                // the tap does nothing.
                CrmJobIntentBean intentBean = adapter.buildJobIntent(jobEntity, crm.getFinishPhoto());
                intentBean.setType(3);

                // 需要选人员
                intentBean.setReasonType(CrmJobIntentBean.ReasonType.JOB_NEXT);
                // The next step's role ids replace the current roles, so the worker picker lists
                // people for that step.
                intentBean.setDoRoles(jobEntity.getNextRoleIds());
                CrmRouter.startGetWorker(adapter.context, intentBean, false);
            } else if (!jobEntity.isBtnNext() && jobEntity.isBtnFinish()) {
                // 弹出选择 去收费或去完成
                DialogUtil.showActionSheet(adapter.context, new String[]{"去收费", "去完成"}, new OrderActionSheetListener(this), "取消", null);
            }
        } else if (state == 4) {
            if (ButtonUtils.isFastDoubleClick()) return;
            //已完成 评价
            if ("1".equals(jobEntity.getReportType())) {
                // An owner evaluation logs an analytics event and then loads the owner tabs for
                // the job; report types other than 1 and 2 do nothing.
                MobclickAgent.onEvent(adapter.context, "event_crm_matter_owner_evaluation_label");
                CrmJobDetailRequest jobDetailRequest = new CrmJobDetailRequest(adapter.context);
                jobDetailRequest.loadOwnerTabs(jobEntity.getJobId());
            } else if ("2".equals(jobEntity.getReportType())) {
                CrmRouter.startEvaluation(adapter.context, jobEntity.getJobId());
            }
        }
    }
}
