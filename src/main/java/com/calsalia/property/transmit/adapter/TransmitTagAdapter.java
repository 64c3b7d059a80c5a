/*
 * Supplies one tag view per forwarding dictionary entry to a FlowLayout. Each label shows the
 * entry's getDicName text and is marked selected when the entry's select flag is set.
 */
package com.calsalia.property.transmit.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.business.jobtransmit.bean.CrmTransmitJobTabBean;
import com.selvevio.plugin.common.library.widget.FlowLayout;
import com.selvevio.plugin.common.library.widget.TagAdapter;

import java.util.List;

/**
 * 工单转发标签列表
 */
public class TransmitTagAdapter extends TagAdapter<CrmTransmitJobTabBean.DataEntity.DicListEntity> {

    public TransmitTagAdapter(List<CrmTransmitJobTabBean.DataEntity.DicListEntity> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, CrmTransmitJobTabBean.DataEntity.DicListEntity dicListEntity) {
        // A new view is inflated on every call, because nothing is reused. Passing the parent with
        // attachToRoot false applies its layout params without adding the view here. The selected
        // state is read from the entry each time, so it follows the data.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pc_item_tag, parent, false);
        TextView tv = (TextView) view.findViewById(R.id.tv_label_name);
        tv.setText(dicListEntity.getDicName());
        tv.setSelected(dicListEntity.isSelect());
        return view;
    }
}
