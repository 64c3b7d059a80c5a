/*
 * Shows a list of materials for multi-selection, one memo per row. Each row's text color and check
 * icon follow the item's isSelected flag. The adapter only reads that flag and never changes it.
 */
package com.taldabex.commonbiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldabex.commonbiz.bean.CrmMaterialCategoryBean;
import com.selvevio.plugin.common.library.R;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class MaterialSelectAdapter extends BaseAdapter<CrmMaterialCategoryBean.DataBean.MatreielTypeListBean.MaterielListBean> {

    public MaterialSelectAdapter(Context context , List<CrmMaterialCategoryBean.DataBean.MatreielTypeListBean.MaterielListBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MaterialSelectHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.pc_item_material_select_listview, null);
            viewHolder = new MaterialSelectHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MaterialSelectHolder) convertView.getTag();
        }
        CrmMaterialCategoryBean.DataBean.MatreielTypeListBean.MaterielListBean model = mList.get(position);
        // A null item returns the view unchanged, so a recycled row keeps the content of its
        // previous bind.
        if (null == model) {
            return convertView;
        }
        //物料名称
        viewHolder.nameView.setText(model.getMaterielMemo());
        // Both branches set the color and the icon, so a recycled row never keeps the other
        // state's look.
        if(model.isSelected()){
            viewHolder.nameView.setTextColor(Util.getColor(R.color.pc_c11));
            viewHolder.selectedIcon.setImageDrawable(Util.getDrawable(R.drawable.icons_other_mutislec_select2x));
        }else{
            viewHolder.nameView.setTextColor(Util.getColor(R.color.pc_c4));
            viewHolder.selectedIcon.setImageDrawable(Util.getDrawable(R.drawable.icons_other_multi_select_n2x));
        }
        return convertView;
    }


    class MaterialSelectHolder {
        TextView nameView;
        ImageView selectedIcon;

        public MaterialSelectHolder(View view) {
            nameView = view.findViewById(R.id.tv_material_name);
            selectedIcon = view.findViewById(R.id.iv_selected);
        }
    }

}
