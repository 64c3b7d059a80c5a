/*
 * Extends the platform BaseAdapter directly, so it implements count, item and id itself over its
 * own list of search keys. Each row reuses the community-search layout, with the icon hidden and
 * the key as the label. A null list gives a count of zero, so the list shows nothing.
 */
package com.calsalia.quality.newquality.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalia.quality.R;
import com.calsalia.quality.newquality.bean.SearchKeyListBean;

import java.util.List;

public class SearchKeyAdapter extends BaseAdapter {

    private Context context;
    private List<SearchKeyListBean.SearchKeyBean> searchKeys;

    public SearchKeyAdapter(Context context, List<SearchKeyListBean.SearchKeyBean> searchKeys) {
        this.context = context;
        this.searchKeys = searchKeys;
    }

    @Override
    public int getCount() {
        return searchKeys == null ? 0 : searchKeys.size();
    }

    @Override
    public Object getItem(int position) {
        return searchKeys == null ? 0 : searchKeys.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so an item's id changes whenever the list above it changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchKeyHolder holder;
        if (convertView == null) {
            holder = new SearchKeyHolder();
            // Inflating with the parent and attachToRoot false keeps the layout root's size
            // attributes while leaving attachment to the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.qm_item_community_search, parent, false);
            holder.label = (TextView) convertView.findViewById(R.id.item_community_search_textview);
            holder.icon = (ImageView) convertView.findViewById(R.id.item_community_search_imageview);

            convertView.setTag(holder);
        } else {
            holder = (SearchKeyHolder) convertView.getTag();
        }

        // The icon is hidden on every bind, not only at inflation, so it stays hidden however the
        // row was last used.
        holder.icon.setVisibility(View.GONE);
        holder.label.setText(searchKeys.get(position).getKey());

        return convertView;
    }

    private class SearchKeyHolder {
        ImageView icon;
        TextView label;
    }
}
