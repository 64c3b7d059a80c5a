/*
 * Feeds a RecyclerView of order messages where each TaskMessageInfo picks its own row kind through
 * its view type: a filter bar, an empty, error, network-error or no-more-data placeholder, or an
 * ordinary message row. onCreateViewHolder maps the view type to a layout and holder class, and
 * onBindViewHolder then dispatches on the holder's class, so the two mappings must stay in step.
 * The list passed to the constructor is held as given, and only filter and message rows read item
 * data. Taps on a filter tab or a message row go to the constructor's callbacks with the bound
 * position, and a message tap also reports an event through QDAnalysisManager.
 */
package com.taldabex.guanjia.message.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.callback.ValueCallback2;
import com.taldabex.guanjia.message.bean.FilterOrderMsgBean;
import com.taldabex.guanjia.message.bean.OrderMessageListBean.TaskMessageInfo;
import com.taldabex.guanjia.util.placeholder.PlaceholderViews;
import com.selvevio.sdk.manager.QDAnalysisManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderMessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Held as the caller's own list, not copied; getItemCount treats null as empty.
     */
    private List<TaskMessageInfo> messages;
    /**
     * Receives the tapped message and its adapter position; when null, a tap only reports the
     * analytics event.
     */
    private ValueCallback2<TaskMessageInfo> itemClickListener;
    /**
     * Receives the chosen filter code (0, 3 or 4) and the filter row's position.
     */
    private ValueCallback2<Integer> filterClickListener;
    /**
     * Handed to both error placeholders built in onCreateViewHolder as their retry action.
     */
    private View.OnClickListener retryListener;


    public OrderMessageListAdapter(Context context, List<TaskMessageInfo> messages,
                                   ValueCallback2<TaskMessageInfo> itemClickListener,
                                   ValueCallback2<Integer> filterClickListener,
                                   View.OnClickListener retryListener) {
        this.context = context;
        this.messages = messages;
        this.itemClickListener = itemClickListener;
        this.filterClickListener = filterClickListener;
        this.retryListener = retryListener;
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each item carries its own view type; 0 to 4 select placeholder or filter rows in
        // onCreateViewHolder, and any other value a message row.
        return messages.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than view type, so each binder below receives only
        // holders it can safely cast.
        if (holder instanceof FilterViewHolder) {
            bindFilterViewHolder(holder, position);
        } else if (holder instanceof EmptyViewHolder) {
            bindEmptyViewHolder(holder, position);
        } else if (holder instanceof ErrorViewHolder) {
            bindErrorViewHolder(holder, position);
        } else if(holder instanceof RetryErrorViewHolder){
            bindRetryErrorViewHolder(holder, position);
        } else if (holder instanceof NoMoreDataViewHolder) {
            bindNoMoreDataViewHolder(holder, position);
        } else if (holder instanceof OrderMessageViewHolder) {
            bindOrderMessageViewHolder(holder, position);
        }
    }

    /**
     * Marks the tab matching the item's current filter as selected, then wires the all (0),
     * timeout (3) and grab-order (4) tabs to report their code; a missing or out-of-range item
     * skips binding entirely.
     */
    private void bindFilterViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (messages != null && messages.size() > position && messages.get(position) != null) {
            FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
            final FilterOrderMsgBean messageData = messages.get(position).getFilterOrderMsgBean();
            // The click handlers keep this same bean and read its filter type at tap time, so a
            // tap on the tab already in force is ignored.
            filterViewHolder.updateFilterSelection(messageData);
            filterViewHolder.bindFilterTab(filterViewHolder.allTab, 0,
                    messageData, position, filterClickListener);
            filterViewHolder.bindFilterTab(filterViewHolder.timeoutTab, 3,
                    messageData, position, filterClickListener);
            filterViewHolder.bindFilterTab(filterViewHolder.grabOrderTab, 4,
                    messageData, position, filterClickListener);
        }
    }

    /**
     * Empty, error, retry-error and no-more-data rows get all their content in onCreateViewHolder,
     * so these binders have nothing to set per position.
     */
    private void bindEmptyViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    private void bindErrorViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    private void bindRetryErrorViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    private void bindNoMoreDataViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Fills a message row: the date header only when the item asks for it, the type icon, the
     * grab-success and unread markers, the product label and texts, then a click handler.
     */
    private void bindOrderMessageViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (messages != null && messages.size() > position && messages.get(position) != null) {
            OrderMessageViewHolder messageViewHolder = (OrderMessageViewHolder) holder;
            final TaskMessageInfo messageInfo = messages.get(position);
            // Both branches set visibility because a recycled holder may still carry the state of
            // a previous item; GONE, not INVISIBLE, so the row takes no space for a hidden header.
            if (messageInfo.isShowDate()) {
                messageViewHolder.dateView.setVisibility(View.VISIBLE);
                messageViewHolder.dateView.setText(messageInfo.getMessageDate());
            } else {
                messageViewHolder.dateView.setVisibility(View.GONE);
            }

            // 消息类型大图标
            messageViewHolder.typeIcon.setImageResource(getMessageTypeIcon(messageInfo.getMessageType()));

            // 抢单成功标志 和 消息未读/已读标志 不能同时显示
            if(4 == messageInfo.getMessageType()
                    && 1 == messageInfo.getMessageStatus()) {
                // 显示抢单成功图标，隐藏消息未读标志
                messageViewHolder.grabbedIcon.setVisibility(View.VISIBLE);
                messageViewHolder.redDot.setVisibility(View.GONE);
            } else {
                // 隐藏抢单成功图标，显示或隐藏消息未读/已读标志
                messageViewHolder.grabbedIcon.setVisibility(View.GONE);
                // The unread dot shows only for readStatus 0; any non-zero status hides it.
                messageViewHolder.redDot.setVisibility(messageInfo.getReadStatus() != 0 ?
                        View.GONE : View.VISIBLE);
            }

            // Product codes without a name, such as 25, show an empty label.
            messageViewHolder.productTypeView.setText(getProductTypeName(messageInfo.getProductType()));
            messageViewHolder.contentView.setText(messageInfo.getMessageContent());
            messageViewHolder.businessCodeView.setText(messageInfo.getBusinessCode());
            messageViewHolder.orderContentView.setText(messageInfo.getOrderContent());
            // The listener captures the position from this bind and reports that value when
            // tapped.
            messageViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onResult(messageInfo, position);
                    }

                    // The event is sent whether or not an item listener is set.
                    trackMessageClick(messageInfo);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types: 3 no-more-data footer, 4 filter bar, 0 empty placeholder, 1 generic error, 2
        // network error, and any other value an order message row.
        if (3 == viewType) {
            View noMoreDataView = LayoutInflater.from(context).inflate(R.layout.adapter_order_message_no_more_data, parent, false);
            return new NoMoreDataViewHolder(noMoreDataView);
        } else if (4 == viewType) {
            View filterView = LayoutInflater.from(context).inflate(R.layout.adapter_order_message_filter, parent, false);
            return new FilterViewHolder(filterView);
        } else if (0 == viewType) {
            View emptyView = LayoutInflater.from(context).inflate(R.layout.adapter_order_message_empty, parent, false);
            ConstraintLayout root = (ConstraintLayout) emptyView.findViewById(R.id.root);
            // The placeholder is added into the inflated layout's root and stretched to match it,
            // so R.id.root must exist in each placeholder layout and be a ConstraintLayout or the
            // cast fails.
            View placeholderView = PlaceholderViews.createPlaceholderView(context, R.drawable.ic_empty_placeholder_msg, "还没有消息哦~");
            root.addView(
                        placeholderView,
                        new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new EmptyViewHolder(emptyView);
        } else if(1 == viewType){
            View errorView = LayoutInflater.from(context).inflate(R.layout.adapter_order_message_error, parent, false);
            ConstraintLayout root = (ConstraintLayout) errorView.findViewById(R.id.root);

            // Types 1 and 2 inflate the same error layout and differ only in which
            // PlaceholderViews error view fills it; both use retryListener.
            root.addView(PlaceholderViews.createDefaultErrorView(context, retryListener),
                    new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new ErrorViewHolder(errorView);
        } else if(2 == viewType){
            View errorView = LayoutInflater.from(context).inflate(R.layout.adapter_order_message_error, parent, false);
            ConstraintLayout root = (ConstraintLayout) errorView.findViewById(R.id.root);
            root.addView(PlaceholderViews.createNetworkErrorView(context, retryListener),
                    new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RetryErrorViewHolder(errorView);
        }else {
            View messageView = LayoutInflater.from(context).inflate(R.layout.adapter_order_message_list, parent, false);
            return new OrderMessageViewHolder(messageView);
        }
    }

    /**
     * Builds the event parameters from the message: messagetype is the message type minus one, and
     * service is the product code mapped by getProductType, left out when that mapping is empty.
     * For a type-4 message with product 33 the map holds messagetype=3 and service=5; with product
     * 31 only messagetype=3.
     */
    private void trackMessageClick(TaskMessageInfo messageInfo) {
        if (messageInfo == null) {
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        String messageType = getTaskMessageType(messageInfo.getMessageType());
        if(!TextUtils.isEmpty(messageType)) {
            paramsMap.put("messagetype", messageType);
        }

        String service = getProductType(messageInfo.getProductType());
        if(!TextUtils.isEmpty(service)) {
            paramsMap.put("service", service);
        }

        // Events without parameters go through the single-argument onEvent overload.
        if(paramsMap.isEmpty()) {
            QDAnalysisManager.getInstance().onEvent("event_workorderMessage_viewClick");
        } else {
            QDAnalysisManager.getInstance().onEvent("event_workorderMessage_viewClick", paramsMap);
        }
    }

    /**
     * Maps product codes to the analytics service index: 11 to 0, 21 to 1, 22 to 2, 23 to 3, 24 to
     * 4, 33 to 5, 41 to 6, 42 to 7, 51 to 8; any other code, such as 31 or 32, returns an empty
     * string.
     */
    private String getProductType(int productTyp) {
        String productType = "";
        switch (productTyp){
            case 11:
                productType = "0";
                break;
            case 21:
                productType = "1";
                break;
            case 22:
                productType = "2";
                break;
            case 23:
                productType = "3";
                break;
            case 24:
                productType = "4";
                break;
            case 33:
                productType = "5";
                break;
            case 51:
                productType = "8";
                break;
            case 41:
                productType = "6";
                break;
            case 42:
                productType = "7";
                break;
        }
        return productType;
    }

    /**
     * Shifts the message type down by one, so type 1 becomes "0" and type 4 becomes "3"; the
     * result is never empty.
     */
    private String getTaskMessageType(int taskMsgType) {
        return String.valueOf(taskMsgType - 1);
    }

    /**
     * 获取消息类型icon
     */
    private int getMessageTypeIcon(int messageType) {
        // Returns 0 when the type is outside 1 to 4, and that 0 is what setImageResource then
        // receives.
        int resId = 0;
        switch (messageType) {
            case 1:
                resId = R.drawable.icon_order_message_type1;
                break;
            case 2:
                resId = R.drawable.icon_order_message_type2;
                break;
            case 3:
                resId = R.drawable.icon_order_message_type3;
                break;
            case 4:
                resId = R.drawable.icon_order_message_type4;
                break;
        }
        return resId;
    }

    /**
     * 获取产品类型名称
     */
    private String getProductTypeName(int productType) {
        // Covers eleven product codes; every other code yields an empty string.
        String tip = "";
        switch (productType) {
            case 21:
                tip = "品质例行";
                break;
            case 24:
                tip = "专项检查";
                break;
            case 11:
                tip = "报事工单";
                break;
            case 23:
                tip = "临时任务";
                break;
            case 22:
                tip = "其他例行";
                break;
            case 41:
                tip = "电梯保养";
                break;
            case 42:
                tip = "电梯维修";
                break;
            case 32:
                tip = "设备巡检";
                break;
            case 31:
                tip = "设备保养";
                break;
            case 33:
                tip = "设备维修";
                break;
            case 51:
                tip = "巡更任务";
                break;
        }
        return tip;
    }

    /**
     * Filter bar row with three tabs; which tab looks selected follows the item's filter type, not
     * the tab last tapped.
     */
    static class FilterViewHolder extends RecyclerView.ViewHolder {
        TextView allTab;
        TextView timeoutTab;
        TextView grabOrderTab;

        FilterViewHolder(View itemView) {
            super(itemView);

            allTab = (TextView) itemView.findViewById(R.id.tv_all);
            timeoutTab = (TextView) itemView.findViewById(R.id.tv_timeout);
            grabOrderTab = (TextView) itemView.findViewById(R.id.tv_grab_order);
        }

        /**
         * Only codes 0, 3 and 4 change the tabs; any other filter type leaves their selected
         * states as they were, including states left by a previously bound item.
         */
        private void updateFilterSelection(FilterOrderMsgBean messageData) {
            int filterType = messageData.getFilterType();
            switch (filterType) {
                case 0:
                    allTab.setSelected(true);
                    timeoutTab.setSelected(false);
                    grabOrderTab.setSelected(false);
                    break;
                case 3:
                    allTab.setSelected(false);
                    timeoutTab.setSelected(true);
                    grabOrderTab.setSelected(false);
                    break;
                case 4:
                    allTab.setSelected(false);
                    timeoutTab.setSelected(false);
                    grabOrderTab.setSelected(true);
                    break;
            }
        }

        private void bindFilterTab(TextView tab, final int tabType, final FilterOrderMsgBean messageData,
                                   final int position, final ValueCallback2<Integer> listener) {
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the tab already in force does nothing, so the listener fires only on
                    // a real change of filter.
                    if (tabType == messageData.getFilterType()) {
                        return;
                    }
                    if (listener != null) {
                        listener.onResult(tabType, position);
                    }
                }
            });
        }
    }

    /**
     * Views of one order message row, looked up once when the holder is created.
     */
    static class OrderMessageViewHolder extends RecyclerView.ViewHolder {
        TextView dateView;
        ImageView typeIcon;
        View redDot;
        TextView productTypeView;
        TextView contentView;
        TextView businessCodeView;
        TextView orderContentView;
        ImageView grabbedIcon;

        public OrderMessageViewHolder(View itemView) {
            super(itemView);

            dateView = (TextView) itemView.findViewById(R.id.tv_message_date);
            typeIcon = (ImageView) itemView.findViewById(R.id.iv_message_type);
            redDot = itemView.findViewById(R.id.view_red_dot);
            productTypeView = (TextView) itemView.findViewById(R.id.tv_product_type);
            contentView = (TextView) itemView.findViewById(R.id.tv_message_content);
            businessCodeView = (TextView) itemView.findViewById(R.id.tv_business_code);
            orderContentView = (TextView) itemView.findViewById(R.id.tv_order_content);
            grabbedIcon = (ImageView) itemView.findViewById(R.id.iv_order_grabbed);
        }
    }

    /**
     * Keeps no view fields; its placeholder is added in onCreateViewHolder.
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View itemView) {
            super(itemView);
            TextView emptyText = (TextView) itemView.findViewById(R.id.tv_empty);
        }
    }

    /**
     * Used for view type 1; type 2 shares the same layout but gets RetryErrorViewHolder so
     * onBindViewHolder can tell them apart.
     */
    static class ErrorViewHolder extends RecyclerView.ViewHolder {
        ErrorViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class RetryErrorViewHolder extends RecyclerView.ViewHolder {
        RetryErrorViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * No-more-data footer with a fixed layout and no per-item data.
     */
    static class NoMoreDataViewHolder extends RecyclerView.ViewHolder {
        NoMoreDataViewHolder(View itemView) {
            super(itemView);
        }
    }
}
