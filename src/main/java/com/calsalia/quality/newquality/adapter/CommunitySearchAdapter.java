/*
 * Shows community search results as a list with one text row per entry, each row displaying the
 * entry's region name. Each row's view holder is stored in the row's tag, so a layout is inflated
 * and its view looked up only when the list provides no recycled row.
 */
package com.calsalia.quality.newquality.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalia.quality.R;
import com.calsalia.quality.newquality.bean.QualityCommunityBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class CommunitySearchAdapter extends BaseAdapter<QualityCommunityBean.DataBean.ListBean> {

    public CommunitySearchAdapter(Context context, List<QualityCommunityBean.DataBean.ListBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is built together with a new row, or read back from a recycled row's tag. The
        // cast on the reuse path works only because every row's tag is set to a
        // CommunityViewHolder when the row is created.
        CommunityViewHolder communityViewHolder;
        if (convertView == null) {
            communityViewHolder = new CommunityViewHolder();
            convertView = mInflater.inflate(R.layout.qm_item_community_search, null);
            communityViewHolder.nameView = convertView.findViewById(R.id.item_community_search_textview);
            convertView.setTag(communityViewHolder);
        } else {
            communityViewHolder = (CommunityViewHolder) convertView.getTag();
        }
        // The text is set on new and reused rows alike, so a recycled row always shows its current
        // entry's name.
        communityViewHolder.nameView.setText(mList.get(position).getRegionName());
        return convertView;
    }

    class CommunityViewHolder {
        private TextView nameView;
    }
}
