package com.taldabex.guanjia.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.message.bean.SystemMessageBean;
import com.taldabex.guanjia.util.PluginLauncher;
import com.taldabex.guanjia.wiget.NumberShowTextView;
import com.selvevio.sdk.framework.adapter.BaseAdapter;
import com.selvevio.sdk.manager.QDAnalysisManager;

/**
 * Message box list. The box type picks the icon, the unread badge and where a tap leads.
 */
public class SystemMessageAdapter extends BaseAdapter<SystemMessageBean> {

    private Context context;

    public SystemMessageAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View recycleView, ViewGroup viewGroup) {
        // The holder is created once per inflated view and kept in its tag for reuse.
        if (null == recycleView) {
            recycleView = LayoutInflater.from(context).inflate(R.layout.item_system_message, null, false);
            recycleView.setTag(new SystemMessageViewHolder(recycleView));
        }
        SystemMessageViewHolder holder = (SystemMessageViewHolder) recycleView.getTag();
        final SystemMessageBean message = getItem(position);
        if (message == null) {
            return recycleView;
        }

        holder.titleView.setText(message.getMessageBoxTitle());
        holder.contentView.setText(message.getMessageContent());
        // Sets the count for every type first. Types 100 and 2 override it below; types 3, 4 and
        // others keep it.
        holder.unreadCountView.setShowUnReadNumber(message.getUnReadCount());
        holder.timeView.setText(message.getMessageDate());//消息时间

        switch (message.getMessageBoxType()) {
            case 100:
                // Type 100: a count of 0 or more is shown as a number. A negative count shows only
                // the red dot, and the number is set to 0.
                if (message.getUnReadCount() >= 0) {
                    holder.unreadCountView.setShowUnReadNumber(message.getUnReadCount());
                    holder.redPointView.setVisibility(View.GONE);
                } else {
                    holder.redPointView.setVisibility(View.VISIBLE);
                    holder.unreadCountView.setShowUnReadNumber(0);
                }
                holder.iconView.setImageResource(R.drawable.icon_msg_proprietor_msg);
                break;
            // Types 3 and 4 share an icon and never show the red dot.
            case 3:
                holder.redPointView.setVisibility(View.GONE);
                holder.iconView.setImageResource(R.drawable.icon_msg_bind_house);
                break;
            case 4:
                holder.redPointView.setVisibility(View.GONE);
                holder.iconView.setImageResource(R.drawable.icon_msg_bind_house);
                break;
            case 2:
                // Type 2 shows only the red dot, never a number.
                if (message.getUnReadCount() > 0) {
                    holder.redPointView.setVisibility(View.VISIBLE);
                } else {
                    holder.redPointView.setVisibility(View.GONE);
                }
                holder.iconView.setImageResource(R.drawable.icon_msg_news);
                holder.unreadCountView.setShowUnReadNumber(0);
                break;
            default:
                holder.redPointView.setVisibility(View.GONE);
                break;
        }

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Types 2 and 3 log an event before opening their skip model. Type 4 and unknown
                // types open the skip model without an event. Types 1 and 100 open local pages
                // instead of the skip model.
                switch (message.getMessageBoxType()) {
                    case 2:
                        QDAnalysisManager.getInstance().onEvent("event_Message_noticeMessageClick");
                        PluginLauncher.launchBySkipModel(context, message.getMessageBoxSkipModel());
                        break;
                    case 3:
                        QDAnalysisManager.getInstance().onEvent("event_Message_RoombindingClick");
                        PluginLauncher.launchBySkipModel(context, message.getMessageBoxSkipModel());
                        break;
                    case 4:
                        PluginLauncher.launchBySkipModel(context, message.getMessageBoxSkipModel());
                        break;
                    case 1: // 本地处理跳转
                        QDAnalysisManager.getInstance().onEvent("event_Message_workorderMessageClick");
                        ActivityNavigator.startMainWithEnterTab(mContext);
                        break;
                    case 100:
                        ActivityNavigator.getInstance().startProprietorMessage(mContext);
                        break;
                    default:
                        PluginLauncher.launchBySkipModel(context, message.getMessageBoxSkipModel());
                        break;
                }
            }
        });

        return recycleView;
    }

    class SystemMessageViewHolder {
        RelativeLayout root;
        ImageView iconView;
        TextView titleView;
        TextView contentView;
        TextView timeView;
        NumberShowTextView unreadCountView;
        ImageView redPointView;

        public SystemMessageViewHolder(View recycleView) {
            root = (RelativeLayout) recycleView.findViewById(R.id.root);
            iconView = (ImageView) recycleView.findViewById(R.id.iv_system_icon);
            titleView = (TextView) recycleView.findViewById(R.id.tv_system_message_name);
            contentView = (TextView) recycleView.findViewById(R.id.tv_system_message_content);
            timeView = (TextView) recycleView.findViewById(R.id.tv_System_message_time);
            unreadCountView = (NumberShowTextView) recycleView.findViewById(R.id.tv_un_read_message_count);
            View dividerLine = recycleView.findViewById(R.id.line_divider);
            redPointView = (ImageView) recycleView.findViewById(R.id.iv_red_point);
        }
    }
}
