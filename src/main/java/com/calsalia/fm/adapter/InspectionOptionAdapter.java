/*
 * Binds check options in a popup list. Each row shows the option's name and a select icon that
 * appears only for options marked selected. The holder's two views are found inline when a row is
 * first inflated, and the holder is stored as the tag so later binds can reuse it.
 */
package com.calsalia.fm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.bean.fmbean.FmInspectionOptionCheckBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class InspectionOptionAdapter extends BaseAdapter<FmInspectionOptionCheckBean> {
    public InspectionOptionAdapter(Context mContext, List<FmInspectionOptionCheckBean> list) {
        super(mContext, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        View viewChild = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            viewChild = mInflater.inflate(R.layout.item_popup_window_with_select_icon, null);
            viewHolder.nameText = (TextView) viewChild.findViewById(R.id.tv_name);
            viewHolder.selectedIcon = (ImageView) viewChild.findViewById(R.id.iv_select);
            viewChild.setTag(viewHolder);
        } else {
            viewChild = convertView;
            viewHolder = (ViewHolder) viewChild.getTag();
        }
        FmInspectionOptionCheckBean fmInspectionOptionCheckBean = mList.get(position);
        if (fmInspectionOptionCheckBean != null) {
            viewHolder.nameText.setText(fmInspectionOptionCheckBean.getOptionName());
            // INVISIBLE rather than GONE keeps the icon's space in the layout, so the name does
            // not shift when the selection changes; both cases are set because rows are reused.
            if (fmInspectionOptionCheckBean.isSelected()) {
                viewHolder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.selectedIcon.setVisibility(View.INVISIBLE);
            }
        }
        return viewChild;
    }

    /**
     * A plain field holder, filled directly in getView rather than through a bind method.
     */
    class ViewHolder {
        ImageView selectedIcon;
        TextView nameText;
    }

}
