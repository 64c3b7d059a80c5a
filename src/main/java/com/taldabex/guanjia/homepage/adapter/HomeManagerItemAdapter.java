/*
 * Binds manager statistic tiles for one region into a RecyclerView. Each tile shows an empty
 * message, or a count with an optional percent suffix, a trend arrow and a monthly name/value
 * line, all fitted to a column width derived from projectCount. Every non-empty bind builds a
 * fresh StatisticsDataRequest carrying regionId and regionName. Its click listener adds a time
 * dimension (1 for month, 2 for year) and opens a screen chosen by the item's month flag and type.
 * Property-fee and quality-rate clicks go through helpers that first check the item's click type;
 * the region fields are set only in the constructor.
 */
package com.taldabex.guanjia.homepage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.home.bean.StatisticsDataRequest;
import com.taldabex.guanjia.home.bean.StatisticsType;
import com.taldabex.guanjia.home.bean.TimeDimension;
import com.taldabex.guanjia.homepage.bean.ManagerItemBean;
import com.taldabex.guanjia.util.TextViewFitter;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.selvevio.sdk.utils.ScreenUtil;

import java.util.List;

public class HomeManagerItemAdapter extends RecyclerView.Adapter<HomeManagerItemAdapter.ManagerViewHolder> {


    private Context context;
    private List<ManagerItemBean> managers;
    /**
     * Column count that divides the screen width in onBindViewHolder.
     */
    private int projectCount;
    private String regionId;// 区域id
    /**
     * Set on every click request and passed to startManagerProjectStats in both its first and its
     * sixth argument.
     */
    private String regionName;// 区域名称

    public HomeManagerItemAdapter(Context context, List<ManagerItemBean> managers, int projectCount, String regionId, String regionName) {
        this.context = context;
        this.managers = managers;
        this.projectCount = projectCount;
        this.regionId = regionId;
        this.regionName = regionName;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return managers == null? 0 : managers.size();
    }

