/*
 * Turns material tag beans into text views for a FlowLayout. Names longer than six characters are
 * shortened. Each tag gets right and bottom margins, given in dp and converted to pixels.
 */
package com.calsalia.property.crm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.crm.bean.CrmMaterialTagBean;
import com.selvevio.plugin.common.library.widget.FlowLayout;
import com.selvevio.plugin.common.library.widget.TagAdapter;

import java.util.List;

public class MaterialTagAdapter extends TagAdapter<CrmMaterialTagBean> {
    public MaterialTagAdapter(List<CrmMaterialTagBean> list) {
        super(list);

    }

    @Override
    public View getView(FlowLayout flowLayout, int i, CrmMaterialTagBean materialTagBean) {
        TextView tv = (TextView)View.inflate(flowLayout.getContext(), R.layout.item_crm_search_material_tag, null);
        // A null bean or an empty name leaves the text as the layout provides it.
        if (materialTagBean != null && !TextUtils.isEmpty(materialTagBean.getName())) {
            String name = materialTagBean.getName();
            // Only names longer than 6 characters are cut. For example, "ABCDEFGH" (8) becomes
            // "ABCDEF...", while a 6-character name stays as it is.
            if(name.length() > 6){
                name = name.substring(0,6) + "...";
            }
            tv.setText(name);
        }
        // Gives 4dp of right margin and 6dp of bottom margin, which set the gap between tags as
        // the FlowLayout wraps them.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0,dpToPx(flowLayout.getContext(),4), dpToPx(flowLayout.getContext(),6));
        tv.setLayoutParams(layoutParams);
        return tv;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dpToPx(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel; for example, 4dp at density
        // 2.625 gives 10.5 + 0.5 = 11.0, which is 11 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
