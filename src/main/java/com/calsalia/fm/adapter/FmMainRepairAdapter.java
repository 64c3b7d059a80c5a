/*
 * Binds each order in the caller's list to a row. Statuses go through stateText, times through
 * formatTime, and the optional equipment, arrival and finish rows through showRow, which hides a
 * row when its value is empty. Spacers are shown only above the first row and below the last.
 * Clicks on the row and on the detail text are reported as adapter positions through
 * OnItemClickListener, and the caller maps each position back into its own list.
 */
package com.calsalia.fm.adapter;

import android.content.Context;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.bean.fmbean.FmJobListBean;
import com.selvevio.plugin.common.library.utils.TimeUtils;

import java.util.List;

/**
 * 报修工单列表：每行显示工单号、状态、类型、内容、位置和各时间点。
 * 点击整行打开工单，点击"详情"打开工单详情。
 */
public class FmMainRepairAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Date pattern passed to TimeUtils with each time value.
     */
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private Context context;
    private List<FmJobListBean.OrderListBean> orderList;
    private OnItemClickListener listener;

    /**
     * The list is kept by reference, so the caller refreshes it and calls notifyDataSetChanged.
     */
    public FmMainRepairAdapter(Context context, List<FmJobListBean.OrderListBean> list) {
        this.context = context;
        this.orderList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound.
        return orderList == null ? 0 : orderList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but does not attach, because RecyclerView
        // attaches the view itself.
        return new RepairViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fm_main_repair, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RepairViewHolder holder = (RepairViewHolder) viewHolder;
        // With a single order, position 0 is also the last position, so both spacers show.
        holder.topSpace.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.bottomSpace.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);
        FmJobListBean.OrderListBean order = orderList.get(position);
        // A null order returns after only the spacers are set, so the row's other views keep
        // whatever an earlier bind put in them.
        if (order == null) {
            return;
        }
        holder.orderNumText.setText(order.getOrderCode());
        holder.stateText.setText(stateText(order.getOrderStatus()));
        holder.typeText.setText(order.getOrderTypeName());
        holder.reasonText.setText(order.getOrderTypeDetailName());
        holder.contentText.setText(order.getOrderContent());
        holder.reportLocationText.setText(order.getRegionName());
        holder.locationText.setText(order.getLocation());
        // The report time and planned finish time are always shown, even when formatTime returns
        // an empty string.
        holder.reportTimeText.setText(formatTime(order.getCreateTime()));
        holder.planFinishTimeText.setText(formatTime(order.getPlanEndTime()));
        showRow(holder.equipNameLayout, holder.equipNameText, order.getTargetName());
        showRow(holder.arriveTimeLayout, holder.arriveTimeText, formatTime(order.getHandleTime()));
        showRow(holder.finishTimeLayout, holder.finishTimeText, formatTime(order.getFinishTime()));
        // 已评价的工单在行尾标出
        holder.commentLayout.setVisibility(order.getEvaluate() ? View.VISIBLE : View.GONE);
        // The evaluated text is set on every bind, whether or not the comment layout is visible.
        holder.commentText.setText(R.string.fm_order_evaluated);
    }

    /**
     * Sets the text only when showing the row, so a hidden row keeps its earlier text.
     */
    private static void showRow(LinearLayout row, TextView text, String value) {
        if (TextUtils.isEmpty(value)) {
            row.setVisibility(View.GONE);
        } else {
            row.setVisibility(View.VISIBLE);
            text.setText(value);
        }
    }

    /**
     * 空的时间返回空串，不显示1970年
     */
    private static String formatTime(String time) {
        // The literal text "null" is treated the same as a missing value.
        if (TextUtils.isEmpty(time) || "null".equals(time)) {
            return "";
        }
        // Any other value is handed unchanged to TimeUtils together with TIME_FORMAT.
        return TimeUtils.changeTampToDate(TIME_FORMAT, time);
    }

    /**
     * Maps statuses 1 to 4 to string resources; for example, 3 gives activity_job_clz. Any other
     * status shows an empty string.
     */
    private String stateText(int orderStatus) {
        switch (orderStatus) {
            case 1:
                return context.getString(R.string.activity_job_dfp);
            case 2:
                return context.getString(R.string.fm_order_state_receive_order);
            case 3:
                return context.getString(R.string.activity_job_clz);
            case 4:
                return context.getString(R.string.activity_job_ywc);
            default:
                return "";
        }
    }

    /**
     * Not static, because the click handlers read the adapter's listener field.
     */
    class RepairViewHolder extends RecyclerView.ViewHolder {
        TextView orderNumText, stateText, typeText, reasonText, contentText, reportLocationText, locationText,
                reportTimeText, planFinishTimeText, equipNameText, arriveTimeText, finishTimeText, commentText, detailText;
        LinearLayout equipNameLayout, arriveTimeLayout, finishTimeLayout;
        RelativeLayout commentLayout;
        Space topSpace, bottomSpace;

        RepairViewHolder(View view) {
            super(view);
            orderNumText = view.findViewById(R.id.tv_item_repair_ordernum);
            stateText = view.findViewById(R.id.tv_item_repair_orderstate);
            typeText = view.findViewById(R.id.tv_item_repair_ordertype);
            reasonText = view.findViewById(R.id.tv_item_repair_reasondetail);
            contentText = view.findViewById(R.id.tv_item_repair_content);
            reportLocationText = view.findViewById(R.id.tv_item_repair_reportLocation);
            locationText = view.findViewById(R.id.tv_item_repair_locationdes);
            reportTimeText = view.findViewById(R.id.tv_item_repair_reporttime);
            planFinishTimeText = view.findViewById(R.id.tv_item_repair_planfinishtime);
            equipNameText = view.findViewById(R.id.tv_item_repair_equipname);
            arriveTimeText = view.findViewById(R.id.tv_item_repair_arrivetime);
            finishTimeText = view.findViewById(R.id.tv_item_repair_finishtime);
            equipNameLayout = view.findViewById(R.id.ll_item_repair_equipname);
            arriveTimeLayout = view.findViewById(R.id.ll_item_repair_arrivetime);
            finishTimeLayout = view.findViewById(R.id.ll_item_repair_finishtime);
            commentLayout = view.findViewById(R.id.rl_comment_item_main_repair);
            commentText = view.findViewById(R.id.tv_comment_item_main_repair);
            detailText = view.findViewById(R.id.tv_detail_item_main_repair);
            topSpace = view.findViewById(R.id.space_item_repair_topspace);
            bottomSpace = view.findViewById(R.id.space_item_repair_bottomspace);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time, so rows inserted or removed since binding
                    // are accounted for. NO_POSITION, which RecyclerView returns while the holder
                    // has no current position, is ignored.
                    int pos = getAdapterPosition();
                    if (listener != null && pos != RecyclerView.NO_POSITION) {
                        listener.onItemClick(pos);
                    }
                }
            });
            // Because the detail text has its own listener, a tap on it goes only to onDetailClick
            // and not to onItemClick.
            detailText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    if (listener != null && pos != RecyclerView.NO_POSITION) {
                        listener.onDetailClick(pos);
                    }
                }
            });
        }
    }

    /**
     * Both methods receive an adapter position, not an order object.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos);

        void onDetailClick(int pos);
    }
}
