/*
 * Renders offline-saved work orders as rows, each with a label, a submit button whose look follows
 * the job's upload status, and an optional error line. The host passes in the list and registers
 * an OnClickSubmitListener. A tap on a row's button reports that row's position back to the host,
 * and the row changes only after the host updates the bean and the adapter rebinds. Binding also
 * writes to the data: a bean whose status is 0 or 1 has its error message cleared. Tapping a row
 * whose job has error flag 1 opens the reply screen for that job through CrmRouter.
 */
package com.calsalia.property.business.offline.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.business.jobdetail.bean.CrmJobIntentBean;
import com.calsalia.property.business.offline.bean.OfflineJobBean;
import com.calsalia.property.crm.router.CrmRouter;
import com.calsalia.property.crm.widget.LoadingButton;
import com.selvevio.plugin.common.library.utils.ButtonUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;

import java.util.List;

public class OfflineSubmitJobAdapter extends RecyclerView.Adapter<OfflineSubmitJobAdapter.JobViewHolder> {
    private Context context;
    /**
     * This is the caller's own list reference, so the host's changes to it appear once the adapter
     * is notified; null is allowed.
     */
    private List<OfflineJobBean> jobs;
    /**
     * This may stay null, in which case taps on the submit button do nothing.
     */
    private OnClickSubmitListener listener;

    public OfflineSubmitJobAdapter(Context context, List<OfflineJobBean> jobs) {
        super();
        this.context = context;
        this.jobs = jobs;
    }

    public void setOnClickSubmitListener(OnClickSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return jobs == null ? 0 : jobs.size();
    }

    @Override
    public JobViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new JobViewHolder(LayoutInflater.from(context).inflate(R.layout.item_offline_submit, null, false));
    }

    @Override
    public void onBindViewHolder(JobViewHolder holder, final int position) {
        if (!CollectionUtils.isEmpty(jobs)) {
            final OfflineJobBean bean = jobs.get(position);
            if (bean != null) {
                String jobCode = bean.getJobcode();
                int jobType = bean.getJobtype();
                String offlineName = "";
                // The job type picks the label suffix: 0 gives "(CRM)", 3 and 9 share the elevator
                // suffix, 7 and 8 give "(FM)", and any other type leaves the suffix empty.
                switch (jobType) {
                    case 0: {//"CRM";
                        offlineName = "(CRM)";
                        break;
                    }
                    case 9://维修
                    case 3: {//"电梯";
                        offlineName = "(电梯)";
                        break;
                    }
                    case 8:   //"FM";
                    case 7: {//"FM";
                        offlineName = "(FM)";
                        break;
                    }
                    default:
                        break;
                }

                // Type 9 always shows the fixed repair-order text, whatever its code. Other types
                // show the job code, or the job id when the code is empty. For example, type 7
                // with an empty code and id 42 gives "工单号：42(FM)".
                if (TextUtils.isEmpty(jobCode)) {
                    if(jobType == 9){
                        holder.contentText.setText("工单号：维修工单" + offlineName);
                    }else {
                        holder.contentText.setText("工单号：" + bean.getJobid() + offlineName);
                    }
                } else {
                    if(jobType == 9){
                        holder.contentText.setText("工单号：维修工单"  + offlineName);
                    }else {
                        holder.contentText.setText("工单号：" + bean.getJobcode() + offlineName);
                    }
                }
                // Status 0 maps to PRELOAD, 1 to LOADING and 2 to FAILURE; any other value, such
                // as 3 or -1, shows SUCCESS. Only the status 0 branch also sets the background
                // drawable explicitly.
                int status = bean.getStatus();
                if (status == 0) {
                    holder.commitButton.setBackground(Util.getDrawable(R.drawable.selector_btn_click1));
                    holder.commitButton.setStatus(LoadingButton.LoadStatus.PRELOAD);
                } else if (status == 1) {
                    holder.commitButton.setStatus(LoadingButton.LoadStatus.LOADING);
                } else if (status == 2) {
                    holder.commitButton.setStatus(LoadingButton.LoadStatus.FAILURE);
                } else {
                    holder.commitButton.setStatus(LoadingButton.LoadStatus.SUCCESS);
                }
                // The listener field is read at click time, so a listener registered after binding
                // still receives taps. ButtonUtils drops fast repeated taps. The index passed on
                // is the position captured when this row was bound.
                holder.commitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            if (ButtonUtils.isFastDoubleClick()) return;
                            listener.onClick(position);
                        }
                    }
                });
                // The error line shows only for a non-empty message on a bean whose status is
                // neither 0 nor 1. Otherwise the message is erased from the bean itself, so an old
                // error does not return once a resend starts.
                if (!TextUtils.isEmpty(bean.getErrorMsg()) &&
                        bean.getStatus() != 0 &&
                        bean.getStatus() != 1) {
                    holder.errorText.setVisibility(View.VISIBLE);
                    holder.errorText.setText(bean.getErrorMsg());
                } else {
                    bean.setErrorMsg("");
                    holder.errorText.setText("");
                    holder.errorText.setVisibility(View.GONE);
                }

                // This is reset on every bind, so a recycled row acts on its current bean and not
                // on the one it showed before.
                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean.getErrorFlag() == 1) {  //点击报错的工单 进入回复页面
                            CrmJobIntentBean crmJobIntentBean = new CrmJobIntentBean();
                            crmJobIntentBean.setJobId(bean.getJobid());
                            crmJobIntentBean.setJobCode(bean.getJobcode());
                            // This relies on getCrmBean() being set for any job that carries error
                            // flag 1.
                            crmJobIntentBean.setReason1Id(bean.getCrmBean().getReason1Id());
                            crmJobIntentBean.setBeCommunityId(bean.getCrmBean().getBeCommunityId());
                            crmJobIntentBean.setReportName(bean.getCrmBean().getReportName());
                            if (bean.getCrmBean().getProcMode() == 0) { //处理类型为0时改用7
                                crmJobIntentBean.setProcMode(7);
                            } else {
                                crmJobIntentBean.setProcMode(bean.getCrmBean().getProcMode());
                            }

                            CrmRouter.startReply(context,crmJobIntentBean);
                        }
                    }
                });
            }

        }
    }


    /**
     * Looks up the four views of item_offline_submit once per holder, so binding does not repeat
     * findViewById.
     */
    class JobViewHolder extends RecyclerView.ViewHolder {
        TextView contentText;
        LoadingButton commitButton;
        TextView errorText;
        LinearLayout container;

        public JobViewHolder(View view) {
            super(view);
            contentText = view.findViewById(R.id.tv_offline_content);
            commitButton = view.findViewById(R.id.btn_commit);
            errorText = view.findViewById(R.id.tv_error_info);
            container = view.findViewById(R.id.ll_container);
        }
    }


    /**
     * Receives the adapter position of the row whose submit button was tapped.
     */
    public interface OnClickSubmitListener {
        void onClick(int pos);
    }
}
