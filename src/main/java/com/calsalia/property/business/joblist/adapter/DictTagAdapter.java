/*
 * Supplies tag views for a flow layout from dictionary entries. Each entry becomes a tag whose
 * label shows its name and whose selected state mirrors the entry's selected flag.
 */
package com.calsalia.property.business.joblist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.crm.bean.CrmEvaluationRulerBean;
import com.selvevio.plugin.common.library.widget.FlowLayout;
import com.selvevio.plugin.common.library.widget.TagAdapter;

import java.util.List;

public class DictTagAdapter extends TagAdapter<CrmEvaluationRulerBean.DictDto> {

    public DictTagAdapter(List<CrmEvaluationRulerBean.DictDto> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, CrmEvaluationRulerBean.DictDto dictDto) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        // Inflated against the parent but not attached, so the flow layout adds the view itself
        // while the layout params still come from the parent.
        View tvTag = mInflater.inflate(R.layout.pc_item_tag,
                parent, false);
        TextView tvLabel = tvTag.findViewById(R.id.tv_label_name);
        tvLabel.setText(dictDto.getName());
        tvLabel.setSelected(dictDto.isSelected());
        return tvTag;
    }
}
