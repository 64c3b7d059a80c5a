/*
 * Shows problem type names in a list, one text per row, reusing rows through a holder stored in
 * the view tag.
 */
package com.calsalia.sc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalia.sc.R;
import com.calsalia.sc.bean.ProblemTypeBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

public class ProblemTypeAdapter extends BaseAdapter<ProblemTypeBean> {
    private Context context;

    public ProblemTypeAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProblemTypeHolder viewHolder;
        // convertView is null only when the list has no row to recycle; otherwise its tag already
        // holds the holder that this branch created.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.sc_item_select_problem_type, null);
            viewHolder = new ProblemTypeHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProblemTypeHolder) convertView.getTag();
        }
        ProblemTypeBean typeBean = getItem(position);
        // Unlike the point adapter, there is no null check here, so every item in the data must be
        // non-null.
        viewHolder.typeText.setText(typeBean.getProblemTypeName());
        return convertView;
    }

    class ProblemTypeHolder {
        TextView typeText;

        public ProblemTypeHolder(View convertView) {
            typeText = (TextView) convertView.findViewById(R.id.tv_problem_type);
        }
    }
}
