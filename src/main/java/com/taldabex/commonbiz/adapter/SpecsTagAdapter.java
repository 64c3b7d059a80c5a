/*
 * Builds one tag view per spec for the spec flow layout in the add-material rows. Each view is
 * inflated fresh and its selected state mirrors the bean, so notifyDataChanged after a tag click
 * redraws the new selection.
 */
package com.taldabex.commonbiz.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taldabex.commonbiz.bean.SpecsListBean;
import com.selvevio.plugin.common.library.R;
import com.selvevio.plugin.common.library.widget.FlowLayout;
import com.selvevio.plugin.common.library.widget.TagAdapter;

import java.util.List;

public class SpecsTagAdapter extends TagAdapter<SpecsListBean> {

    public SpecsTagAdapter(List<SpecsListBean> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, SpecsListBean bean) {
        // Inflated with attachToRoot false, because the flow layout adds the returned view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pc_item_tag, parent, false);
        TextView textView = (TextView) view.findViewById(R.id.tv_label_name);
        //设置标签的名字
        textView.setText(bean.getSpecsName());
        //设置标签的状态
        textView.setSelected(bean.isSelected());
        return view;
    }
}
