/*
 * Binds each reply-script item to one list row, showing its content text and coloring it by its
 * selection flag. A row is inflated only when no convertView is passed; otherwise the passed row
 * is reused, and the holder kept in the view tag saves repeating the TextView lookup.
 */
package com.calsalia.property.outcall.adapter;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.business.outcallback.bean.CrmOutReplyBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

/**
 * 外呼回复口径适配器
 */

public class OutCallReplyAdapter extends BaseAdapter<CrmOutReplyBean> {
    
    public OutCallReplyAdapter(Context context, List<CrmOutReplyBean> dataList) {
        super(context, dataList);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;

        if (convertView == null) {
            holder = new ViewHolder();
            // The row is inflated without a parent, so layout attributes on the item layout's root
            // are not applied at this point.
            view = mInflater.inflate(R.layout.item_out_call_listview, null);
            holder.text = (TextView) view.findViewById(R.id.item_content);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        CrmOutReplyBean scheduleDate = mList.get(position);

        holder.text.setText(scheduleDate.getContent());
        // Both branches set a color, so a reused row never keeps the previous item's color;
        // selected items get c11 and the rest get c3.
        if (scheduleDate.isSelect()) {
            holder.text.setTextColor(
                    ResourcesCompat.getColor(mContext.getResources(), R.color.c11, null));
        } else {
            holder.text.setTextColor(
                    ResourcesCompat.getColor(mContext.getResources(), R.color.c3, null));
        }
        return view;
    }
    
    class ViewHolder {
        TextView text;
    }
}
