/*
 * Lists material types, showing each type's name and a right arrow. It reuses the row layout of
 * the material selection list, with the same image view holding the arrow instead of a check icon.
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

import java.util.ArrayList;

public class MaterialTypeAdapter extends BaseAdapter<CrmMaterialCategoryBean.DataBean.MatreielTypeListBean> {

    public MaterialTypeAdapter(Context context , ArrayList<CrmMaterialCategoryBean.DataBean.MatreielTypeListBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MaterialTypeHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.pc_item_material_select_listview, null);
            viewHolder = new MaterialTypeHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MaterialTypeHolder) convertView.getTag();
        }
        CrmMaterialCategoryBean.DataBean.MatreielTypeListBean model = mList.get(position);
        // A null item skips the name, so a recycled row keeps its earlier text, but the arrow is
        // still set.
        if (null != model) {
            //物料名称
            viewHolder.nameView.setText(model.getMaterielTypeName());
        }
        // Set on every bind because the image view is shared with the selection layout and may
        // hold a check icon.
        viewHolder.arrowIcon.setImageDrawable(Util.getDrawable(R.drawable.pc_img_right_arrow));
        return convertView;
    }


    class MaterialTypeHolder {
        TextView nameView;
        ImageView arrowIcon;
        public MaterialTypeHolder(View view) {
            nameView = view.findViewById(R.id.tv_material_name);
            arrowIcon = view.findViewById(R.id.iv_selected);
        }
    }

}