    @Override
    public ManagerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The null parent means the layout root's params are not applied against the RecyclerView.
        final View view = View.inflate(context, R.layout.adapter_home_manager_item, null);
        ManagerViewHolder holder = new ManagerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ManagerViewHolder holder, int position) {
        final ManagerItemBean item = managers.get(position);
        // Base sizes are reapplied on every bind, so a recycled holder starts from them before the
        // fitting calls run.
        holder.countView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelOffset(R.dimen.dimen_30dp));
        holder.percentView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelOffset(R.dimen.dimen_20dp));
        holder.descView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelOffset(R.dimen.dimen_15dp));
        holder.nameValueView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelOffset(R.dimen.dimen_13dp));
        holder.emptyView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelOffset(R.dimen.dimen_15dp));
        // Empty tiles also clear the click listener, so a recycled view that last showed data
        // cannot navigate from an empty tile.
        if(item.isShowEmpty()){// 显示空时
            holder.countView.setVisibility(View.GONE);
            holder.descView.setVisibility(View.GONE);
            holder.nameValueView.setVisibility(View.GONE);
            holder.percentView.setVisibility(View.GONE);
            holder.arrowView.setVisibility(View.GONE);
            holder.emptyView.setVisibility(View.VISIBLE);
            holder.emptyView.setText(item.getEmptyString());
            holder.itemView.setOnClickListener(null);
        }else {// 显示正常数据
            holder.countView.setVisibility(View.VISIBLE);
            holder.descView.setVisibility(View.VISIBLE);
            holder.nameValueView.setVisibility(View.VISIBLE);
            holder.percentView.setVisibility(View.VISIBLE);
            holder.arrowView.setVisibility(View.VISIBLE);
            holder.emptyView.setVisibility(View.GONE);
            // Width is computed only for data tiles. For example, on a 1080px screen where dip2px
            // gives 48 for 16 and 24 for 8, with projectCount 3, it is (1080-96)/3 - 48 = 280px.
            float width =  (float) (ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context,16)*2)/projectCount*1.0f - ScreenUtil.dip2px(context,8)*2;
            boolean showPercent = false;
            if(item.isShowPercentSymbol()){
                holder.percentView.setVisibility(View.VISIBLE);
                showPercent = true;
            }else {
                holder.percentView.setVisibility(View.GONE);
            }
            boolean showArrow = false;
            if(item.isShowArrow()){
                holder.arrowView.setVisibility(View.VISIBLE);
                showArrow = true;
                // The arrow image follows the sign of getArrowStatus: positive shows up, zero
                // shows equal, and negative shows down.
                if(item.getArrowStatus() > 0){
                    holder.arrowView.setImageResource(R.drawable.ic_manager_up);
                }else if(item.getArrowStatus() == 0){
                    holder.arrowView.setImageResource(R.drawable.ic_manager_equal);
                }else {
                    holder.arrowView.setImageResource(R.drawable.ic_manager_down);
                }
            }else {
                holder.arrowView.setVisibility(View.GONE);
            }
            // A visible arrow takes 10dp from the text width. If dip2px(10) gives 30, a 280px
            // width drops to 250px for the count, description and name lines.
            if(showArrow){
                width = width - ScreenUtil.dip2px(context,10);
            }
            // The fraction moves into the suffix: "12.34" becomes "12" and ".34%". A count with no
            // dot, an empty count or null keeps "%".
            if(showPercent){// 显示百分比
                String count = item.getManagerCount();
                String percent = "%";
                if(!TextUtils.isEmpty(count) && count.lastIndexOf(".") != -1){
                    percent = count.substring(count.lastIndexOf(".")) + "%";
                    count = count.substring(0,count.lastIndexOf("."));
                }
                TextViewFitter.shrinkTwoTextsToWidth(holder.countView,count,holder.percentView,percent,width);
            }else {// 不显示百分比
                // Without a percent suffix the whole count string is fitted alone.
                TextViewFitter.shrinkTextToWidth(holder.countView,width,item.getManagerCount());
            }
            TextViewFitter.shrinkTextToLines(holder.descView,width,item.getDesc(), ScreenUtil.dip2px(context,1));
            // Monthly tiles show the prefix, followed directly by the value only when isShowValue
            // is true. Yearly tiles hide this line.
            if(item.isMonth()){// 是月度
                holder.nameValueView.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder(item.getManagerValuePrefix());
                if(item.isShowValue()){// 需要显示值
                    builder.append(item.getManagerValue());
                }
                TextViewFitter.shrinkTextToWidth(holder.nameValueView,width, builder.toString());
            }else {
                holder.nameValueView.setVisibility(View.GONE);
            }
            // A new request per bind keeps each tile's click-time time dimension separate, and the
            // listener below captures it.
            final StatisticsDataRequest request = new StatisticsDataRequest();
            request.setRegionId(regionId);
            request.setRegionName(regionName);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In both month and year branches, type 0 opens standard-report stats, 1
                    // complaint stats, 2 the fee list and 3 the quality rate; any other type does
                    // nothing. Each stats call also passes the displayed count string.
                    if(item.isMonth()){// 月度
                        switch (item.getType()){
                            case 2:
                                request.setTimeDimension(1);
                                ActivityNavigator.startBuildingsFeesList(context,request);
                                QDAnalysisManager.getInstance().onEvent("event_HomePage_MonthPropertyfeeClick");
                                break;
                            case 1:
                                ActivityNavigator.startManagerProjectStats(context,regionName,TimeDimension.month, StatisticsType.complaints, regionId, regionName,item.getManagerCount());
                                QDAnalysisManager.getInstance().onEvent("event_HomePage_CRM_MonthDatecomplainClick");
                                break;
                            case 3:
                                // Setting 1 before the helper makes it pick TimeDimension.month.
                                request.setTimeDimension(1);
                                handleQualityClick(item,request);
                                break;
                            case 0:
                                ActivityNavigator.startManagerProjectStats(context,regionName,TimeDimension.month,StatisticsType.standard_report, regionId, regionName,item.getManagerCount());
                                QDAnalysisManager.getInstance().onEvent("event_HomePage_CRM_MonthDatematterClick");
                                break;
                        }
                    }else {// 年度
                        switch (item.getType()){
                            case 2:
                                // The yearly fee helper sets dimension 2 itself, and only on its
                                // permitted path.
                                handleYearPropertyFeeClick(item,request);
                                break;
                            case 1:
                                ActivityNavigator.startManagerProjectStats(context,regionName, TimeDimension.year,StatisticsType.complaints, regionId, regionName,item.getManagerCount());
                                QDAnalysisManager.getInstance().onEvent("event_HomePage_CRM_YearDatecomplainClick");
                                break;
                            case 3:
                                // A value of 2 makes handleQualityClick pick TimeDimension.year.
                                request.setTimeDimension(2);
                                handleQualityClick(item,request);
                                break;
                            case 0:
                                ActivityNavigator.startManagerProjectStats(context,regionName,TimeDimension.year,StatisticsType.standard_report, regionId, regionName,item.getManagerCount());
                                QDAnalysisManager.getInstance().onEvent("event_HomePage_CRM_YearDatematterClick");
                                break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Click type 0 sets the yearly dimension 2, opens the fee list and logs an event, and type 1
     * shows the no-permission toast. Any other value does nothing and leaves the request
     * unchanged.
     */
    private void handleYearPropertyFeeClick(ManagerItemBean item,StatisticsDataRequest request){
        int clickType = item.getClickType();
        switch (clickType) {
            case 0:// 正常展示
                request.setTimeDimension(2);
                ActivityNavigator.startBuildingsFeesList(context,request);
                QDAnalysisManager.getInstance().onEvent("event_HomePage_YearPropertyfeeClick");
                break;
            case 1:// 无权限查看
                ToastUtils.showShortToast(context,context.getResources().getString(R.string.employee_no_project_permission));
                break;
        }
    }

    /**
     * The screen's time dimension comes from the request: 1 means month and any other value means
     * year. The analytics event follows item.isMonth() instead; both agree because the caller sets
     * 1 only in the month branch.
     */
    private void handleQualityClick(ManagerItemBean item, StatisticsDataRequest request) {
        int clickType = item.getClickType();
        switch (clickType) {
            case 0:// 正常展示
                ActivityNavigator.startManagerProjectStats(context,regionName,
                        request.getTimeDimension() == 1 ? TimeDimension.month : TimeDimension.year,
                        StatisticsType.quality_completion_rate, regionId, regionName,item.getManagerCount());
                if(item.isMonth()){
                    QDAnalysisManager.getInstance().onEvent("event_HomePage_QM_MonthDateFinishrateClick");
                }else {
                    QDAnalysisManager.getInstance().onEvent("event_HomePage_QM_YearDateFinishrateClick");
                }
                break;
            case 1:// 无权限查看
                ToastUtils.showShortToast(context,context.getResources().getString(R.string.employee_no_project_permission));
                break;
        }
    }

    /**
     * Caches the tile's five text views and its arrow image, looked up once per inflated view.
     */
    static class ManagerViewHolder extends RecyclerView.ViewHolder{

        private TextView countView;
        private TextView percentView;
        private ImageView arrowView;
        private TextView descView;
        private TextView nameValueView;
        private TextView emptyView;

        public ManagerViewHolder(View view){
            super(view);
            countView = (TextView) view.findViewById(R.id.tv_count);
            percentView = (TextView) view.findViewById(R.id.tv_percent_symbol);
            arrowView = (ImageView) view.findViewById(R.id.iv_up_down);
            descView = (TextView) view.findViewById(R.id.tv_desc);
            nameValueView = (TextView) view.findViewById(R.id.tv_name_and_value);
            emptyView = (TextView) view.findViewById(R.id.tv_manager_data_empty);
        }
    }
}
