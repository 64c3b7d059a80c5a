/*
 * Backs an expandable list of payment records. Each group is one month's bill, and its children
 * are the fee items in that month's `MonthBillDto.getReceBillList()`. A group header shows the
 * month, the month total, an up or down arrow and edge dividers. Child rows show fee name, unit
 * price, count, amount and a date range. Each child also picks a rounded-corner background by its
 * position, so a month's items together look like one card. Counting methods return zero, and
 * binding methods skip a row, wherever a group entity, its DTO or its item list is null. Recycled
 * views are reused through holders stored as the view tag.
 */
package com.taldabex.guanjia.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.mine.bean.ProprietorPaymentRecordMonthBillEntity;
import com.taldabex.guanjia.mine.bean.ProprietorPaymentRecordProjectBillEntity;
import com.selvevio.plugin.common.library.utils.CollectionUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PaymentRecordAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<ProprietorPaymentRecordMonthBillEntity> billList;

    public PaymentRecordAdapter(Context context,  List<ProprietorPaymentRecordMonthBillEntity> billList){
        this.context = context;
        // A null list is swapped for an empty one, so `getGroupCount` returns 0 instead of
        // throwing.
        this.billList = billList == null?new ArrayList<>():billList;
    }

    @Override
    public int getGroupCount() {
        return billList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null group entity, a missing DTO or a null item list all yield 0 children, so such a
        // month expands to nothing.
        ProprietorPaymentRecordMonthBillEntity groupEntity = billList.get(groupPosition);
        if (groupEntity != null) {
            ProprietorPaymentRecordMonthBillEntity.MonthBillDto entity = groupEntity.getMonthBillDto();
            if(entity != null && entity.getReceBillList()!= null ){
                return entity.getReceBillList().size();
            }
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return billList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        ProprietorPaymentRecordMonthBillEntity groupEntity = billList.get(groupPosition);
        if (groupEntity != null) {
            ProprietorPaymentRecordMonthBillEntity.MonthBillDto entity = groupEntity.getMonthBillDto();
            // Out-of-range child positions return null instead of throwing from the list.
            if(entity != null && entity.getReceBillList() != null && entity.getReceBillList().size() > childPosition){
                return entity.getReceBillList().get(childPosition);
            }
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are just positions, which is why `hasStableIds` reports false: an id
        // names a different row after the list changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // New views get a holder in their tag. Recycled views come back with that tag already set,
        // so the cast below is valid either way.
        if(convertView == null){
             convertView = LayoutInflater.from(context).inflate(R.layout.adapter_proprietor_payment_record_group,null);
             GroupViewHolder viewHolder = new GroupViewHolder(convertView);
              convertView.setTag(viewHolder);
        }
        GroupViewHolder holder = (GroupViewHolder) convertView.getTag();
        if(billList!=null){
            ProprietorPaymentRecordMonthBillEntity entity = billList.get(groupPosition);
            if (entity != null) {
                holder.monthView.setText(entity.getBillMonth());
                ProprietorPaymentRecordMonthBillEntity.MonthBillDto monthBillDto = entity.getMonthBillDto();
                if(monthBillDto != null){
                    // `%.2f` rounds to two decimals under the default locale. For example, a month
                    // total of 12.5 shows as "¥12.50".
                    holder.totalPriceView.setText("¥" +String.format("%.2f", monthBillDto.getMonthTotalAmount()));
                    // The first group hides its top divider, so the list starts without a leading
                    // line.
                    if(groupPosition==0){
                        holder.topDividerView.setVisibility(View.GONE);
                    }else{
                        holder.topDividerView.setVisibility(View.VISIBLE);
                    }
                    //最底端的账单
                    if(groupPosition == billList.size()-1){
                        // When the last month is expanded its children sit below it, so the bottom
                        // divider only shows while it is collapsed. For every other group it stays
                        // hidden.
                        if(isExpanded ){
                            holder.bottomDividerView.setVisibility(View.GONE);
                        }else{
                            holder.bottomDividerView.setVisibility(View.VISIBLE);
                        }
                    }else {
                        holder.bottomDividerView.setVisibility(View.GONE);
                    }
                    // The arrow points up while the group is expanded and down while it is
                    // collapsed.
                    if(isExpanded){
                        holder.arrowView.setImageResource(R.drawable.proprietor_payment_record_arrow_up);
                    }else{
                        holder.arrowView.setImageResource(R.drawable.proprietor_payment_record_arrow_down);
                    }
                }
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_proprietor_payment_record_children,null);
            ChildViewHolder viewHolder = new ChildViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        ChildViewHolder holder = (ChildViewHolder) convertView.getTag();
        if(billList!=null) {
            ProprietorPaymentRecordMonthBillEntity groupEntity = billList.get(groupPosition);
            if(groupEntity!=null) {
                ProprietorPaymentRecordMonthBillEntity.MonthBillDto monthBillDto = groupEntity.getMonthBillDto();
                if(monthBillDto!=null) {
                    List<ProprietorPaymentRecordProjectBillEntity> childEntites = monthBillDto.getReceBillList();
                    if (!CollectionUtils.isEmpty(childEntites)) {
                        ProprietorPaymentRecordProjectBillEntity childEntity = childEntites.get(childPosition);
                        if (childEntity != null) {
                            // A null count shows an empty string instead of the text "null".
                            if (childEntity.getNum() != null) {
                                holder.countView.setText(childEntity.getNum().toString());
                            } else {
                                holder.countView.setText("");
                            }
                            BigDecimal price = childEntity.getPrice();
                            // compareTo is used instead of equals, so 0 and 0.00 both count as
                            // zero and show "--". A missing price also shows "--".
                            if (price == null || price.compareTo(BigDecimal.ZERO) == 0) {
                                holder.priceView.setText("--");
                            } else {
                                holder.priceView.setText("¥" + String.format("%.2f", price));
                            }
                            holder.projectNameView.setText(childEntity.getFeeName());
                            // The amount uses the same two-decimal format as the month total.
                            holder.totalPriceView.setText("¥" + String.format("%.2f", childEntity.getReceAmount()));

                            // The begin and end values are passed to `new Date` as millisecond
                            // timestamps and formatted in the device's default time zone.
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            String start = format.format(new Date(childEntity.getBeginDate()));
                            String end = format.format(new Date(childEntity.getEndDate()));
                            holder.beginDateView.setText(start);
                            holder.endDateView.setText(end);
                            // A space is shown only under the last child of each group, which
                            // separates the month's card from the next group header.
                            if (isLastChild) {
                                holder.spaceView.setVisibility(View.VISIBLE);
                            } else {
                                holder.spaceView.setVisibility(View.GONE);
                            }
                            // The background is chosen by position so the items form one card. A
                            // lone item gets all corners rounded, the first item only the top
                            // corners, the last only the bottom, and middle items none. With 3
                            // items, position 0 is top-rounded with a divider, 1 is square with a
                            // divider, and 2 is bottom-rounded with the divider `INVISIBLE`.
                            // `INVISIBLE` keeps the divider's space so row heights stay equal.
                            if (childEntites.size() == 1) {
                                holder.dividerView.setVisibility(View.INVISIBLE);
                                holder.containerLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_proprietor_payment_record_bill_detail_radius));
                            } else if (childPosition == 0) {
                                holder.dividerView.setVisibility(View.VISIBLE);
                                holder.containerLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_proprietor_payment_record_bill_detail_top_radius));
                            } else if (childPosition == childEntites.size() - 1) {
                                holder.dividerView.setVisibility(View.INVISIBLE);
                                holder.containerLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_proprietor_payment_record_bill_detail_bottom_radius));
                            } else {
                                holder.dividerView.setVisibility(View.VISIBLE);
                                holder.containerLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_proprietor_payment_record_bill_detail_no_radius));
                            }
                        }
                    }
                }
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false means child rows are never selectable.
        return false;
    }
    /**
     * Holds the month, total, arrow and both divider views of a group header.
     */
    public class GroupViewHolder{
        TextView monthView;
        TextView totalPriceView;
        ImageView arrowView;
        View bottomDividerView;
        View topDividerView;
        public GroupViewHolder(View convertView){
            RelativeLayout containerLayout = (RelativeLayout) convertView.findViewById(R.id.rl_container);
            monthView = (TextView) convertView.findViewById(R.id.tv_month);
            totalPriceView = (TextView) convertView.findViewById(R.id.tv_total_price);
            arrowView = (ImageView) convertView.findViewById(R.id.iv_arrow);
            bottomDividerView = convertView.findViewById(R.id.divider_bottom);
            topDividerView = convertView.findViewById(R.id.divider_top);
        }
    }

    /**
     * Holds every view a fee-item row binds, including the container whose background forms the
     * card shape.
     */
    public class ChildViewHolder{
        TextView projectNameView;
        TextView priceView;
        TextView countView;
        TextView totalPriceView;
        TextView beginDateView;
        TextView endDateView;
        Space spaceView;
        LinearLayout containerLayout;
        View dividerView;
        public ChildViewHolder(View convertView){
            projectNameView = (TextView) convertView.findViewById(R.id.tv_project_name);
            priceView = (TextView) convertView.findViewById(R.id.tv_price);
            countView = (TextView) convertView.findViewById(R.id.tv_count);
            totalPriceView = (TextView) convertView.findViewById(R.id.tv_total_price);
            beginDateView = (TextView) convertView.findViewById(R.id.tv_begin_date);
            endDateView = (TextView) convertView.findViewById(R.id.tv_end_date);
            spaceView = (Space) convertView.findViewById(R.id.space);
            containerLayout = (LinearLayout) convertView.findViewById(R.id.ll_child_container);
            dividerView = convertView.findViewById(R.id.divider);
        }
    }
}
