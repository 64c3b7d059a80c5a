/*
 * Builds one tag view per part cause for a FlowLayout, showing the cause name and marking the tag
 * as selected when the cause is.
 */
package com.calsalia.fm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.bean.fmbean.FmMainPartBean;
import com.selvevio.plugin.common.library.widget.FlowLayout;
import com.selvevio.plugin.common.library.widget.TagAdapter;

import java.util.List;

public class PartCauseTagAdapter extends TagAdapter<FmMainPartBean.MainPartCategory.PartCategoryItem.PartCauseList>{
    public PartCauseTagAdapter(List<FmMainPartBean.MainPartCategory.PartCategoryItem.PartCauseList> data) {
        super(data);
    }

    @Override
    public View getView(FlowLayout parent, int position, FmMainPartBean.MainPartCategory.PartCategoryItem.PartCauseList partCauseList) {
        // Inflates against the parent without attaching it, so the tag gets the parent's layout
        // params while the FlowLayout adds it itself.
        View tagView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pc_item_tag, parent, false);

        TextView labelName = (TextView) tagView.findViewById(R.id.tv_label_name);
        labelName.setText(partCauseList.getCauseName());
        // The selected state mirrors the item, so the tag shows its highlighted look only for
        // selected causes.
        labelName.setSelected(partCauseList.isSelected());

        return tagView;
    }
}
