/*
 * Renders maintenance orders as a timeline. A row shows a date header when it is the first order
 * in the list with that calendar day; any other row shows a divider instead. Each row also shows a
 * status label, order code, sub-part, failure cause and report time. Both the day and the exact
 * time come from createTime, formatted through DateUtils2. The header test scans mList from the
 * start on every bind, so the header appears only on the earliest index for each day.
 */
package com.calsalia.property.elevetor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.elevetor.bean.MaintainOrderListEntity;
import com.calsalia.property.framwork.utils.DateUtils2;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class MaintainOrderAdapter extends BaseAdapter<MaintainOrderListEntity.DataEntity.OrderListEntity> {


    public MaintainOrderAdapter(Context context, List<MaintainOrderListEntity.DataEntity.OrderListEntity> list) {
        super(context, list);
    }


    /**
     * Linear scan that returns the first index whose createTime formats to the same yyyy-MM-dd
     * string, or -1 if none does; each call costs O(n) in the list size.
     */
    private int findPositionByDate(String date) {
        for (int i = 0; i < mList.size(); i++) {
            // createTime is turned into a string the same way getView does, so both sides of the
            // comparison are produced by identical formatting.
            if (date.equals(DateUtils2.formatTimestamp("yyyy-MM-dd", String.valueOf(mList.get(i).createTime)))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.item_ev_fault_record, null);
            holder = new ViewHolder();
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // With an empty list or a position past the end, the row is returned as it was inflated or
        // recycled.
        if (!mList.isEmpty() && mList.size() > position) {
            MaintainOrderListEntity.DataEntity.OrderListEntity info = mList.get(position);
            String timeStr = String.valueOf(info.createTime);
            //时间
            String time = DateUtils2.formatTimestamp("yyyy-MM-dd", timeStr);
            //精确时间,用于报事时间
            String accuTime = DateUtils2.formatTimestamp("yyyy-MM-dd HH:mm", timeStr);

            //time
            int positionForDate = findPositionByDate(time);
            // The scan at worst stops at this row itself, so positionForDate is never -1 and never
            // past position here. For example, if rows 0 and 1 share a day and row 2 has a later
            // one, rows 0 and 2 get headers and row 1 gets a divider.
            if (position == positionForDate) {
                holder.timeText.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.GONE);
                holder.timeText.setText(time);
            } else {
                holder.timeText.setVisibility(View.GONE);
                holder.divider.setVisibility(View.VISIBLE);
            }

            //jobState
            String jobStateStr = "";
            // The colour stays c3 for every status; only the label text changes.
            int color = R.color.c3;
            int orderStatus = info.orderStatus;
            // Status 5 and any value not listed fall to default and show an empty label.
            switch (orderStatus) {
                case 1:
                    jobStateStr = "待分派";
                    break;
                case 2:
                    jobStateStr = "已接单";
                    break;
                case 3:
                    jobStateStr = "处理中";
                    break;
                case 4:
                    jobStateStr = "已完成";
                    break;
                case 6:
                    jobStateStr = "待完结";
                    break;
                case 7:
                    jobStateStr = "已完结";
                    break;
                default:
                    break;
            }
            holder.jobStateText.setText(jobStateStr);
            holder.jobStateText.setTextColor(mContext.getResources().getColor(color));

            //jobCode
            holder.jobCodeText.setText("编号：" + info.orderCode);
            // Null fields are concatenated as the text "null" rather than failing.
            holder.faultPartsText.setText("子部件：" + info.secondaryPartName);
            holder.faultPhenomenaText.setText("故障现象：" + info.failureCauseName);
            holder.reportTimeText.setText("报事时间：" + accuTime);

        }
        return convertView;
    }

    /**
     * Holds the timeline row's divider and its six text views, bound once per inflated row.
     */
    class ViewHolder {
        private View divider;
        private TextView timeText, jobStateText, jobCodeText;
        private TextView faultPartsText, faultPhenomenaText, reportTimeText;

        private void bindViews(View view) {
            divider = view.findViewById(R.id.divider_item);
            timeText = (TextView) view.findViewById(R.id.time_item);
            jobStateText = (TextView) view.findViewById(R.id.jobstate_item);
            jobCodeText = (TextView) view.findViewById(R.id.jobcode_item);
            faultPartsText = (TextView) view.findViewById(R.id.faultParts_item);
            faultPhenomenaText = (TextView) view.findViewById(R.id.faultPhenomena_item);
            reportTimeText = (TextView) view.findViewById(R.id.reportTime_item);
        }
    }

}
