/*
 * Supplies one tag view per reason entry to a FlowLayout. Each label shows the entry's
 * getWoTypeName text and is marked selected when the entry's select flag is set.
 */
package com.calsalia.property.reason.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.business.getreasonlist.bean.GetReasonInfo;
import com.selvevio.plugin.common.library.widget.FlowLayout;
import com.selvevio.plugin.common.library.widget.TagAdapter;

import java.util.List;

/**
 * 理由标签列表
 */

public class ReasonTagAdapter extends TagAdapter<GetReasonInfo.DataEntity.ReasonListEntity> {
    
    public ReasonTagAdapter(List<GetReasonInfo.DataEntity.ReasonListEntity> datas) {
        super(datas);
    }
    
    @Override
    public View getView(FlowLayout parent, int position, GetReasonInfo.DataEntity.ReasonListEntity dicListEntity) {
        // A new view is inflated on every call, because nothing is reused. Passing the parent with
        // attachToRoot false applies its layout params without adding the view here. The selected
        // state is read from the entry each time, so it follows the data.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pc_item_tag, parent, false);
        TextView tv = (TextView) view.findViewById(R.id.tv_label_name);
        tv.setText(dicListEntity.getWoTypeName());
        tv.setSelected(dicListEntity.isSelect());
        return view;
    }
}
