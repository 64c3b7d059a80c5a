/*
 * Renders each tag entry as a label in a FlowLayout. The label shows the entry's mark name, and
 * the entry's select flag is mirrored in the view's selected state.
 */
package com.calsalia.property.crm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.business.jobdetail.bean.OwerTab;
import com.selvevio.plugin.common.library.widget.FlowLayout;
import com.selvevio.plugin.common.library.widget.TagAdapter;

import java.util.List;

public class OwerTagAdapter extends TagAdapter<OwerTab.DataEntity.ListEntity> {

    public OwerTagAdapter(List<OwerTab.DataEntity.ListEntity> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, OwerTab.DataEntity.ListEntity s) {

        // Inflated against the parent without attaching, so the layout params are built for the
        // FlowLayout.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.pc_item_tag, parent, false);

        TextView tvName = (TextView) inflate.findViewById(R.id.tv_label_name);
        tvName.setText(s.getMarkName());
        // Reflects the entry's flag each time the view is built; nothing here writes the flag
        // back.
        tvName.setSelected(s.isSelect());
        return inflate;
    }
}
