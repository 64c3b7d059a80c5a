/*
 * Binds QualityStandardBean items to list rows, one row per item. getView reuses a recycled row
 * when one is passed in, keeping a StandardViewHolder in the row's tag so that view lookups run
 * once per inflated row. It then fills the name, the code, a status label, a problem count and a
 * temporary-save label from the item at that position.
 */
package com.calsalia.quality.newquality.adapter;

import android.content.Context;
import android.support.v4.widget.Space;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalia.quality.R;
import com.calsalia.quality.newquality.bean.QualityStandardBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class StandardListAdapter extends BaseAdapter<QualityStandardBean> {

    public StandardListAdapter(Context context, List<QualityStandardBean> list) {
        super(context, list);
    }

    /**
     * Visibility is set in both branches on each call because a recycled row still carries the
     * state of the item it showed before.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        StandardViewHolder holder;
        if (null == convertView) {

            convertView = mInflater.inflate(R.layout.qm_item_new_quality_point_group_listview, null);
            holder = new StandardViewHolder();
            holder.initViews(convertView);
            convertView.setTag(holder);
        } else {

            holder = (StandardViewHolder) convertView.getTag();
        }

        // The spacer is hidden only above the first row: position 0 gets GONE and positions 1, 2
        // and so on get VISIBLE, so gaps appear only between rows.
        holder.dividerSpace.setVisibility(0 == position ? View.GONE : View.VISIBLE);

        // The item is read without a bounds check, so position must be within getList()'s size; a
        // null item keeps the save label hidden and skips the text binding below.
        QualityStandardBean qualityStandardBean = getList().get(position);
        // 是否临时保存
        if (qualityStandardBean != null && qualityStandardBean.isHasCache()) {
            holder.tvTempSaveLabel.setVisibility(View.VISIBLE);
        } else {
            holder.tvTempSaveLabel.setVisibility(View.GONE);
        }

        if (qualityStandardBean != null) {
            holder.tvTaskName.setText(qualityStandardBean.getName());
            holder.tvTaskCode.setText(qualityStandardBean.getCode());
            // Only status values 0 to 3 set the label text; any other value writes nothing to
            // tvTaskStatus.
            if (qualityStandardBean.getStatus() == 0) {
                holder.tvTaskStatus.setText("未完成");
            } else if (qualityStandardBean.getStatus() == 1) {
                holder.tvTaskStatus.setText("已完成");
            } else if (qualityStandardBean.getStatus() == 2) {
                holder.tvTaskStatus.setText("不适用");
            } else if (qualityStandardBean.getStatus() == 3) {
                holder.tvTaskStatus.setText("已关闭");
            }
            // The count badge shows only for a positive problem count: 3 shows "3", while 0 or a
            // negative value hides it.
            if (qualityStandardBean.getProblemNum() > 0) {
                holder.tvRecodeNumber.setVisibility(View.VISIBLE);
                holder.tvRecodeNumber.setText(String.valueOf(qualityStandardBean.getProblemNum()));
            } else {
                holder.tvRecodeNumber.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    class StandardViewHolder {

        /**
         * @param: 标准名称
         */
        TextView tvTaskName;

        /**
         * @param: 标准code
         */
        TextView tvTaskCode;

        /**
         * @param: 状态描述
         */
        TextView tvTaskStatus;

        /**
         * @param: 间隔空格
         */
        Space dividerSpace;

        /**
         * @param: 问题记录数
         */
        TextView tvRecodeNumber;

        /**
         * @param: 是否临时保存标记
         */
        TextView tvTempSaveLabel;

        /**
         * Caches the six child views of an inflated row; it must run once on a fresh row before
         * any field of the holder is used.
         */
        public void initViews(View view) {
            tvTaskName = (TextView) view.findViewById(R.id.tv_task_name);
            tvTaskCode = (TextView) view.findViewById(R.id.tv_task_code);
            tvTaskStatus = (TextView) view.findViewById(R.id.tv_task_status);
            dividerSpace = (Space) view.findViewById(R.id.space_divider);
            tvRecodeNumber = (TextView) view.findViewById(R.id.tv_recode_number);
            tvTempSaveLabel = (TextView) view.findViewById(R.id.tv_temp_save_label);
        }
    }
}
