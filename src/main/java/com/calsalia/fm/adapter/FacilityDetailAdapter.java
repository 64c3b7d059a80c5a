/*
 * Fills each row of a selectable facility list from a FacilityListBean, showing the facility name,
 * a second line that puts the location in front of the facility code, and the entry's selected
 * state on an icon. mList and mInflater come from the base adapter. Rows are reused through a
 * ViewHolder kept in the view's tag, so each bind overwrites every field it sets.
 */
package com.calsalia.fm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.bean.fmbean.FacilityListBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class FacilityDetailAdapter extends BaseAdapter<FacilityListBean> {

    public FacilityDetailAdapter(Context context, List<FacilityListBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a row's first use inflates the layout and looks up its child views; later binds
        // take the holder back from the tag set here.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.fm_item_common_select, null);
            viewHolder.bindViews(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FacilityListBean originSearchBean = mList.get(position);
        if (originSearchBean != null) {
            String name = originSearchBean.getFacilityName();
            String location = originSearchBean.getLocation();
            // An empty or null location becomes an empty prefix, so location "B2" and code "F01"
            // give "B2 F01", while no location gives just "F01".
            location = TextUtils.isEmpty(location) ? "" : location + " ";
            String code = location + mList.get(position).getFacilityCode();
            viewHolder.nameText.setText(name);
            viewHolder.codeText.setText(code);
            // Selection is shown through the icon's selected state rather than its visibility, and
            // it is set on every bind so a reused row drops its earlier state.
            viewHolder.selectedIcon.setSelected(originSearchBean.isSelected());
        }
        return convertView;
    }

    class ViewHolder {

        RelativeLayout rl_content;
        TextView nameText;
        TextView codeText;
        ImageView selectedIcon;

        public void bindViews(View rootView) {
            rl_content = rootView.findViewById(R.id.rl_device);
            nameText = rootView.findViewById(R.id.tv_device_name);
            codeText = rootView.findViewById(R.id.tv_device_code);
            selectedIcon = (ImageView) rootView.findViewById(R.id.iv_selected);
        }
    }
}
