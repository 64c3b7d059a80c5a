/*
 * Displays offline quality-management tasks awaiting upload, one row per task, labelled with the
 * task code. Each row has a status-driven submit button and an error line. The host provides the
 * task list, registers an OnClickSubmitListener for button taps, and rebinds after changing a
 * task's status or error message. Binding clears the error message stored on any task whose status
 * is 0 or 1.
 */
package com.calsalia.property.business.offline.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.crm.widget.LoadingButton;
import com.selvevio.plugin.common.library.offline.bean.QmTaskManageBean;
import com.selvevio.plugin.common.library.utils.ButtonUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;

import java.util.List;

public class OfflineSubmitTaskAdapter extends RecyclerView.Adapter<OfflineSubmitTaskAdapter.TaskViewHolder> {

    private Context context;
    /**
     * This is the caller's list, used directly; null means no rows.
     */
    private List<QmTaskManageBean> tasks;
    /**
     * This may be null, in which case button taps have no effect.
     */
    private OnClickSubmitListener listener;

    public OfflineSubmitTaskAdapter(Context context, List<QmTaskManageBean> tasks) {
        super();
        this.context = context;
        this.tasks = tasks;
    }

    public void setOnClickSubmitListener(OnClickSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list gives a count of zero rather than an exception.
        return tasks == null ? 0 : tasks.size();
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TaskViewHolder(LayoutInflater.from(context).inflate(R.layout.item_offline_submit, null, false));
    }

    @Override
    public void onBindViewHolder(TaskViewHolder holder, final int position) {
        if (!CollectionUtils.isEmpty(tasks)) {
            QmTaskManageBean bean = tasks.get(position);
            if (bean != null) {
                // A null task code becomes an empty string, because string concatenation would
                // otherwise print "null" after the label.
                String taskCode = bean.getTaskCode();
                if(taskCode ==null){
                    taskCode = "";
                }
                holder.contentText.setText("任务编号：" + taskCode);

                // Status 0 gives PRELOAD and resets the background, 1 gives LOADING, 2 gives
                // FAILURE, and anything else displays as SUCCESS.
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
                // The tap is forwarded only when a listener exists and ButtonUtils does not flag
                // it as a fast double click. It carries the position captured at bind time.
                holder.commitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            if (ButtonUtils.isFastDoubleClick()) return;
                            listener.onClick(position);
                        }
                    }
                });
                // The error shows only for a non-empty message on a task that is neither 0 nor 1.
                // Otherwise the task's stored message is blanked along with the view.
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
            }
        }
    }


    /**
     * Looks up the label, button and error views once per holder.
     */
    class TaskViewHolder extends RecyclerView.ViewHolder {
        TextView contentText;
        LoadingButton commitButton;
        TextView errorText;

        public TaskViewHolder(View view) {
            super(view);
            contentText = view.findViewById(R.id.tv_offline_content);
            commitButton = view.findViewById(R.id.btn_commit);
            errorText = view.findViewById(R.id.tv_error_info);
        }
    }


    /**
     * Receives the position of the row whose submit button was tapped.
     */
    public interface OnClickSubmitListener {
        void onClick(int pos);
    }
}
