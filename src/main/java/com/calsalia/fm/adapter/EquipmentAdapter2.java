/*
 * Lists equipment entries with a name, a location-and-code line and a selection icon. The icon's
 * selected state mirrors each bean's isSelected flag. Rows are recycled through a holder stored as
 * the view tag. The icon reads its state only from the beans, so changing what a row shows means
 * changing that flag and drawing the row again.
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
import com.calsalia.fm.bean.fmbean.FmEquipFacilityBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class EquipmentAdapter2 extends BaseAdapter<FmEquipFacilityBean.EquipmentListBean> {

    public EquipmentAdapter2(Context context, List<FmEquipFacilityBean.EquipmentListBean> mList) {
        super(context, mList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        EquipmentViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new EquipmentViewHolder();
            convertView = mInflater.inflate(R.layout.fm_item_common_select, null);
            viewHolder.bindViews(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (EquipmentViewHolder) convertView.getTag();
        }
        FmEquipFacilityBean.EquipmentListBean bean=mList.get(position);
        // A null entry skips all binding, so the row's texts and icon stay as they were.
        if (bean != null) {
            String equipmentName = bean.getEquipmentName();
            String locationAndCode = bean.getLocation();
            // "L2" and "P-3" give "L2 P-3", and an empty location gives just the code.
            locationAndCode = TextUtils.isEmpty(locationAndCode) ? "" : locationAndCode + " ";
            locationAndCode = locationAndCode + mList.get(position).getEquipmentCode();

            viewHolder.nameText.setText(equipmentName);
            viewHolder.codeText.setText(locationAndCode);
            // Set on every bind, so a recycled row shows the current bean's selection rather than
            // that of the row it held before.
            viewHolder.selectIcon.setSelected(bean.isSelected());

        }
        return convertView;
    }

    /**
     * The holder caches the name, code and icon views used on each bind.
     */
    class EquipmentViewHolder {

        TextView nameText;
        TextView codeText;
        ImageView selectIcon;

        public void bindViews(View view) {
            RelativeLayout deviceLayout = view.findViewById(R.id.rl_device);
            nameText = view.findViewById(R.id.tv_device_name);
            codeText = view.findViewById(R.id.tv_device_code);
            selectIcon = view.findViewById(R.id.iv_selected);
        }
    }
}
