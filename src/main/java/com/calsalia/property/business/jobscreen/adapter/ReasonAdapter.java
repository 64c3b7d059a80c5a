package com.calsalia.property.business.jobscreen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.calsalia.property.R;
import com.calsalia.property.business.getreasonlist.bean.GetReasonInfo;
import com.selvevio.sdk.framework.adapter.BaseAdapter;
import java.util.List;

/**
 * Reason types of the filter. A row's select flag is true while the reason is NOT chosen (the
 * fragment adds a reason when the flag is true and then clears it); a tap goes to the callback.
 */
public class ReasonAdapter extends BaseAdapter<GetReasonInfo.DataEntity.ReasonListEntity> {
    public interface ItemCallBack {
        void callBackPos(int position);
    }

    private final ItemCallBack mCallBack;

    public ReasonAdapter(Context context, List<GetReasonInfo.DataEntity.ReasonListEntity> list, ItemCallBack callBack) {
        super(context, list);
        mCallBack = callBack;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_screen_fragment_listview, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GetReasonInfo.DataEntity.ReasonListEntity reason = mList.get(position);
        holder.label.setText(reason.getWoTypeName());
        showChecked(holder, !reason.isSelect());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.callBackPos(position);
                }
            }
        });
        return convertView;
    }

    private static void showChecked(ViewHolder holder, boolean checked) {
        holder.label.setSelected(checked);
        holder.icon.setImageResource(checked ? R.drawable.icons_other_mutislec_select2x : R.drawable.icons_other_multi_select_n2x);
    }

    static class ViewHolder {
        TextView label;
        ImageView icon;

        ViewHolder(View view) {
            label = (TextView) view.findViewById(R.id.item_screen_textView);
            icon = (ImageView) view.findViewById(R.id.item_screen_image);
        }
    }
}
