/*
 * Turns reason labels into tag views for a flow layout, with each tag showing the label's order
 * type name. Its selected state mirrors the bean's flag.
 */
package com.calsalia.fm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.bean.fmbean.FmSelectReasonBean;
import com.selvevio.plugin.common.library.widget.FlowLayout;
import com.selvevio.plugin.common.library.widget.TagAdapter;

import java.util.List;

public class LabelTagAdapter extends TagAdapter<FmSelectReasonBean.OrderTypeInfoBean.LabelListBean> {
    public LabelTagAdapter(List<FmSelectReasonBean.OrderTypeInfoBean.LabelListBean> list) {
        super(list);
    }

    @Override
    public View getView(FlowLayout parent, int position, FmSelectReasonBean.OrderTypeInfoBean.LabelListBean t) {
        // A new view is inflated for every call, with no recycling. It is attached to the parent's
        // layout params but not added to the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pc_item_tag,
                parent, false);
        TextView tv = (TextView) view.findViewById(R.id.tv_label_name);
        tv.setText(t.getOrderTypeName());
        // The selected state comes from the bean each time, so toggling the bean's flag and
        // refreshing the adapter updates how the tag looks.
        tv.setSelected(t.isSelected());
        return view;
    }
}
