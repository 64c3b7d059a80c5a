/*
 * Binds a list of ShareChannel objects to grid cells, one icon and one label per cell. Views are
 * recycled: a ViewHolder with the looked-up children is stored in each cell's tag and reused when
 * the grid passes back an old view.
 */
package com.taldabex.guanjia.global.business.share.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.share.channel.base.ShareChannel;

import java.util.List;

public class ShareItemAdapter extends BaseAdapter {
    /**
     * The caller's list is kept by reference, so later changes to it show up after the next
     * refresh, and a null list makes getCount throw.
     */
    private List<ShareChannel> items;
    private LayoutInflater inflater;

    public ShareItemAdapter(Context context, List<ShareChannel> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every id is 0; PanelPopup reads the clicked channel by position, not by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Inflates and looks up the children only for a new cell; a recycled cell gets its holder
        // back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.share_panel_popup_grid_item, null);
            // The item layout declares the icon and title ids.
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The icon comes from the channel's resource id and the text from its label.
        ShareChannel shareChannel = (ShareChannel) getItem(position);
        holder.icon.setImageResource(shareChannel.getIconRes());
        holder.title.setText(shareChannel.getLabel());
        return convertView;
    }

    class ViewHolder {
        public ImageView icon;
        public TextView title;
    }
}
