/*
 * Lists record-time entries in a popup, showing each entry's time and marking selected entries by
 * text color. The holder caches the single text view on the row's tag. Selection lives in each
 * bean's select flag rather than in the adapter.
 */
package com.calsalia.quality.newquality.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalia.quality.R;
import com.calsalia.quality.newquality.bean.QualityRecordTimeBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class RecordTimeAdapter extends BaseAdapter<QualityRecordTimeBean> {

    public RecordTimeAdapter(Context context, List<QualityRecordTimeBean> recordTimeBeans) {
        super(context, recordTimeBeans);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RecordTimeHolder holder;

        if(convertView == null){
            holder = new RecordTimeHolder();
            convertView = mInflater.inflate(R.layout.qm_item_pop_listview, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_pop_listview_num);
            convertView.setTag(holder);
        }else{
            holder = (RecordTimeHolder)convertView.getTag();
        }

        holder.nameView.setText(mList.get(position).getTime());
        // Both branches set a color, so a recycled row never keeps qm_c11 from a previously
        // selected entry.
        if (mList.get(position).isSelect()) {
            holder.nameView.setTextColor(mContext.getResources().getColor(R.color.qm_c11));
        }else{
            holder.nameView.setTextColor(mContext.getResources().getColor(R.color.qm_c3));
        }

        return convertView;
    }

    class RecordTimeHolder{
        TextView nameView;
    }
}
