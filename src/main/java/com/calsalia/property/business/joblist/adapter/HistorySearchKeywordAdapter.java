/*
 * Feeds a list view with past search keywords, showing each keyword's name in a single text row.
 * The list is kept by reference, so changes the caller makes appear after notifyDataSetChanged.
 * Rows are recycled through a holder stored in the view's tag.
 */
package com.calsalia.property.business.joblist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.business.joblist.bean.HistorySearchKeywordBean;

import java.util.List;

/**
 * 历史搜索适配器
 */
public class HistorySearchKeywordAdapter extends BaseAdapter {

    private Context context;
    private List<HistorySearchKeywordBean.KeywordBean> keywords;

    public HistorySearchKeywordAdapter(Context context, List<HistorySearchKeywordBean.KeywordBean> keywords) {
        this.context = context;
        this.keywords = keywords;
    }

    //获得选择个数
    @Override
    public int getCount() {

        // A null list is treated as empty.
        return keywords == null ? 0 : keywords.size();
    }

    @Override
    public Object getItem(int position) {
        return keywords == null ? 0 : keywords.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    /**
     * Caches the label so recycled rows skip findViewById.
     */
    private class ViewHolder {
        TextView label;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row and holder are built only when no recycled view is offered; otherwise the
        // holder is taken from the view's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            //载入布局文件
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_history, parent, false);
            //获取控件
            holder.label = (TextView) convertView.findViewById(R.id.tv_history_item);
            //设置为转载对象
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HistorySearchKeywordBean.KeywordBean dict = keywords.get(position);
        holder.label.setText(dict.getName());

        return convertView;
    }
}
