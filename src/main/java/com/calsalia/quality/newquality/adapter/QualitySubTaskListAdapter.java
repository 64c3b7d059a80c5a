/*
 * Binds sub-task report entries to rows with a checkbox image and the task memo, prefixing
 * completed tasks with a colored label. Rows are reused through a SubTaskViewHolder kept as the
 * view tag. The adapter only draws the isSelect flag and never changes it. Tapping the checkbox
 * passes the row position to the listener, which has to update the flag and refresh the list for
 * the image to change.
 */
package com.calsalia.quality.newquality.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalia.quality.R;
import com.calsalia.quality.newquality.bean.QualitySubTaskListBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class QualitySubTaskListAdapter extends BaseAdapter<QualitySubTaskListBean.DataBean.ReportListBean> {

    /**
     * Called without a null check on checkbox taps, so it must be non-null.
     */
    private SubTaskSelectListener listener;

    public QualitySubTaskListAdapter(Context context, List<QualitySubTaskListBean.DataBean.ReportListBean> list, SubTaskSelectListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SubTaskViewHolder holder;
        if (convertView == null) {
            holder = new SubTaskViewHolder();
            convertView = mInflater.inflate(R.layout.qm_sub_task_item, null);
            holder.contentText = convertView.findViewById(R.id.tv_content);
            holder.checkImage = convertView.findViewById(R.id.img_check);
            convertView.setTag(holder);
        } else {
            holder = (SubTaskViewHolder) convertView.getTag();
        }

        // A null entry leaves a reused row showing its previous content.
        final QualitySubTaskListBean.DataBean.ReportListBean subTaskBean = mList.get(position);
        if (subTaskBean != null) {
            if (subTaskBean.isSelect()) {
                holder.checkImage.setImageResource(R.drawable.qm_common_checkbox_selected);
            } else {
                holder.checkImage.setImageResource(R.drawable.qm_common_checkbox_normal);
            }
            // status 2: task completed
            if (2 == subTaskBean.getTaskStatus()) {
                // The span covers indexes 0 to 7: the seven characters of the leading space, the
                // bracketed label and the trailing space, so only the prefix is colored.
                String subTaskTitle = " 【已完成】 " + subTaskBean.getTaskMemo();
                SpannableString spanText = new SpannableString(subTaskTitle);
                spanText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.qm_c1)),
                        0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.contentText.setText(spanText);
            } else {
                holder.contentText.setText(subTaskBean.getTaskMemo());
            }

            // Attached on every bind, so a recycled row reports its current position.
            holder.checkImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onSubTaskSelect(position);
                }
            });
        }
        return convertView;
    }

    class SubTaskViewHolder {
        private TextView contentText;
        private ImageView checkImage;
    }

    public interface SubTaskSelectListener {
        void onSubTaskSelect(int position);
    }

}
