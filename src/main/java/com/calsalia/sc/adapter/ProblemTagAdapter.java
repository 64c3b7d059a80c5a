/*
 * Supplies one TextView per problem tag to a FlowLayout through the tag adapter base class. Each
 * call inflates a fresh view with no recycling, and a null tag leaves the layout's default text.
 */
package com.calsalia.sc.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calsalia.sc.R;
import com.calsalia.sc.bean.ProblemTagBean;
import com.selvevio.plugin.common.library.widget.FlowLayout;
import com.selvevio.plugin.common.library.widget.TagAdapter;

import java.util.List;

public class ProblemTagAdapter extends TagAdapter<ProblemTagBean> {

    public ProblemTagAdapter(List<ProblemTagBean> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, ProblemTagBean o) {
        // Inflating against the parent with attach set to false gives the view the FlowLayout's
        // layout params without adding it.
        TextView tvTag = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sc_item_select_problem_tag, parent, false);
        if (o != null) {
            tvTag.setText(o.getProblemLabelName());
        }
        return tvTag;
    }
}
