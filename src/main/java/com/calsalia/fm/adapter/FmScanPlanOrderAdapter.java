/*
 * Binds plan work orders into one RecyclerView card layout, each card showing a status, an order
 * code and one of two detail blocks. scheduleGroupType picks the block. Below 4 it shows the
 * classify block: type, scan flag, location, content and plan times, plus handle and finish times
 * depending on status. At 4 or more it shows the equipment/facility block: guide, granularity,
 * target, location and remaining days. Each holder copies the listener when it is created and
 * reports card taps with their position through OnItemClickListener.
 */
package com.calsalia.fm.adapter;

import android.content.Context;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.bean.fmbean.PlanAndInstructorDto;
import com.selvevio.plugin.common.library.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class FmScanPlanOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The empty list is replaced by the constructor's argument. The adapter only reads that list
     * and never copies or edits it.
     */
    private List<PlanAndInstructorDto.PlanOrderDto> orderList = new ArrayList<>();
    /**
     * Copied into each holder in onCreateViewHolder, so call setListener before the RecyclerView
     * creates its holders. Holders created earlier keep the old value.
     */
    private OnItemClickListener listener;

    public FmScanPlanOrderAdapter(Context context, List<PlanAndInstructorDto.PlanOrderDto> list){
        this.context = context;
        this.orderList = list;
    }

    public void setListener(OnItemClickListener listener){
        this.listener=listener;
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type, so every row is a ScanPlanOrderViewHolder.
        return 0;
    }
    @Override
    public int getItemCount() {
        return orderList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This check always passes, since onCreateViewHolder builds only this holder type.
        if (holder instanceof ScanPlanOrderViewHolder){
            ScanPlanOrderViewHolder viewHolder= (ScanPlanOrderViewHolder) holder;
            PlanAndInstructorDto.PlanOrderDto orderDto=orderList.get(position);
            // Spacers pad the ends of the list: the first row shows only the top space, the last
            // row only the bottom space, and middle rows neither. With three rows, row 0 gets top,
            // row 1 none and row 2 bottom. A one-row list takes the first branch and gets the top
            // space alone.
            if (position==0){
                viewHolder.topSpace.setVisibility(View.VISIBLE);
                viewHolder.bottomSpace.setVisibility(View.GONE);
            }else if (position==orderList.size()-1){
                viewHolder.topSpace.setVisibility(View.GONE);
                viewHolder.bottomSpace.setVisibility(View.VISIBLE);
            }else{
                viewHolder.bottomSpace.setVisibility(View.GONE);
                viewHolder.topSpace.setVisibility(View.GONE);
            }
            // A null entry keeps its spacing but has its status and code cleared and all four
            // optional blocks hidden, and binding stops here.
            if (orderDto==null){
                viewHolder.stateText.setText("");
                viewHolder.orderCodeText.setText("");
                viewHolder.startTimeLayout.setVisibility(View.GONE);
                viewHolder.finishTimeLayout.setVisibility(View.GONE);
                viewHolder.classifyLayout.setVisibility(View.GONE);
                viewHolder.equipFacilityLayout.setVisibility(View.GONE);
                return;
            }
            // Status 1 and 2 hide both time rows. Status 3 shows only the start (handle) time, and
            // status 4 shows both start and finish time; in both cases only when scheduleGroupType
            // is below 4.
            switch (orderDto.getOrderStatus()){
                case 1:
                    viewHolder.stateText.setText(context.getString(R.string.activity_job_dfp));
                    viewHolder.startTimeLayout.setVisibility(View.GONE);
                    viewHolder.finishTimeLayout.setVisibility(View.GONE);
                    break;
                case 2:
                    viewHolder.stateText.setText(context.getString(R.string.fm_order_state_receive_order));
                    viewHolder.startTimeLayout.setVisibility(View.GONE);
                    viewHolder.finishTimeLayout.setVisibility(View.GONE);
                    break;
                case 3:
                    viewHolder.stateText.setText(context.getString(R.string.activity_job_clz));
                    if (orderDto.getScheduleGroupType()<4){
                        viewHolder.finishTimeLayout.setVisibility(View.GONE);
                        viewHolder.startTimeLayout.setVisibility(View.VISIBLE);
                        viewHolder.startTimeText.setText(TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm:ss",orderDto.getHandleTime()));
                    }
                    break;
                case 4:
                    viewHolder.stateText.setText(context.getString(R.string.activity_job_ywc));
                    if (orderDto.getScheduleGroupType()<4){
                        viewHolder.startTimeLayout.setVisibility(View.VISIBLE);
                        viewHolder.finishTimeLayout.setVisibility(View.VISIBLE);
                        viewHolder.startTimeText.setText(TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm:ss",orderDto.getHandleTime()));
                        viewHolder.finishTimeText.setText(TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm:ss",orderDto.getFinishTime()));
                    }
                    break;
            }

            viewHolder.orderCodeText.setText(orderDto.getOrderCode());
            // Exactly one detail block is visible per card. It uses the same threshold of 4 that
            // the status switch applies to the time rows.
            if (orderDto.getScheduleGroupType()<4){
                viewHolder.equipFacilityLayout.setVisibility(View.GONE);
                viewHolder.classifyLayout.setVisibility(View.VISIBLE);
                // Category 1 gets the inspection string; any other category gets the maintenance
                // string.
                if (orderDto.getOrderCategory()==1){
                    viewHolder.typeText.setText(context.getString(R.string.fm_scan_plan_order_inspection));
                }else{
                    viewHolder.typeText.setText(context.getString(R.string.fm_scan_plan_order_maintain));
                }
                // isScan 1 displays "否" and any other value displays "是".
                if (orderDto.getIsScan()==1){
                    viewHolder.isScanText.setText("否");
                }else {
                    viewHolder.isScanText.setText("是");
                }
                viewHolder.locationText.setText(orderDto.getRegionName());
                viewHolder.contentText.setText(orderDto.getOrderContent());
                viewHolder.planStartText.setText(TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm:ss",orderDto.getPlanStartTime()));
                viewHolder.planEndText.setText(TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm:ss",orderDto.getPlanEndTime()));
            }else{
                viewHolder.classifyLayout.setVisibility(View.GONE);
                viewHolder.equipFacilityLayout.setVisibility(View.VISIBLE);
                viewHolder.content2Text.setText(orderDto.getOrderContent());
                viewHolder.guideText.setText(orderDto.getName());
                viewHolder.granularityText.setText(orderDto.getManagementGranularityName());
                // targetType 1 switches the three headings to the facility strings, and any other
                // value uses the equipment strings. The name, code and location below are filled
                // the same way in both cases.
                if (orderDto.getTargetType()==1){
                    viewHolder.manageNameText.setText(context.getString(R.string.fm_facility_manage_name));
                    viewHolder.equipHeadNameText.setText(context.getString(R.string.fm_facility_name));
                    viewHolder.equipHeadCodeText.setText(context.getString(R.string.fm_facility_code));
                }else{
                    viewHolder.manageNameText.setText(context.getString(R.string.fm_equip_manage_name));
                    viewHolder.equipHeadNameText.setText(context.getString(R.string.fm_equip_name));
                    viewHolder.equipHeadCodeText.setText(context.getString(R.string.fm_equip_code));
                }
                viewHolder.equipNameText.setText(orderDto.getTargetName());
                viewHolder.equipCodeText.setText(orderDto.getTargetCode());
                viewHolder.locationDesText.setText(orderDto.getLocation());
                // Remaining days of zero or more are colored c3 and negative ones c1, and the
                // number is shown with the suffix 天. For example, -2 becomes "-2天" in c1, and 0
                // stays in c3.
                if (orderDto.getRemainDay()>=0){
                    viewHolder.leftTimeText.setTextColor(context.getResources().getColor(R.color.c3));
                }else{
                    viewHolder.leftTimeText.setTextColor(context.getResources().getColor(R.color.c1));
                }
                viewHolder.leftTimeText.setText(orderDto.getRemainDay()+"天");
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ScanPlanOrderViewHolder holder=new ScanPlanOrderViewHolder(LayoutInflater.from(context).
                inflate(R.layout.item_scan_plan_order_item,parent,false),listener);
        return holder;
    }

    /**
     * Looks up every view of the card once and makes the whole card clickable. Because holders are
     * reused across bindings, onBindViewHolder has to set each visibility a card depends on.
     */
    class ScanPlanOrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView stateText, orderCodeText, typeText, isScanText, locationText, contentText,
        planStartText, planEndText,finishTimeText,content2Text,guideText,granularityText,equipHeadNameText,equipNameText,equipHeadCodeText
        ,manageNameText,equipCodeText,locationDesText,leftTimeText,startTimeText;
        private LinearLayout startTimeLayout,finishTimeLayout,classifyLayout,equipFacilityLayout;
        private Space bottomSpace,topSpace;
        private OnItemClickListener listener;

        public ScanPlanOrderViewHolder(View inflate, OnItemClickListener listener) {
            super(inflate);
            this.listener=listener;
            inflate.setOnClickListener(this);
            stateText=inflate.findViewById(R.id.tv_item_scan_plan_orderstate);
            orderCodeText=inflate.findViewById(R.id.tv_item_scan_plan_ordernum);
            typeText=inflate.findViewById(R.id.tv_item_scan_plan_ordertype);
            isScanText=inflate.findViewById(R.id.tv_item_scan_plan_isscan);
            locationText=inflate.findViewById(R.id.tv_item_scan_plan_reportlocation);
            contentText=inflate.findViewById(R.id.tv_item_scan_plan_orderdes);
            planStartText=inflate.findViewById(R.id.tv_item_scan_plan_planstarttime);
            planEndText=inflate.findViewById(R.id.tv_item_scan_plan_planfinishtime);
            startTimeLayout=inflate.findViewById(R.id.ll_item_scan_plan_starttime);
            startTimeText=inflate.findViewById(R.id.tv_item_scan_plan_starttime);
            finishTimeLayout=inflate.findViewById(R.id.ll_item_scan_plan_finishtime);
            finishTimeText=inflate.findViewById(R.id.tv_item_scan_plan_finishtime);
            content2Text=inflate.findViewById(R.id.tv_item_scan_plan_orderdes2);
            guideText=inflate.findViewById(R.id.tv_item_scan_plan_guidebook);
            granularityText=inflate.findViewById(R.id.tv_item_scan_plan_managegranularity);
            equipHeadNameText=inflate.findViewById(R.id.tv_item_scan_plan_equipheadname);
            equipNameText=inflate.findViewById(R.id.tv_item_scan_plan_equipname);
            equipHeadCodeText=inflate.findViewById(R.id.tv_item_scan_plan_equipheadcode);
            manageNameText=inflate.findViewById(R.id.tv_item_scan_plan_manageName);
            equipCodeText=inflate.findViewById(R.id.tv_item_scan_plan_equipcode);
            locationDesText=inflate.findViewById(R.id.tv_item_scan_plan_locationdes);
            leftTimeText=inflate.findViewById(R.id.tv_item_scan_plan_lefttime);
            classifyLayout=inflate.findViewById(R.id.ll_item_scan_plan_classify);
            equipFacilityLayout=inflate.findViewById(R.id.ll_item_scan_plan_equip_facility);
            bottomSpace=inflate.findViewById(R.id.space_item_scan_plan_bottomspace);
            topSpace=inflate.findViewById(R.id.space_item_scan_plan_topspace);
        }

        @Override
        public void onClick(View view) {
            // Passes the tapped card view and the holder's position, which is read at tap time,
            // not at bind time.
            listener.onItemClick(view,getPosition());
        }
    }

    /**
     * Receives the tapped card view and its row position; this is the adapter's only channel for
     * reporting taps.
     */
    public interface OnItemClickListener{
        void onItemClick(View view,int position);
    }

}
