/*
 * Lists equipment category names in fm_item_common_category rows. Each row's holder is recycled
 * through the view tag. Only the name text is bound; the row container and the arrow keep the
 * state they had when inflated.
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

public class EquipmentCategoryAdapter2 extends BaseAdapter<FmEquipFacilityBean.EquipmentCategoryListBean> {

    public EquipmentCategoryAdapter2(Context context, List<FmEquipFacilityBean.EquipmentCategoryListBean> mList) {
        super(context, mList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        EquipmentCategoryViewHolder viewHolder;
        // Inflate and bind the holder only for new views; recycled views return the holder through
        // getTag.
        if (convertView == null) {
            viewHolder = new EquipmentCategoryViewHolder();
            convertView = mInflater.inflate(R.layout.fm_item_common_category, null);
            viewHolder.bindViews(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (EquipmentCategoryViewHolder) convertView.getTag();
        }

        String equipmentCategoryName = mList.get(position).getEquipmentCategoryName();
        // The name is set only when it is non-empty. Otherwise the text view keeps whatever it
        // already held, from the layout or from a row this view showed earlier.
        if (!TextUtils.isEmpty(equipmentCategoryName)) {
            viewHolder.categoryNameText.setText(equipmentCategoryName);
        }
        return convertView;
    }

    /**
     * Keeps only the name view, since the container and the arrow are never changed after
     * inflation.
     */
    class EquipmentCategoryViewHolder {

        TextView categoryNameText;

        public void bindViews(View view) {
            RelativeLayout categoryLayout = view.findViewById(R.id.rl_category);
            categoryNameText = view.findViewById(R.id.tv_category_name);
            ImageView rightArrow = view.findViewById(R.id.iv_right_arrow);
        }
    }
}
