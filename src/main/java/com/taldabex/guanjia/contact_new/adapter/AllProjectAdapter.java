/*
 * Fills rows of a project list, each with the project name and head count, and opens that
 * project's staff screen on tap. Rows reuse convert views, and each view keeps its holder in its
 * tag. The item list, mList, comes from the base adapter.
 */
package com.taldabex.guanjia.contact_new.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.contact_new.activity.AllProjectActivity;
import com.taldabex.guanjia.contact_new.bean.ContactResponseBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

/**
 * Description
 * 全部项目适配器
 */

public class AllProjectAdapter extends BaseAdapter<ContactResponseBean.ProjectInfo> {
    private Context context;
    private AllProjectActivity activity;

    public AllProjectAdapter(Context context, AllProjectActivity activity) {
        super(context);
        this.context = context;
        this.activity = activity;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ProjectViewHolder holder;
        // The first use of a view inflates it and stores a holder in its tag, so later reuses skip
        // the view lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.contact_all_project_item, null);
            holder = new ProjectViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProjectViewHolder) convertView.getTag();
        }
        holder.name.setText(mList.get(position).getProjectName());
        // The count is shown with a suffix, for example 12 becomes "12人".
        holder.count.setText(mList.get(position).getCount() + "人");
        // A new listener is set on every bind, so a reused row opens the item it now shows.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the head count as a string, for example 12 becomes "12".
                ActivityNavigator.getInstance().startMyProjectStaff(activity, mList.get(position).getProjectId(), mList.get(position).getProjectName(), mList.get(position).getCount() + "");
            }
        });
        return convertView;
    }

    class ProjectViewHolder {
        TextView name;
        RelativeLayout container;
        TextView count;

        ProjectViewHolder(View view) {
            container = (RelativeLayout) view.findViewById(R.id.cl_contact_all_project_item);
            name = (TextView) view.findViewById(R.id.iv_contact_all_project_item_name);
            count = (TextView) view.findViewById(R.id.tv_contact_all_project_item_count);
        }
    }
}
