/*
 * Supplies a list widget with one row per project, each row showing only the project name. The
 * project list is held as the caller passed it, and rows are recycled through a holder stored in
 * each row's tag, so a reused row skips inflation and view lookups.
 */
package com.taldabex.guanjia.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.homepage.bean.ProjectBean;

import java.util.List;

/**
 * 类描述：多项目选择数据adapter
 */

public class ProjectAdapter extends android.widget.BaseAdapter {
    private Context context;
    private List<ProjectBean.ProjectInfoListBean> projects;

    /**
     * Keeps the caller's list object itself, so later edits to it show once the widget is told the
     * data changed. A null list makes getCount throw.
     */
    public ProjectAdapter(Context context, List<ProjectBean.ProjectInfoListBean> projects) {
        this.context = context;
        this.projects = projects;
    }

    @Override
    public int getCount() {
        return projects.size();
    }

    @Override
    public Object getItem(int position) {
        return projects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ProjectViewHolder holder = null;

        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_popup, null);
            holder = new ProjectViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ProjectViewHolder) convertView.getTag();
        }

        // A null entry leaves a recycled row showing whatever name it held before.
        ProjectBean.ProjectInfoListBean bean = projects.get(position);
        if (bean != null) {
            holder.nameText.setText(bean.getProjectName());//项目名字
        }
        return convertView;
    }

    class ProjectViewHolder {
        TextView nameText;

        public ProjectViewHolder(View view) {
            nameText = (TextView) view.findViewById(R.id.tv_name);
            View dividerLine = view.findViewById(R.id.line_divider);
        }
    }
}
