/*
 * Fills each menu row from web_menu_item with the item's name. mInflater and mList come from the
 * base adapter.
 */
package com.selvevio.plugin.common.library.webview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvevio.plugin.common.library.R;
import com.selvevio.plugin.common.library.webview.bean.WebMenuListBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

/**
 * The rows of the web page's drop-down menu: one name per row.
 */
public class WebMenuAdpter extends BaseAdapter<WebMenuListBean.EntityEntity.MenuListEntity> {

    public WebMenuAdpter(Context context, List<WebMenuListBean.EntityEntity.MenuListEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        MenuItemViewHolder holder;
        // A recycled row carries its holder in its tag, so findViewById runs only when a row is
        // first inflated. The text is set on every call because a recycled row still shows the
        // previous item's name.
        if (convertView == null) {
            v = mInflater.inflate(R.layout.web_menu_item, parent, false);
            holder = new MenuItemViewHolder();
            holder.menuText = (TextView) v.findViewById(R.id.menu_item);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (MenuItemViewHolder) v.getTag();
        }
        holder.menuText.setText(mList.get(position).getName());
        return v;
    }

    private static class MenuItemViewHolder {
        TextView menuText;
    }
}
