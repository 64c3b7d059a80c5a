/*
 * Shows the name of each project in a single-TextView row, backed by the list given at
 * construction. Count, items and ids all come straight from that list.
 */
package com.taldabex.guanjia.contact_new.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.contact_new.bean.ContactResponseBean;

import java.util.List;

/*个人信息界面的项目列表*/
public class ProjectInfoAdapter extends BaseAdapter {
    private List<ContactResponseBean.ProjectInfo> projects;
    private LayoutInflater inflater;

    /**
     * Stores the given list itself rather than a copy, so changes to it show after the list view
     * refreshes. The list must be non-null because getCount calls size().
     */
    public ProjectInfoAdapter(List<ContactResponseBean.ProjectInfo> list, Context context) {
        projects = list;
        inflater = LayoutInflater.from(context);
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
        // The row id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProjectInfoViewHolder holder;
        // The TextView is looked up only when a row is first inflated; recycled rows read it back
        // from the tag.
        if (convertView == null) {
            holder = new ProjectInfoViewHolder();
            convertView = inflater.inflate(R.layout.item_personal_info_pop, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_personal_info_pop);
            convertView.setTag(holder);
        } else {
            holder = (ProjectInfoViewHolder) convertView.getTag();
        }
        holder.nameView.setText(projects.get(position).getProjectName());
        return convertView;
    }

    class ProjectInfoViewHolder {
        TextView nameView;
    }
}
