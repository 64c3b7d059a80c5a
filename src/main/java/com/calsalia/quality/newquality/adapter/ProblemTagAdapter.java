/*
 * Supplies the views for a flow layout of problem tags, each one a single text view inflated from
 * the tag layout and showing the tag's name.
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

public class ProblemTagAdapter extends TagAdapter<ProblemTagBean> {

    public ProblemTagAdapter(List datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, ProblemTagBean problemTagBean) {
        // Passing the parent with attachToRoot false keeps the layout's size attributes without
        // attaching the view. A fresh view is built on each call, since no recycled view is passed
        // in.
        TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.qm_item_tag, parent, false);
        tv.setText(problemTagBean.getName());
        return tv;
    }
}
