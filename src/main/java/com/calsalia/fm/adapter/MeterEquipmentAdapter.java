/*
 * Lists meter equipment for search and selection, showing the code and name on one line and a mark
 * on selected entries. Rows reuse a ViewHolder held in the view's tag. On every bind, the selected
 * flag of each MeterEquipmentListBean decides whether the mark is visible.
 */
package com.calsalia.fm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.bean.fmbean.MeterEquipmentListBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class MeterEquipmentAdapter extends BaseAdapter<MeterEquipmentListBean> {

    public MeterEquipmentAdapter(Context context, List<MeterEquipmentListBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.fm_item_devices_search, null);
            viewHolder.bindViews(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        MeterEquipmentListBean originSearchBean = mList.get(position);
        if (originSearchBean != null) {
            // Code and name are joined with two spaces, so code "M01" and name "Meter" show as
            // "M01  Meter".
            viewHolder.nameText.setText(originSearchBean.getEquipmentCode() + "  " + originSearchBean.getEquipmentName());
            // GONE takes the mark out of the layout for unselected rows; the mark is set both ways
            // so that a reused row cannot show a stale mark.
            viewHolder.selectedIcon.setVisibility(originSearchBean.isSelected() ? View.VISIBLE : View.GONE);
        }
        return view;
    }

    class ViewHolder {

        private TextView nameText;
        private ImageView selectedIcon;

        public void bindViews(View rootView) {
            nameText = rootView.findViewById(R.id.item_community_search_textview);
            selectedIcon = rootView.findViewById(R.id.selected_img);
        }
    }
}
