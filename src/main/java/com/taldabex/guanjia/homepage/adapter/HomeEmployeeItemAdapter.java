/*
 * Binds employee statistic tiles into a RecyclerView, fitting all text into a width shared equally
 * among projectCount columns. Each tile shows either an empty-state message, or a count with a
 * "/total" or percent suffix above a description. onCreateViewHolder inflates the tile layout, and
 * EmployeeViewHolder caches its six text views. onBindViewHolder resets text sizes and visibility
 * on every bind, then installs a click listener that routes by item type. Clicks for types 12 and
 * 13 go through helpers that branch on the item's click type and pass on the shared
 * statisticsRequest. setStatisticsRequest can replace that request later, and later clicks then
 * use the new one.
 */
package com.taldabex.guanjia.homepage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.home.bean.StatisticsDataRequest;
import com.taldabex.guanjia.homepage.bean.EmployeeItemBean;
import com.taldabex.guanjia.util.TextViewFitter;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.selvevio.sdk.utils.ScreenUtil;

import java.util.List;

/**
 * description: 员工视角adapter
 */

public class HomeEmployeeItemAdapter extends RecyclerView.Adapter<HomeEmployeeItemAdapter.EmployeeViewHolder> {


    /**
     * Used for inflation, resources, screen metrics, navigation and toasts.
     */
    private Context context;
    private List<EmployeeItemBean> employees;
    /**
     * Number of tiles sharing one row. onBindViewHolder divides the usable screen width by it, so
     * a zero value gives no usable width.
     */
    private int projectCount;
    /**
     * Passed as is to the fee-list and quality-stats screens. The helpers read this field at click
     * time.
     */
    private StatisticsDataRequest statisticsRequest;

    public HomeEmployeeItemAdapter(Context context, List<EmployeeItemBean> employees, int projectCount, StatisticsDataRequest request) {
        this.context = context;
        this.employees = employees;
        this.projectCount = projectCount;
        this.statisticsRequest = request;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before data is set.
        return employees == null ? 0 : employees.size();
    }

