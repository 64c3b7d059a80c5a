/*
 * Shows each quality standard item of an inspection task as a row with its name, score text,
 * problem-count badge and status label. getView inflates the item layout on first use, binds the
 * views through the holder's bindViews and keeps the holder as the row's tag. Every later bind
 * rewrites all four fields from the bean at that position, because recycled rows still carry the
 * previous item's values. Status 0 decides both the score format and the status color.
 */
package com.calsalia.quality.newquality.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalia.quality.R;
import com.calsalia.quality.newquality.bean.QualityStandardBean;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class QualityInspectionAdapter extends BaseAdapter<QualityStandardBean> {

    public QualityInspectionAdapter(Context context, List<QualityStandardBean> qualityStandardBeans) {
        super(context, qualityStandardBeans);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        QualityInspectionHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.qm_item_new_quality_inspection, null);
            holder = new QualityInspectionHolder();
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (QualityInspectionHolder) convertView.getTag();
        }


        // Reads through getList() rather than getItem; a null entry skips binding entirely.
        QualityStandardBean bean = getList().get(position);
        if (bean != null) {
            holder.nameView.setText(bean.getName());

            // Status 0 shows only the item score through the one-placeholder string. Any other
            // status fills the two-placeholder string with the item score and then the actual
            // score; for example, 10 and 8 fill the placeholders in that order.
            if (bean.getStatus() == 0) {
                String str_task_standard = StringUtils.getString(R.string.qm_task_inspection_standard_item_score);
                holder.scoreView.setText(String.format(str_task_standard, bean.getItemScore()));
            } else {
                String task_standard_name = StringUtils.getString(R.string.qm_task_inspection_standard_item_score_and_actual_score);
                holder.scoreView.setText(String.format(task_standard_name, bean.getItemScore(), bean.getActualScore()));
            }

            int problemCount = bean.getProblemNum();
            // A count above zero shows the badge with the number as its text, so 3 gives "3". Zero
            // or a negative count hides the badge with GONE, so it takes no space.
            if (problemCount > 0) {
                holder.recodeCountView.setVisibility(View.VISIBLE);
                holder.recodeCountView.setText("" + problemCount);
            } else {
                holder.recodeCountView.setVisibility(View.GONE);
            }
            // The color is reset to qm_c3 first because a recycled row may still carry qm_c5 from
            // a status 0 item. Only status 0 overrides it.
            holder.statusView.setTextColor(Util.getColor(R.color.qm_c3));
            if (bean.getStatus() == 0) {
                holder.statusView.setTextColor(Util.getColor(R.color.qm_c5));
                holder.statusView.setText("未完成");
            } else if (bean.getStatus() == 1)
                holder.statusView.setText("已完成");
            else if (bean.getStatus() == 2)
                holder.statusView.setText("不适用");
            else if (bean.getStatus() == 3)
                holder.statusView.setText("已关闭");
        }

        return convertView;
    }

    class QualityInspectionHolder {
        TextView nameView;
        TextView scoreView;
        TextView statusView;
        TextView recodeCountView;

        public void bindViews(View convertView) {
            nameView = (TextView) convertView.findViewById(R.id.tv_quality_name);
            scoreView = (TextView) convertView.findViewById(R.id.tv_quality_score);
            ImageView arrowView = (ImageView) convertView.findViewById(R.id.iv_arrow);
            statusView = (TextView) convertView.findViewById(R.id.tv_task_status);
            recodeCountView = (TextView) convertView.findViewById(R.id.tv_recode_number);
        }
    }
}
