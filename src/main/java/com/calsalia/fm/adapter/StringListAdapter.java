/*
 * Shows plain strings as a grouped card list, one string per row. getView styles each row by its
 * position, choosing the divider, the bottom space and the background so that the first row opens
 * the group and the last row closes it, then sets the text. Row views are reused through a
 * ViewHolder kept in the tag, so every branch sets all three styled views.
 */
package com.calsalia.fm.adapter;

import android.content.Context;
import android.support.v4.widget.Space;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class StringListAdapter extends BaseAdapter<String> {

    public StringListAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.fm_item_community_search, null);
            viewHolder.bindViews(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }


        if (position == 0) {
            //第一个
            viewHolder.divider.setVisibility(View.GONE);
            // A lone row is also the last row, so it gets the bottom space and the corner4
            // background here. With more rows, the first row has no space and uses the top-corner
            // background.
            viewHolder.bottomSpace.setVisibility(mList.size() == 1 ? View.VISIBLE : View.GONE);
            if (mList.size() == 1) {
                viewHolder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_corner4);
            } else {
                viewHolder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_top_corner4);
            }
        } else if (position == mList.size() - 1) {
            //最后一个
            viewHolder.divider.setVisibility(View.VISIBLE);
            // Only the last row shows the bottom space under the group: for 3 strings, rows 0 and
            // 1 hide it and row 2 shows it.
            viewHolder.bottomSpace.setVisibility(View.VISIBLE);
            viewHolder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_bottom_corner4);
        } else {
            //中间项
            viewHolder.divider.setVisibility(View.VISIBLE);
            viewHolder.bottomSpace.setVisibility(View.GONE);
            viewHolder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_left_right);
        }
        //填充数据
        String bean = mList.get(position);
        // The string at this position is shown as it is, with no bean to unpack.
        viewHolder.textView.setText(bean);
        return view;
    }

    class ViewHolder {
        private TextView textView;
        private View divider;
        private Space bottomSpace;
        /**
         * This background is swapped by position to shape the top and bottom edges of the group.
         */
        private RelativeLayout contentLayout;

        public void bindViews(View rootView) {
            textView = rootView.findViewById(R.id.item_community_search_textview);
            contentLayout = rootView.findViewById(R.id.item_community_search_rlcontent);
            bottomSpace = rootView.findViewById(R.id.item_community_search_bottomspace);
            divider = rootView.findViewById(R.id.v_item_community_vline);
        }
    }
}
