/*
 * Turns a list of plan groups, each holding a list of work orders, into an expandable list. Group
 * rows show the plan title, region, planned time window, type icon and order count. Child rows
 * show one order's status, handling times and target details. Both row kinds pick backgrounds and
 * spacers from their position, so the visible rows together draw one card with rounded top and
 * bottom. The listType given at construction decides whether titles carry a coloured
 * remaining-days suffix and whether an offline tap on an order is checked for bundled detail data
 * before the job detail screen opens.
 */
package com.calsalia.fm.adapter;

import android.graphics.Color;
import android.support.v4.widget.Space;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.activity.FmMainListActivity;
import com.calsalia.fm.bean.fmbean.FmJobDetailBean;
import com.calsalia.fm.bean.fmbean.PlanAndInstructorDto;
import com.calsalia.fm.cache.WeakCache;
import com.calsalia.fm.utils.IntentNavigator;
import com.selvevio.plugin.common.library.net.NetWorkUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;

import java.util.List;

/**
 * Every group and child lookup indexes straight into plans and each group's getFmOrderDtoList, so
 * positions from the list view must match that list at the time of the call.
 */
public class PlanExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Used for resources, strings and the network check, and as the target of compareOfflineOrder
     * when an offline order has no bundled detail.
     */
    private FmMainListActivity activity;
    /**
     * Kept as the caller's list, not copied here; changes made through that reference show up
     * after the adapter is notified.
     */
    private List<PlanAndInstructorDto> plans;
    private LayoutInflater inflater;

    /**
     * 列表类型，为0或4时标题不显示剩余天数，离线时也不拦截点击
     */
    private int listType;

    /**
     * The inflater is built from the activity, so inflated rows use its theme.
     */
    public PlanExpandableListAdapter(FmMainListActivity context, List<PlanAndInstructorDto> plans, int listType) {
        this.plans = plans;
        this.activity = context;
        inflater = LayoutInflater.from(context);
        this.listType = listType;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount, this does not guard against a null group or a null order list.
        return plans.get(groupPosition).getFmOrderDtoList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which fits hasStableIds returning false: the same id can name
        // different orders after the data changes.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final SonItemHolder holder;
        // Recycled rows keep their SonItemHolder in the tag, so every visibility and text set
        // below must be reset on each bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_main_plan_son, null);
            holder = new SonItemHolder();
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SonItemHolder) convertView.getTag();
        }

        //获取子内容及对象
        final PlanAndInstructorDto.PlanOrderDto planOrder = plans.get(groupPosition).getFmOrderDtoList().get(childPosition);

        if (planOrder == null) {
            return null;
        }

        //判断是否是最后一组，是否显示底部边距及对应背景
        if (groupPosition == plans.size() - 1) {
            // Only the last order of the last group closes the card with bottom corners and the
            // bottom spacer. With 3 groups whose last group has 2 orders, child (2,1) gets them
            // and child (2,0) gets the left/right-only shadow.
            if (childPosition == plans.get(groupPosition).getFmOrderDtoList().size() - 1) {
                //是最后一个
                holder.bottomSpace.setVisibility(View.VISIBLE);
                holder.allLayout.setBackground(activity.getResources().getDrawable(R.drawable.shape_shadow_bgf5f8fb_bottom_corner4));
            } else {
                holder.bottomSpace.setVisibility(View.GONE);
                holder.allLayout.setBackground(activity.getResources().getDrawable(R.drawable.shape_shadow_bg_c_f5f8fb_left_right));
            }
        } else {
            holder.bottomSpace.setVisibility(View.GONE);
            holder.allLayout.setBackground(activity.getResources().getDrawable(R.drawable.shape_shadow_bg_c_f5f8fb_left_right));
        }

        //判断是否是最后一个
        if (childPosition == plans.get(groupPosition).getFmOrderDtoList().size() - 1) {
            //设置indicator是否显示
            holder.verticalLine.setVisibility(View.GONE);
        } else {
            //设置indicator是否显示
            holder.verticalLine.setVisibility(View.VISIBLE);
        }

        //根据订单状态显示
        switch (planOrder.getOrderStatus()) {
            // Status 1 and 2 hide both time rows, 3 shows only the start time, and 4 shows start
            // and finish; for scheduleGroupType 4 or more the time rows' visibility is not set in
            // cases 3 and 4.
            case 1://待分派，没有处理开始时间与处理完成时间
                holder.orderStateText.setText(activity.getString(R.string.activity_job_dfp));
                holder.startTimeLayout.setVisibility(View.GONE);
                holder.finishTimeLayout.setVisibility(View.GONE);
                break;
            case 2:
                holder.orderStateText.setText(activity.getString(R.string.fm_order_state_receive_order));
                holder.startTimeLayout.setVisibility(View.GONE);
                holder.finishTimeLayout.setVisibility(View.GONE);
                break;
            case 3://处理中，只有处理开始时间
                holder.orderStateText.setText(activity.getString(R.string.activity_job_clz));
                if (planOrder.getScheduleGroupType() >= 4) {
                    //不显示
                } else {
                    //显示处理时间
                    holder.finishTimeLayout.setVisibility(View.GONE);
                    holder.startTimeLayout.setVisibility(View.VISIBLE);
                    // Handle and finish times are timestamps formatted as yyyy-MM-dd HH:mm:ss by
                    // TimeUtils.
                    holder.startTimeText.setText(TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm:ss", planOrder.getHandleTime()));
                }
                break;
            case 4://已完成，有开始时间与处理完成时间
                holder.orderStateText.setText(activity.getString(R.string.activity_job_ywc));
                if (planOrder.getScheduleGroupType() >= 4) {
                    //不显示
                } else {
                    //显示处理时间
                    holder.startTimeLayout.setVisibility(View.VISIBLE);
                    holder.finishTimeLayout.setVisibility(View.VISIBLE);
                    holder.startTimeText.setText(TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm:ss", planOrder.getHandleTime()));
                    holder.finishTimeText.setText(TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm:ss", planOrder.getFinishTime()));
                }
                break;
        }

        holder.orderNumText.setText(planOrder.getOrderCode());
        holder.orderDescText.setText(planOrder.getOrderContent());

        //根据类型是否显示
        if (planOrder.getScheduleGroupType() >= 4) {
            // scheduleGroupType of 4 or more swaps the classification block for the
            // equipment/facility block; targetType 1 gets facility labels and every other value
            // gets equipment labels.
            holder.classifyLayout.setVisibility(View.GONE);
            holder.equipFacilityLayout.setVisibility(View.VISIBLE);
            //管理粒度
            holder.granularityText.setText(planOrder.getManagementGranularityName());
            //设置名称
            if (planOrder.getTargetType() == 1) {//设施
                //设施的名称、编号、管理部门
                holder.equipHeadNameText.setText(activity.getString(R.string.fm_facility_name));
                holder.equipHeadCodeText.setText(activity.getString(R.string.fm_facility_code));
                holder.manageNameText.setText(activity.getString(R.string.fm_facility_manage_name));
            } else {//设备
                holder.equipHeadNameText.setText(activity.getString(R.string.fm_equip_name));
                holder.equipHeadCodeText.setText(activity.getString(R.string.fm_equip_code));
                holder.manageNameText.setText(activity.getString(R.string.fm_equip_manage_name));
            }
            //名称、编号、位置
            holder.equipNameText.setText(planOrder.getTargetName());
            holder.equipCodeText.setText(planOrder.getTargetCode());
            holder.locationText.setText(planOrder.getLocation());
        } else {
            holder.classifyLayout.setVisibility(View.VISIBLE);
            holder.equipFacilityLayout.setVisibility(View.GONE);
        }

        // A new listener is set on each bind so that it captures the planOrder this recycled row
        // now shows.
        holder.allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == null && planOrder == null) {
                    return;
                }
                FmJobDetailBean fmJobDetailBean = null;

                //离线时使用工单自带的详情数据
                if (NetWorkUtils.isNetOK(activity) || listType == 4 || listType == 0) {

                } else {
                    //需要判断当前Order是否带有离线详情数据
                    if (planOrder.getDetailDto() == null || planOrder.getFmButtonPowerVo() == null) {
                        //没有详情数据，交由页面比对离线工单
                        activity.compareOfflineOrder(planOrder.getOrderId());
                        return;
                    } else {
                        //离线工单，返回详情数据
                        fmJobDetailBean = new FmJobDetailBean();
                        fmJobDetailBean.setDetailDto(planOrder.getDetailDto());
                        fmJobDetailBean.setFmButtonPowerVo(planOrder.getFmButtonPowerVo());
                    }
                }

                // The bean, null in the online case, is put into WeakCache under "detail" before
                // the detail screen is opened.
                WeakCache.getInstance().put("detail", fmJobDetailBean);
                IntentNavigator.openJobDetail(activity, planOrder.getOrderId() + "");
            }
        });

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // 查询该组内有多少子元素

        if (plans.get(groupPosition) != null
                && plans.get(groupPosition).getFmOrderDtoList() != null) {
            return plans.get(groupPosition).getFmOrderDtoList().size();
        }

        return 0;

    }

    @Override
    public Object getGroup(int groupPosition) {
        return plans.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // 根据返回的集合数量设定父元素数量
        return plans.size();
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final FatherItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_main_plan_father, null);
            holder = new FatherItemHolder();
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FatherItemHolder) convertView.getTag();
        }


        //根据返回结果集
        final int groupCount = plans.size();
        final PlanAndInstructorDto group = plans.get(groupPosition);
        //判断是否是第一个，是否显示indicator及边距
        if (groupPosition == 0) {
            holder.spaceTop.setVisibility(View.VISIBLE);
            if (groupPosition == groupCount - 1) {
                //最后一个，是否展开
                if (isExpanded) {
                    holder.bottomSpace.setVisibility(View.GONE);
                } else {
                    holder.bottomSpace.setVisibility(View.VISIBLE);
                }
            } else {
                holder.bottomSpace.setVisibility(View.GONE);
            }
        } else {
            if (groupPosition == groupCount - 1) {
                holder.spaceTop.setVisibility(View.GONE);
                //最后一个，是否展开
                if (isExpanded) {
                    holder.bottomSpace.setVisibility(View.GONE);
                } else {
                    holder.bottomSpace.setVisibility(View.VISIBLE);
                }
            } else {
                holder.spaceTop.setVisibility(View.GONE);
                holder.bottomSpace.setVisibility(View.GONE);
            }
        }

        if (groupPosition == 0) {
            // A lone group gets all four corners when collapsed and only the top corners when
            // expanded, since its children then finish the card. A first group among several
            // always gets top corners.
            if (groupCount == 1) {
                //只有一组
                if (isExpanded) {
                    holder.rootLayout.setBackground(activity.getResources().getDrawable(R.drawable.shape_shadow_bg_top_corner4));
                } else {
                    holder.rootLayout.setBackground(activity.getResources().getDrawable(R.drawable.shape_shadow_bg_corner4));
                }
            } else {
                holder.rootLayout.setBackground(activity.getResources().getDrawable(R.drawable.shape_shadow_bg_top_corner4));
            }
        } else if (groupPosition == groupCount - 1) {

            // The last group of several keeps side shadows while expanded and rounds its bottom
            // only when collapsed, because then no child row follows it.
            if (isExpanded) {
                holder.rootLayout.setBackground(activity.getResources().getDrawable(R.drawable.shape_shadow_bg_left_right));
            } else {
                holder.rootLayout.setBackground(activity.getResources().getDrawable(R.drawable.shape_shadow_bg_bottom_corner4));

            }
        } else {
            //中间项
            holder.rootLayout.setBackground(activity.getResources().getDrawable(R.drawable.shape_shadow_bg_left_right));
        }

        //设置indicator是否显示
        if (isExpanded) {
            holder.arrowIcon.setImageResource(R.drawable.fm_arrow_up);
            holder.verticalLine.setVisibility(View.GONE);
        } else {
            holder.arrowIcon.setImageResource(R.drawable.fm_arrow_down);
            holder.verticalLine.setVisibility(View.VISIBLE);
        }

        //设置内容
        holder.regionNameText.setText(group.getRegionName());
        //计划开始与结束时间，取子项第一个的时间
        PlanAndInstructorDto.PlanOrderDto firstOrder = getChildrenCount(groupPosition) > 0 ? group.getFmOrderDtoList().get(0) : null;
        if (firstOrder != null) {
            holder.startTimeText.setText(TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm:ss", firstOrder.getPlanStartTime()));
            holder.endTimeText.setText(TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm:ss", firstOrder.getPlanEndTime()));
        } else {
            holder.startTimeText.setText("");
            holder.endTimeText.setText("");
        }

        // 关联类型，1为巡检，其他为保养
        switch (group.getWorkType()) {
            case 1:
                holder.typeIcon.setBackgroundResource(R.drawable.fm_plan_inspection);
                break;
            case 2:
            default:
                holder.typeIcon.setBackgroundResource(R.drawable.fm_plan_maintain);
                break;
        }

        // 查询该组内有多少子元素
        if (getChildrenCount(groupPosition) > 999) {
            holder.numText.setText("...");
        } else {
            holder.numText.setText(getChildrenCount(groupPosition) + "");
        }


        //列表类型
        if (listType == 0
                || listType == 4) {
            // For list types 0 and 4 the title is the plain group name with no remaining-days
            // suffix.
            holder.titleText.setText(group.getName());
        } else {
            //剩余x天，需要进行染色,未超时为999999,超时为ff5a32
            String title = group.getName() + "  （剩：" + group.getRemainDay() + "天）";
            final SpannableString spannableString = new SpannableString(title);
            spannableString.setSpan(
                    new ForegroundColorSpan(Color.parseColor(activity.getString(R.string.fm_color_999999))
                    ), group
                            .getName().length() + 2,
                    title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置文字字号
            spannableString.setSpan(new AbsoluteSizeSpan(12, true),
                    group
                            .getName().length() + 2,
                    title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Negative remaining days mean overdue. A red span is added from name length + 5 to
            // length - 1, which for "AB" and -3 is 7 to 10 and covers "-3天" but not the closing
            // bracket. It is added after the grey span and covers part of the same range.
            if (group.getRemainDay() < 0) {
                //超过预期天数的字体颜色为红色
                spannableString.setSpan(
                        new ForegroundColorSpan(Color.parseColor(activity.getString(R.string.fm_color_ff5a32))
                        ), group
                                .getName().length() + 5,
                        title.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.titleText.setText(spannableString);
        }
        return convertView;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches the group row's views in the row tag so that recycled rows skip findViewById.
     */
    private class FatherItemHolder {
        private Space spaceTop;
        private LinearLayout rootLayout;
        private ImageView arrowIcon;
        private TextView numText;
        private ImageView typeIcon;
        private TextView titleText;
        private View verticalLine;
        private Space bottomSpace;
        private TextView startTimeText, endTimeText;
        private TextView regionNameText;

        public void bindViews(View view) {
            //区域
            regionNameText = (TextView) view.findViewById(R.id.tv_region_name);

            spaceTop = (Space) view.findViewById(R.id.space_item_plan_father_spacetop);
            rootLayout = (LinearLayout) view.findViewById(R.id.ll_main_plan_layout);
            RelativeLayout rightLayout = (RelativeLayout) view.findViewById(R.id.rl_main_plan_right);
            arrowIcon = (ImageView) view.findViewById(R.id.iv_main_plan_father_ivarrow);
            numText = (TextView) view.findViewById(R.id.tv_main_plan_father_num);
            typeIcon = (ImageView) view.findViewById(R.id.tv_main_plan_father_type);
            titleText = (TextView) view.findViewById(R.id.tv_main_plan_father_title);
            verticalLine = view.findViewById(R.id.view_main_plan_father_vline);
            bottomSpace = (Space) view.findViewById(R.id.space_main_plan_father_bottomspace);
            startTimeText = (TextView) view.findViewById(R.id.tv_plan_startTime);
            endTimeText = (TextView) view.findViewById(R.id.tv_plan_endTime);
        }
    }

    /**
     * Caches the order row's views in the row tag; getChildView sets each of their states on every
     * bind.
     */
    private class SonItemHolder {
        private LinearLayout allLayout;//整个布局
        private TextView orderStateText;//订单状态
        private TextView orderNumText;//工单编号
        private TextView orderDescText;//工单描述
        private LinearLayout classifyLayout;//类别布局
        private LinearLayout startTimeLayout, finishTimeLayout;//处理开始、完成时间
        private TextView startTimeText, finishTimeText;
        private View verticalLine;
        private Space bottomSpace;

        //设备设施布局
        private LinearLayout equipFacilityLayout;
        private TextView manageNameText;//管理部门
        private TextView granularityText;//管理粒度
        private TextView equipHeadNameText;//设施/设备名称标题
        private TextView equipNameText;//设施/设备名称
        private TextView equipHeadCodeText;//设施/设备编号标题
        private TextView equipCodeText;//设施/设备编号
        private TextView locationText;//位置

        public void bindViews(View view) {
            //存放数据区域
            allLayout = (LinearLayout) view.findViewById(R.id.ll_item_plan_son_all);
            orderStateText = (TextView) view.findViewById(R.id.tv_item_plan_son_orderstate);
            orderNumText = (TextView) view.findViewById(R.id.tv_item_plan_son_ordernum);
            orderDescText = (TextView) view.findViewById(R.id.tv_item_plan_son_orderdesc);

            classifyLayout = (LinearLayout) view.findViewById(R.id.ll_item_plan_son_classify);

            //处理时间
            startTimeLayout = (LinearLayout) view.findViewById(R.id.ll_item_plan_son_starttime);
            startTimeText = (TextView) view.findViewById(R.id.tv_item_plan_son_starttime);
            finishTimeLayout = (LinearLayout) view.findViewById(R.id.ll_item_plan_son_finishtime);
            finishTimeText = (TextView) view.findViewById(R.id.tv_item_plan_son_finishtime);

            //设备设施
            equipFacilityLayout = (LinearLayout) view.findViewById(R.id.ll_item_plan_son_equip_facility);
            manageNameText = (TextView) view.findViewById(R.id.tv_item_plan_son_manageName);
            granularityText = (TextView) view.findViewById(R.id.tv_item_plan_son_managegranularity);
            equipHeadNameText = (TextView) view.findViewById(R.id.tv_item_plan_son_equipheadname);
            equipNameText = (TextView) view.findViewById(R.id.tv_item_plan_son_equipname);
            equipHeadCodeText = (TextView) view.findViewById(R.id.tv_item_plan_son_equipheadcode);
            equipCodeText = (TextView) view.findViewById(R.id.tv_item_plan_son_equipcode);
            locationText = (TextView) view.findViewById(R.id.tv_item_plan_son_location);


            verticalLine = view.findViewById(R.id.view_item_plan_son_vline);
            bottomSpace = (Space) view.findViewById(R.id.space_item_plan_son_bottom);
        }
    }

}
