/*
 * Lists offline-created reports waiting to be sent. Each row shows the report's submit time, a
 * submit button that reflects upload status, and an error line. The host passes in the report list
 * and a listener. A button tap hands the row position to the listener, and the row's look changes
 * only after the host updates the bean and the adapter rebinds. Binding empties the error message
 * of any report whose status is 0 or 1.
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
import com.calsalia.property.business.createreport.bean.CrmCreateReportParamBean;
import com.calsalia.property.crm.widget.LoadingButton;
import com.calsalia.property.framwork.utils.DateUtils2;
import com.selvevio.plugin.common.library.utils.ButtonUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;

import java.util.List;

public class OfflineSubmitReportAdapter extends RecyclerView.Adapter<OfflineSubmitReportAdapter.ReportViewHolder> {

    private Context context;
    /**
     * This is filled from the constructor's jobs argument; a null list shows no rows.
     */
    private List<CrmCreateReportParamBean> reports;
    /**
     * When unset, taps on the submit button are ignored.
     */
    private OnClickSubmitListener listener;

    public OfflineSubmitReportAdapter(Context context, List<CrmCreateReportParamBean> jobs) {
        super();
        this.context = context;
        this.reports = jobs;
    }

    public void setOnClickSubmitListener(OnClickSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero items.
        return reports == null ? 0 : reports.size();
    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReportViewHolder(LayoutInflater.from(context).inflate(R.layout.item_offline_submit, null, false));
    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, final int position) {
        if (!CollectionUtils.isEmpty(reports)) {
            CrmCreateReportParamBean bean = reports.get(position);
            if (bean != null) {
                // The submit timestamp is formatted through DateUtils2 with the 24-hour pattern
                // yyyy-MM-dd HH:mm:ss and serves as the row's only label.
                String sdf = DateUtils2.formatTimestamp("yyyy-MM-dd HH:mm:ss",  bean.getSubmitTime());
                holder.contentText.setText(sdf);

                // 0 maps to PRELOAD (with the background reset), 1 to LOADING and 2 to FAILURE;
                // every other status falls through to SUCCESS.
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
                // The position was captured at bind time. ButtonUtils filters rapid repeat taps
                // before the listener runs.
                holder.commitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            if (ButtonUtils.isFastDoubleClick()) return;
                            listener.onClick(position);
                        }
                    }
                });
                // The message is shown for any status except 0 and 1. For those two statuses, it
                // is also deleted from the bean.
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
     * Caches the three views this list uses from item_offline_submit.
     */
    class ReportViewHolder extends RecyclerView.ViewHolder {
        TextView contentText;
        LoadingButton commitButton;
        TextView errorText;

        public ReportViewHolder(View view) {
            super(view);
            contentText = view.findViewById(R.id.tv_offline_content);
            commitButton = view.findViewById(R.id.btn_commit);
            errorText = view.findViewById(R.id.tv_error_info);
        }
    }


    /**
     * Receives the index of the row whose submit button was pressed.
     */
    public interface OnClickSubmitListener {
        void onClick(int pos);
    }
}
