/*
 * Feeds a read-only ExpandableListView of past bills: each group is one MonthBillEntity and its
 * children are the ProjectBillEntity items in that month's receBillList. Group rows show the month
 * text as given, the month total and an expand arrow, with dividers set by position; there is no
 * selection and no listener. Child rows show fee name, count, unit price, received amount and a
 * begin and end date, and take the same position-based rounded backgrounds as the detail screen.
 * All lookups go through the same month, dto and bill-list chain, and a null link in that chain
 * gives null, zero children or an unchanged row.
 */
package com.taldabex.paylevyfee.adapter;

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

import com.taldabex.paylevyfee.R;
import com.taldabex.paylevyfee.bean.MonthBillEntity;
import com.taldabex.paylevyfee.bean.ProjectBillEntity;
import com.selvevio.plugin.common.library.utils.CollectionUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 功能描述：历史账单
 */

public class BillHistoryAdapter extends BaseExpandableListAdapter {
    /**
     * Used only to inflate row layouts and load drawables.
     */
    private Context context;
    /**
     * The caller's list itself; group positions index straight into it.
     */
    private List<MonthBillEntity> entities;

    public BillHistoryAdapter(Context context, List<MonthBillEntity> entities) {
        this.context = context;
        // A null list becomes an empty one so the counts return 0 instead of throwing.
        this.entities = null == entities ? new ArrayList<MonthBillEntity>() : entities;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null when the month, dto or list is missing or childPosition is out of range.
        MonthBillEntity entity = entities.get(groupPosition);
        if (null != entity) {
            MonthBillEntity.MonthBillDto dto = entity.getMonthBillDto();
            if (null != dto && null != dto.getReceBillList() && dto.getReceBillList().size() > childPosition) {
                return dto.getReceBillList().get(childPosition);
            }
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions; hasStableIds returns false.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new row is inflated with its holder stored as the tag; a recycled row gets its holder
        // back from the tag.
        HistoryChildViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.levyfees_item_bill_history_children, null);
            holder = new HistoryChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HistoryChildViewHolder) convertView.getTag();
        }
        // Every field is set again on each bind because recycled rows still show earlier values; a
        // break in the month, dto or list chain leaves the row as it was.
        if (null != entities) {
            MonthBillEntity entity = entities.get(groupPosition);
            if (entity != null) {
                final MonthBillEntity.MonthBillDto dto = entity.getMonthBillDto();
                if (null != dto) {
                    List<ProjectBillEntity> dtoList = dto.getReceBillList();
                    if (!CollectionUtils.isEmpty(dtoList)) {
                        ProjectBillEntity billEntity = dtoList.get(childPosition);
                        if (null != billEntity) {
                            // A null count shows empty text instead of "null".
                            if (null != billEntity.getNum()) {
                                holder.countView.setText(billEntity.getNum().toString());
                            } else {
                                holder.countView.setText("");
                            }

                            BigDecimal price = billEntity.getPrice();
                            // compareTo ignores scale, so 0 and 0.00 both show "--", as does a
                            // null price; 8 shows "¥8.00".
                            if (null == price || price.compareTo(BigDecimal.ZERO) == 0) {
                                holder.priceView.setText("--");
                            } else {
                                holder.priceView.setText("¥" + String.format("%.2f", price));
                            }

                            holder.projectNameView.setText(billEntity.getFeeName());//费项名称
                            // History rows show the received amount, where the detail adapter
                            // shows the owed amount.
                            holder.totalPriceView.setText("¥" + String.format("%.2f", billEntity.getReceAmount()));//已收金额

                            // A new formatter is built on each bind; it uses the device's default
                            // time zone, so the same instant can show a different day on devices
                            // in other zones.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            String beginDate = simpleDateFormat.format(new Date(billEntity.getBeginDate()));
                            String endDate = simpleDateFormat.format(new Date(billEntity.getEndDate()));

                            holder.beginDateView.setText(beginDate);
                            holder.endDateView.setText(endDate);

                            // Only the last child gets the trailing space that separates an
                            // expanded month from the next group.
                            if (isLastChild) {
                                holder.spaceView.setVisibility(View.VISIBLE);
                            } else {
                                holder.spaceView.setVisibility(View.GONE);
                            }
                            // One item is rounded all round; with more items the first has top
                            // corners, the last has bottom corners and the rest none, so two items
                            // give top then bottom. INVISIBLE keeps the divider's height so all
                            // rows stay the same size.
                            if (dtoList.size() == 1) {
                                holder.dividerView.setVisibility(View.INVISIBLE);
                                holder.childContainer.setBackground(context.getResources().getDrawable(R.drawable.levyfees_shape_bill_detail_radius));
                            } else if (childPosition == 0) {
                                holder.dividerView.setVisibility(View.VISIBLE);
                                holder.childContainer.setBackground(context.getResources().getDrawable(R.drawable.levyfees_shape_bill_detail_top_radius));
                            } else if (childPosition == dtoList.size() - 1) {
                                holder.dividerView.setVisibility(View.INVISIBLE);
                                holder.childContainer.setBackground(context.getResources().getDrawable(R.drawable.levyfees_shape_bill_detail_bottom_radius));
                            } else {
                                holder.dividerView.setVisibility(View.VISIBLE);
                                holder.childContainer.setBackground(context.getResources().getDrawable(R.drawable.levyfees_shape_bill_detail_no_radius));
                            }
                        }
                    }
                }
            }
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Must agree with getChild and getChildView, which index the same receBillList.
        MonthBillEntity entity = entities.get(groupPosition);
        if (null != entity) {
            MonthBillEntity.MonthBillDto dto = entity.getMonthBillDto();
            if (null != dto && null != dto.getReceBillList()) {
                return dto.getReceBillList().size();
            }
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return entities.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // Zero when the input list was null or empty.
        return entities.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        HistoryGroupViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.levyfees_item_bill_history_group, null);
            holder = new HistoryGroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HistoryGroupViewHolder) convertView.getTag();
        }
        if (null != entities) {
            final MonthBillEntity monthEntity = entities.get(groupPosition);
            if (null != monthEntity) {
                // The month text is shown exactly as given, without the year prefix and zero
                // padding the detail adapter adds.
                holder.monthView.setText(monthEntity.getBillMonth());//月份

                MonthBillEntity.MonthBillDto dto = monthEntity.getMonthBillDto();
                if (null != dto) {
                    // Formatted to two decimals with the device's default locale.
                    holder.totalPriceView.setText("¥" + String.format("%.2f", dto.getMonthTotalAmount()));//某月的总账单金额
                    // The first group has no top divider; later groups draw one.
                    if (groupPosition == 0) {
                        holder.topDivider.setVisibility(View.GONE);
                    } else {
                        holder.topDivider.setVisibility(View.VISIBLE);
                    }
                    // A bottom divider appears only on the last group while it is collapsed; when
                    // expanded, its last child's space ends the list.
                    if (groupPosition == entities.size() - 1) {
                        if (isExpanded) {
                            holder.bottomDivider.setVisibility(View.GONE);
                        } else {
                            holder.bottomDivider.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.bottomDivider.setVisibility(View.GONE);
                    }

                    // Arrow up while expanded, down while collapsed, reset on every bind for
                    // recycled rows.
                    if (isExpanded) {
                        holder.arrowIcon.setImageResource(R.drawable.levyfees_arrow_up);
                    } else {
                        holder.arrowIcon.setImageResource(R.drawable.levyfees_arrow_down);
                    }
                }
            }
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions and may change with the data.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows cannot be selected or clicked through the list.
        return false;
    }


    /**
     * Caches the group row's views so findViewById runs once per inflated row.
     */
    public class HistoryGroupViewHolder {
        TextView monthView;
        TextView totalPriceView;
        ImageView arrowIcon;
        View bottomDivider;
        View topDivider;

        public HistoryGroupViewHolder(View itemView) {
            RelativeLayout rowContainer = (RelativeLayout) itemView.findViewById(R.id.rl_container);
            monthView = (TextView) itemView.findViewById(R.id.tv_month);
            totalPriceView = (TextView) itemView.findViewById(R.id.tv_total_price);
            arrowIcon = (ImageView) itemView.findViewById(R.id.iv_arrow);
            bottomDivider = itemView.findViewById(R.id.divider_bottom);
            topDivider = itemView.findViewById(R.id.divider_top);
        }
    }

    /**
     * Caches the child row's views, including both date fields, for reuse through the view tag.
     */
    public class HistoryChildViewHolder {
        TextView projectNameView;
        TextView countView;
        TextView priceView;
        TextView totalPriceView;
        TextView beginDateView;
        TextView endDateView;
        Space spaceView;
        LinearLayout childContainer;
        View dividerView;

        public HistoryChildViewHolder(View itemView) {
            projectNameView = (TextView) itemView.findViewById(R.id.tv_project_name);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
            countView = (TextView) itemView.findViewById(R.id.tv_count);
            totalPriceView = (TextView) itemView.findViewById(R.id.tv_total_price);
            beginDateView = (TextView) itemView.findViewById(R.id.tv_begin_date);
            endDateView = (TextView) itemView.findViewById(R.id.tv_end_date);
            spaceView = (Space) itemView.findViewById(R.id.space);
            childContainer = (LinearLayout) itemView.findViewById(R.id.ll_child_container);
            dividerView = itemView.findViewById(R.id.divider);
        }
    }
}
