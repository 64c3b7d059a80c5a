/*
 * Shows facilities by name only, one text per row. getView reads the entry at the given position
 * from the base adapter's list and writes its facility name into the row. Row views are reused
 * through a ViewHolder kept in each view's tag.
 */
package com.calsalia.fm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.bean.fmbean.FacilityListBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class FacilityNameAdapter extends BaseAdapter<FacilityListBean> {

    public FacilityNameAdapter(Context context, List<FacilityListBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        // Only the first use of a row inflates the layout and finds the text view; later binds
        // reuse the holder stored in the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.old_fm_item_community_search, null);
            viewHolder.bindViews(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        FacilityListBean originSearchBean = mList.get(position);
        if (originSearchBean != null) {
            String name = originSearchBean.getFacilityName();
            viewHolder.nameText.setText(name);
        }
        return view;
    }

    class ViewHolder {

        private TextView nameText;

        public void bindViews(View rootView) {
            nameText = rootView.findViewById(R.id.item_community_search_textview);
        }
    }
}
