/*
 * Lists task points as rows that show each point's name and position, and tints the row background
 * by the point's qualified value. A point with value 1 is always tinted; a point with value 2 is
 * tinted only after setShowQuestioned(true). A keyword set through setKeyword is highlighted in
 * the names. Both setters take effect the next time rows are drawn.
 */
package com.calsalia.quality.newquality.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.quality.R;
import com.calsalia.quality.newquality.bean.TaskPointsBean;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class TaskPointAdapter extends BaseAdapter<TaskPointsBean> {

    /**
     * When true, points with qualified value 2 get the same qm_c7 tint as value 1.
     */
    private boolean showQuestioned;
    private String keyword;

    public TaskPointAdapter(Context context, List<TaskPointsBean> list) {
        super(context, list);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TaskPointViewHolder pointViewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.qm_item_new_quality_point_listview, null);
            pointViewHolder = new TaskPointViewHolder();
            pointViewHolder.bindViews(convertView);
            convertView.setTag(pointViewHolder);
        } else {
            pointViewHolder = (TaskPointViewHolder) convertView.getTag();
        }
        TaskPointsBean pointsBean = mList.get(position);
        if (pointsBean != null) {
            // Example: a value of 2 with showQuestioned false falls to the white branch. The
            // background is set in both branches, so a recycled row never keeps the previous
            // point's colour.
            if (1 == pointsBean.getIsQualified() || (showQuestioned && 2 == pointsBean.getIsQualified())) {
                pointViewHolder.container.setBackgroundColor(Util.getColor(R.color.qm_c7));
            } else {
                pointViewHolder.container.setBackgroundColor(Util.getColor(R.color.white));
            }
            // A null or empty keyword shows the plain name. Otherwise the matching text is
            // highlighted in the qm_c11 colour.
            pointViewHolder.nameView.setText(TextUtils.isEmpty(keyword) ? pointsBean.getName() : Util.highlightKeyWords(pointsBean.getName(),
                    keyword, Util.getColor(R.color.qm_c11), true));
            pointViewHolder.locationView.setText(pointsBean.getPosition());
        }
        return convertView;
    }

    class TaskPointViewHolder {
        LinearLayout container;
        TextView nameView;
        TextView locationView;

        private void bindViews(View view) {
            container = view.findViewById(R.id.ll_item_point);
            nameView = view.findViewById(R.id.tv_point_name);
            locationView = (TextView) view.findViewById(R.id.tv_point_location);
        }
    }

    public void setShowQuestioned(boolean showQuestioned) {
        this.showQuestioned = showQuestioned;
    }
}
