/*
 * Feeds an ExpandableListView where each group row is one MonthBillEntity and its children are the
 * ProjectBillEntity items in that month's receBillList, each drawn through a recycled view holder.
 * Group rows show the month label, the month total, an expand arrow and a selection toggle.
 * Tapping the toggle flips the entity's selected flag, redraws the list and then calls the
 * BillSelectListener given to setListener. Child rows show fee name, count, unit price and owed
 * amount, and each row's background and divider are picked from its position so one month's items
 * read as a single rounded block. The list passed in is kept by reference, so selection flags are
 * set on the caller's own objects.
 */
package com.taldabex.paylevyfee.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：费项详情
 */

public class BillDetailAdapter extends BaseExpandableListAdapter {
    /**
     * Used only to inflate row layouts and load drawables.
     */
    private Context context;
    /**
     * The caller's list itself, not a copy; group positions index straight into it.
     */
    private List<MonthBillEntity> entities;
    /**
     * Optional; stays null until setListener is called, and the toggle click checks for null
     * before using it.
     */
    private BillSelectListener listener;


    public BillDetailAdapter(Context context, List<MonthBillEntity> entities) {
        this.context = context;
        // A null list is swapped for an empty one so getGroupCount returns 0 instead of throwing.
        this.entities = null == entities ? new ArrayList<MonthBillEntity>() : entities;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null when the month, its dto or its bill list is missing, or when childPosition
        // is past the end of that list.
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
        // Ids are plain positions; hasStableIds returns false, so the list does not rely on them
        // across data changes.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Standard holder pattern: a new row is inflated and its holder stored as the tag, and a
        // recycled row gets its holder back from the tag, so findViewById runs once per row view.
        ChildViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.levyfees_item_bill_detail_children, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Every text and visibility below is set on both branches because a recycled row still
        // shows the previous item's values; a missing month, dto or list leaves the row as it was.
        if (null != entities) {
            MonthBillEntity entity = entities.get(groupPosition);
            if (entity != null) {
                final MonthBillEntity.MonthBillDto dto = entity.getMonthBillDto();
                if (null != dto) {
                    List<ProjectBillEntity> dtoList = dto.getReceBillList();
                    if (!CollectionUtils.isEmpty(dtoList)) {
                        ProjectBillEntity billEntity = dtoList.get(childPosition);
                        if (null != billEntity) {
                            // A null count shows an empty cell rather than the text "null".
                            if (null != billEntity.getNum()) {
                                holder.countView.setText(billEntity.getNum().toString());
                            } else {
                                holder.countView.setText("");
                            }
                            BigDecimal price = billEntity.getPrice();
                            // compareTo is used because BigDecimal.equals also compares scale, so
                            // 0.00 would not equal ZERO; null or any zero value shows "--", and
                            // 12.5 shows "¥12.50".
                            if (null == price || price.compareTo(BigDecimal.ZERO) == 0) {
                                holder.priceView.setText("--");
                            } else {
                                holder.priceView.setText("¥" + String.format("%.2f", price));
                            }
                            holder.projectNameView.setText(billEntity.getFeeName());//费项名称
                            // Children show the owed (debt) amount; the history adapter shows the
                            // received amount here instead.
                            holder.totalPriceView.setText("¥" + String.format("%.2f", billEntity.getDebtAmount()));//应收金额
                            // Only the last child of a group gets the trailing space, which
                            // separates an expanded month from the next group row.
                            if (isLastChild) {
                                holder.spaceView.setVisibility(View.VISIBLE);
                            } else {
                                holder.spaceView.setVisibility(View.GONE);
                            }
                            // Picks the corner shape from position: one item is rounded all round;
                            // the first of several has top corners, the last has bottom corners,
                            // and middle rows have none. For three items that gives top, none,
                            // bottom. INVISIBLE rather than GONE keeps the divider's height, so
                            // all rows stay the same size.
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
        // Counts the same receBillList that getChild and getChildView index, and returns 0 when
        // the month, dto or list is null.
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
        // Zero for an empty or null input list, so no group rows are drawn.
        return entities.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.levyfees_item_bill_detail_group, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        if (null != entities) {
            final MonthBillEntity monthEntity = entities.get(groupPosition);
            if (null != monthEntity) {

                // A one-character month gets a leading zero when there is a year, so month "3"
                // shows as the year, a hyphen and "03", while "12" stays "12". Without a year the
                // month text is shown as it is, and an empty month clears the cell.
                if (!TextUtils.isEmpty(monthEntity.getBillMonth())) {
                    int length = monthEntity.getBillMonth().length();
                    if (!TextUtils.isEmpty(monthEntity.getBillYear())) {
                        holder.monthView.setText(monthEntity.getBillYear() + "-" + (length == 1 ? "0" : "") + monthEntity.getBillMonth());//月份
                    } else {
                        holder.monthView.setText(monthEntity.getBillMonth());//月份
                    }
                } else {
                    holder.monthView.setText("");
                }
                MonthBillEntity.MonthBillDto dto = monthEntity.getMonthBillDto();
                if (null != dto) {
                    // Formatted to two decimals with the device's default locale.
                    holder.totalPriceView.setText("¥" + String.format("%.2f", dto.getMonthTotalAmount()));//某月的总金额
                    // The first group has no top divider; every later group draws one to separate
                    // it from the group above.
                    if (groupPosition == 0) {
                        holder.topDivider.setVisibility(View.GONE);
                    } else {
                        holder.topDivider.setVisibility(View.VISIBLE);
                    }
                    // Only the last group shows a bottom divider, and only while collapsed; once
                    // expanded, its last child's space closes the list instead.
                    if (groupPosition == entities.size() - 1) {
                        if (isExpanded) {
                            holder.bottomDivider.setVisibility(View.GONE);
                        } else {
                            holder.bottomDivider.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.bottomDivider.setVisibility(View.GONE);
                    }

                    if (isExpanded) {
                        holder.arrowIcon.setImageResource(R.drawable.levyfees_arrow_up);
                    } else {
                        holder.arrowIcon.setImageResource(R.drawable.levyfees_arrow_down);
                    }
                    // The icon mirrors the entity's flag on every bind, so recycled rows never
                    // keep another month's state.
                    if (monthEntity.isSelected()) {
                        holder.selectIcon.setImageResource(R.drawable.levyfees_selected);
                    } else {
                        holder.selectIcon.setImageResource(R.drawable.levyfees_unselected);
                    }

                    // The listener is replaced on each bind and captures this row's monthEntity,
                    // so a recycled view always toggles the month it is showing now.
                    holder.selectIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The flag is flipped first and the list is redrawn before the
                            // listener runs, so a listener that reads selection (for example to
                            // total the selected months) sees the new state.
                            monthEntity.setSelected(!monthEntity.isSelected());
                            notifyDataSetChanged();
                            if (null != listener) {
                                listener.onSelectionChanged();
                            }
                        }
                    });
                }
            }

        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions and may change when the data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows cannot be selected or clicked through the list.
        return false;
    }


    /**
     * Caches the group row's views; it is created once per inflated row and reused through the
     * view tag.
     */
    public class GroupViewHolder {
        ImageView selectIcon;
        TextView monthView;
        TextView totalPriceView;
        ImageView arrowIcon;
        View bottomDivider;
        View topDivider;

        public GroupViewHolder(View itemView) {
            RelativeLayout rowContainer = (RelativeLayout) itemView.findViewById(R.id.rl_container);
            selectIcon = (ImageView) itemView.findViewById(R.id.iv_select);
            monthView = (TextView) itemView.findViewById(R.id.tv_month);
            totalPriceView = (TextView) itemView.findViewById(R.id.tv_total_price);
            arrowIcon = (ImageView) itemView.findViewById(R.id.iv_arrow);
            bottomDivider = itemView.findViewById(R.id.divider_bottom);
            topDivider = itemView.findViewById(R.id.divider_top);
        }
    }

    /**
     * Caches the child row's views; the space, container and divider are needed for the
     * position-based styling in getChildView.
     */
    public class ChildViewHolder {
        TextView projectNameView;
        TextView countView;
        TextView priceView;
        TextView totalPriceView;
        Space spaceView;
        LinearLayout childContainer;
        View dividerView;

        public ChildViewHolder(View itemView) {
            projectNameView = (TextView) itemView.findViewById(R.id.tv_project_name);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
            countView = (TextView) itemView.findViewById(R.id.tv_count);
            totalPriceView = (TextView) itemView.findViewById(R.id.tv_total_price);
            spaceView = (Space) itemView.findViewById(R.id.space);
            childContainer = (LinearLayout) itemView.findViewById(R.id.ll_child_container);
            dividerView = itemView.findViewById(R.id.divider);
        }
    }

    /**
     * Pass null to stop selection callbacks; the current value is read at click time, not at bind
     * time.
     */
    public void setListener(BillSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Has no arguments, so the receiver has to read the selected flags from the month entities
     * itself.
     */
    public interface BillSelectListener {
        void onSelectionChanged();
    }
}
