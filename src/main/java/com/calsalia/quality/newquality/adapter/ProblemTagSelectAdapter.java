/*
 * Builds flow-layout tag views for problem tags. Each call inflates a new tag item, writes the
 * tag's name into its label and sets the label's selected state from the tag's select flag.
 */
package com.calsalia.quality.newquality.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calsalia.quality.R;
import com.calsalia.quality.newquality.bean.ProblemTagBean;
import com.selvevio.plugin.common.library.widget.FlowLayout;
import com.selvevio.plugin.common.library.widget.TagAdapter;

import java.util.List;

public class ProblemTagSelectAdapter extends TagAdapter<ProblemTagBean> {
    public ProblemTagSelectAdapter(List<ProblemTagBean> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, ProblemTagBean problemTagBean) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pc_item_tag, parent, false);
        TextView nameView = (TextView) convertView.findViewById(R.id.tv_label_name);
        nameView.setText(problemTagBean.getName());
        // The state is set from the flag in both directions, so a tag whose flag is cleared shows
        // as unselected again.
        nameView.setSelected(problemTagBean.isSelect());

        return convertView;
    }
}