    @Override
    public EmployeeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root layout params from the layout file are not
        // applied against the RecyclerView.
        final View view = View.inflate(context, R.layout.adapter_home_employee_item, null);
        EmployeeViewHolder holder = new EmployeeViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(EmployeeViewHolder holder, int position) {
        final EmployeeItemBean item = employees.get(position);
        // Sizes are set in pixels from dimension resources on every bind. Any size the fitting
        // calls below change on a recycled view therefore starts again from the base value.
        holder.countView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelOffset(R.dimen.dimen_34dp));
        holder.totalCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelOffset(R.dimen.dimen_20dp));
        holder.percentView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelOffset(R.dimen.dimen_20dp));
        holder.descView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelOffset(R.dimen.dimen_15dp));
        holder.emptyView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelOffset(R.dimen.dimen_15dp));
        holder.emptyDefaultView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelOffset(R.dimen.dimen_15dp));
        // Width is (screen width minus 16dp on each side) divided by projectCount, minus 8dp on
        // each side. For example, on a 1080px screen where dip2px gives 48 for 16 and 24 for 8,
        // with projectCount 3: (1080-96)/3 - 48 = 280px.
        float width =  (float) (ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context,16)*2)/projectCount*1.0f - ScreenUtil.dip2px(context,8)*2;
        // In the empty state all four data views are hidden and emptyView shows the item's empty
        // string fitted to width. emptyDefaultView appears only when the item asks for default
        // content.
        if(item.isShowEmpty()){
            holder.countView.setVisibility(View.GONE);
            holder.totalCountView.setVisibility(View.GONE);
            holder.percentView.setVisibility(View.GONE);
            holder.descView.setVisibility(View.GONE);
            if(item.isShowEmptyDefaultContent()){
                holder.emptyDefaultView.setVisibility(View.VISIBLE);
            }else{
                holder.emptyDefaultView.setVisibility(View.GONE);
            }
            holder.emptyView.setVisibility(View.VISIBLE);
            TextViewFitter.shrinkTextToLines(holder.emptyView,width,item.getEmptyString(), ScreenUtil.dip2px(context,1));
        }else {
            holder.countView.setVisibility(View.VISIBLE);
            holder.totalCountView.setVisibility(View.VISIBLE);
            holder.percentView.setVisibility(View.VISIBLE);
            holder.descView.setVisibility(View.VISIBLE);
            holder.emptyDefaultView.setVisibility(View.GONE);
            holder.emptyView.setVisibility(View.GONE);
            // Without the percent flag the count and "/" plus the total are fitted together. For
            // example, count "3" and total 10 give "3" and "/10".
            if(!item.isShowPercentSymbol()){
                holder.totalCountView.setVisibility(View.VISIBLE);
                holder.percentView.setVisibility(View.GONE);
                TextViewFitter.shrinkTwoTextsToWidth(holder.countView,item.getCount(),holder.totalCountView,"/"+item.getTotalCount(),width);
            }else{
                holder.totalCountView.setVisibility(View.GONE);
                holder.percentView.setVisibility(View.VISIBLE);
                String count = item.getCount();
                String percent = "%";
                // The fractional part moves into the suffix: "85.5" becomes "85" and ".5%", and
                // only the last dot splits. "90", an empty string or null keep the plain "%"
                // suffix, because isEmpty guards the lastIndexOf calls.
                if(!TextUtils.isEmpty(count) && count.lastIndexOf(".") != -1){
                    percent = count.substring(count.lastIndexOf(".")) + "%";
                    count = count.substring(0,count.lastIndexOf("."));
                }
                TextViewFitter.shrinkTwoTextsToWidth(holder.countView,count,holder.percentView,percent,width);
            }
            // In both data cases the description is fitted into the same width as the count.
            TextViewFitter.shrinkTextToLines(holder.descView,width,item.getDesc(), ScreenUtil.dip2px(context,1));
        }
        // A new listener is set on every bind and captures this position's item, so a recycled
        // view acts on its current item. Types other than 10 to 13 do nothing when clicked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (item.type){
                    case 10:// 已完成任务
                        ActivityNavigator.startCompletedTasks(context);
                        QDAnalysisManager.getInstance().onEvent("event_HomePage_finishedTaskClick");
                        break;
                    case 11:// 评价任务
                        ActivityNavigator.startGoodReputationTasks(context);
                        QDAnalysisManager.getInstance().onEvent("event_HomePage_evaluationTaskClick");
                        break;
                    case 12:// 物业费
                        handlePropertyFeeClick(item);
                        break;
                    case 13:// 质检完成率
                        handleFinishRateClick(item);
                        break;
                }
            }
        });
    }

    /**
     * Affects only clicks made after the call, because the click helpers read the field when the
     * tap happens.
     */
    public void setStatisticsRequest(StatisticsDataRequest statisticsRequest) {
        this.statisticsRequest = statisticsRequest;
    }

    /**
     * 质检完成率点击
     */
    private void handleFinishRateClick(EmployeeItemBean item) {
        // Click type 0 opens the quality role stats with the current request and logs an analytics
        // event. Type 1 shows the no-permission toast, and any other value does nothing.
        int clickType = item.getClickType();
        switch (clickType) {
            case 0:
                ActivityNavigator.startQualityRoleStats(context,statisticsRequest);
                QDAnalysisManager.getInstance().onEvent("event_HomePage_QMFinishrateClick");
                break;
            case 1:// 无权限查看
                ToastUtils.showShortToast(context,context.getResources().getString(R.string.employee_no_project_permission));
                break;
        }
    }

    /**
     * 物业费点击
     */
    private void handlePropertyFeeClick(EmployeeItemBean item) {
        // Click type 0 opens the fee list with the current request, 1 opens project selection with
        // argument 0, and 2 shows the no-permission toast. Here 2 means no permission, while in
        // handleFinishRateClick that meaning belongs to 1.
        int clickType = item.getClickType();
        switch (clickType) {
            case 0:// 正常展示
                ActivityNavigator.startBuildingsFeesList(context,statisticsRequest);
                QDAnalysisManager.getInstance().onEvent("event_HomePage_PropertyfeeClick");
                break;
            case 2:// 无权限查看
                ToastUtils.showShortToast(context,context.getResources().getString(R.string.employee_no_project_permission));
                break;
            case 1:
                ActivityNavigator.startProjectSelect(context ,0);
                break;
        }
    }

    /**
     * Caches the tile's six text views, looked up once per inflated view, so that binds skip
     * findViewById.
     */
    static class EmployeeViewHolder extends RecyclerView.ViewHolder{
        private TextView countView;
        private TextView totalCountView;
        private TextView percentView;
        private TextView descView;
        private TextView emptyView;
        private TextView emptyDefaultView;

        public EmployeeViewHolder(View view){
            super(view);
            countView = (TextView) view.findViewById(R.id.tv_current_count);
            totalCountView = (TextView) view.findViewById(R.id.tv_total_count);
            percentView = (TextView) view.findViewById(R.id.tv_percent_symbol);
            descView = (TextView) view.findViewById(R.id.tv_desc);
            emptyView = (TextView) view.findViewById(R.id.tv_employee_data_empty);
            emptyDefaultView = (TextView) view.findViewById(R.id.tv_employee_data_empty_default);
        }
    }
}
