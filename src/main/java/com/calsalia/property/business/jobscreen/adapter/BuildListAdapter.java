package com.calsalia.property.business.jobscreen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.calsalia.property.R;
import com.calsalia.property.business.selectcommunity.bean.CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity;
import com.selvevio.sdk.framework.adapter.BaseAdapter;
import java.util.List;

/**
 * Buildings of the filter. The list runs in multiple-choice mode, so the check mark shows the list's
 * own checked state of the row.
 */
public class BuildListAdapter extends BaseAdapter<BuildListEntity> {
    private final ListView mListView;

    public BuildListAdapter(Context context, List<BuildListEntity> list, ListView listView) {
        super(context, list);
        mListView = listView;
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
        BuildListEntity build = mList.get(position);
        holder.label.setText(build.getBuildName());
        showChecked(holder, mListView != null && mListView.isItemChecked(position));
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
