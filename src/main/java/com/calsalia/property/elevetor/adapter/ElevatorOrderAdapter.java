/*
 * Builds one card row per elevator work order for a list view: a title strip that switches to a
 * red drawable when the order's isStuck is 2, a status value coloured by orderStatus, the order
 * code, and a stack of key/value lines built from the order's viewList. The fixed views of a row
 * are looked up once and cached in a ViewHolder stored as the row's tag, so recycled rows skip the
 * lookups. The key/value lines are not cached; getView clears them and rebuilds them on every
 * bind. Row data comes from the base adapter's mList and resources from its mContext.
 */
package com.calsalia.property.elevetor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.elevetor.bean.OrderListEntity;
import com.selvevio.plugin.common.library.utils.LocalDisplay;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

/**
 * 电梯工单adapter
 */

public class ElevatorOrderAdapter extends BaseAdapter<OrderListEntity.DataEntity.OrderLiftVoListEntity> {

    /**
     * Created in the constructor from the same context given to the base class, and used both for
     * the row layout and for each dynamically added line.
     */
    private LayoutInflater inflater;

    public ElevatorOrderAdapter(Context context,
                                List<OrderListEntity.DataEntity.OrderLiftVoListEntity> list) {
        super(context, list);
        inflater = LayoutInflater.from(context);
        // LocalDisplay is initialised here for its display helpers.
        LocalDisplay.init(context);


    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only a brand-new row is inflated and bound; a recycled convertView already carries its
        // ViewHolder in the tag, which is read back below for both paths.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_elevator_order, null);
            ViewHolder holder = new ViewHolder();
            holder.bindViews(convertView);

            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        // All five values come from the same entry, so the entry at this position must be
        // non-null.
        String orderCode = mList.get(position).orderCode;// 工单号
        String statusStr = mList.get(position).orderStatusName;// 工单状态汉语
        int status = mList.get(position).orderStatus;// 工单状态
        int orderType = mList.get(position).orderType;// 工单类型
        int isStuck = mList.get(position).isStuck; // 卡人，2：卡人


        // 如果当前工单为卡人，需要变红色
        if (isStuck == 2) {
            // Both branches set a background because a recycled row may still show the red strip
            // from a stuck order it displayed before.
            holder.titleLayout
                    .setBackgroundResource(R.drawable.elevator_shape_bg_d80202_corner_top5);
        } else {
            holder.titleLayout.setBackgroundResource(R.color.c2);
        }
        holder.statusKeyText.setText("工单状态：");
        holder.codeKeyText.setText("工单编号：");
        // Statuses not listed below, such as 5 or 0, keep this default c5 colour.
        int statusColor = R.color.c5;
        if (status == 1) {//待分派
            statusColor = R.color.c_fd6505;
        } else if (status == 2) {//已接单
            statusColor = R.color.c_f75f6e;
        } else if (status == 3) {//处理中
            statusColor = R.color.c11;
        } else if (status == 4) {//已完成
            statusColor = R.color.c_ffb755;
        } else if (status == 6) {//待完结
            statusColor = R.color.c_0d405f;
        } else if (status == 7) {//已完结
            statusColor = R.color.c_00bb44;
        }
        holder.statusValueText.setTextColor(mContext.getResources().getColor(statusColor));
        holder.statusValueText.setText(statusStr);
        holder.codeValueText.setText(orderCode);
        holder.codeValueText.setTextColor(mContext.getResources().getColor(R.color.c5));

        // The list must be non-null; an empty list leaves only the separator line in the
        // container.
        List<OrderListEntity.DataEntity.OrderLiftVoListEntity.ViewListEntity> viewList = mList.get(position).viewList;
        // Clearing is required because a recycled row would otherwise keep the lines of its
        // previous order and append new ones after them.
        holder.container.removeAllViews();
        // The separator line is always added first, ahead of any key/value lines.
        View vb = inflater.inflate(R.layout.item_kv_line_one, null);
        holder.container.addView(vb);
        for (int i = 0; i < viewList.size(); i++) {
            String key = viewList.get(i).key;
            String value = viewList.get(i).value;
            String status_ev = viewList.get(i).status;


            View itemLayout = inflater.inflate(R.layout.item_key_value, null);
            TextView key_tv = (TextView) itemLayout.findViewById(R.id.key_tv);
            TextView value_tv = (TextView) itemLayout.findViewById(R.id.value_tv);
            key_tv.setText(key + "：");
            value_tv.setText(value);


            /**
             动态添加水平布局
             */
            if (i == 0) {
                // The first line gets no top margin so it sits directly under the separator; every
                // later line is pushed down by 26dp.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 0);
                itemLayout.setLayoutParams(params);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Converts 26dp to pixels, and the +0.5 rounds to the nearest pixel before the int
                // cast truncates: density 2.0 gives 52.5 → 52px, density 1.5 gives 39.5 → 39px.
                params.setMargins(0, (int) (26 * mContext.getResources().getDisplayMetrics().density + 0.5f), 0, 0);
                itemLayout.setLayoutParams(params);
            }

            holder.container.addView(itemLayout);

        }
        return convertView;
    }


    /**
     * References to the fixed views of item_elevator_order, filled once by bindViews when the row
     * is first inflated.
     */
    static class ViewHolder {
        RelativeLayout titleLayout;
        TextView statusKeyText;
        TextView statusValueText;
        TextView codeKeyText;
        TextView codeValueText;
        LinearLayout container;

        public void bindViews(View view) {

            titleLayout = (RelativeLayout) view.findViewById(R.id.order_card_title);
            statusKeyText = (TextView) view.findViewById(R.id.order_status_key);
            statusValueText = (TextView) view.findViewById(R.id.order_status_value);
            codeKeyText = (TextView) view.findViewById(R.id.order_code_key);
            codeValueText = (TextView) view.findViewById(R.id.order_code_value);
            container = (LinearLayout) view.findViewById(R.id.container);

        }


    }
}
