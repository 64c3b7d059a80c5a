/*
 * Builds the rows of a list-backed menu from WebMenuBean items, showing each bean's name in the
 * TextView of R.layout.web_menu_item. Rows are recycled with a view holder that is stored as the
 * row's tag when the row is first inflated.
 */
package com.taldabex.guanjia.global.business.webview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.global.business.webview.bean.WebMenuBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

/**
 * 原生提供的action sheet View
 *
 */

public class WebMenuAdpter extends BaseAdapter<WebMenuBean> {

    public WebMenuAdpter(Context context, List<WebMenuBean> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View v = null;
        final MenuItemViewHolder holder;
        // A new row is inflated only when no recycled view is offered. Otherwise the holder saved
        // in the tag is reused, so findViewById runs once per row view.
        if (convertView == null) {
            v = mInflater.inflate(R.layout.web_menu_item, null);
            holder = new MenuItemViewHolder();
            holder.menuText = (TextView) v.findViewById(R.id.menu_item);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (MenuItemViewHolder) v.getTag();
        }

        holder.menuText.setText(this.mList.get(position).getName());

        return v;
    }

    private class MenuItemViewHolder {
        TextView menuText;
    }
}
