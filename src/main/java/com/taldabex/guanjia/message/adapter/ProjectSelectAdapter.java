/*
 * Binds project entries to rows showing the project name and its member count followed by 人.
 * getView recycles rows through a tagged holder and leaves a row unchanged when the item at that
 * position is null.
 */
package com.taldabex.guanjia.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.contact_new.bean.ContactResponseBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

/**
 * @desc 项目选择适配器
 */
public class ProjectSelectAdapter extends BaseAdapter<ContactResponseBean.ProjectInfo>
{
    private Context context;
    
    public ProjectSelectAdapter(Context context)
    {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ProjectSelectViewHolder holder = null;
        // A row is inflated only when none is recycled, and its holder is kept in the tag for
        // reuse.
        if (convertView == null)
        {
            convertView = View.inflate(context, R.layout.item_select_project, null);
            holder = new ProjectSelectViewHolder(convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ProjectSelectViewHolder)convertView.getTag();
        }
        
        ContactResponseBean.ProjectInfo bean = getItem(position);
        if (bean != null)
        {
            // The count is joined into a string, so a count of 12 shows as 12人. Passing a bare int
            // to setText would treat it as a resource id.
            holder.countText.setText(bean.getCount() + "人");
            holder.nameText.setText(bean.getProjectName());
        }
        
        return convertView;
    }

    /**
     * Holds the name and count views, found once per inflated row.
     */
    public class ProjectSelectViewHolder
    {
        TextView nameText;
        TextView countText;

        public ProjectSelectViewHolder(View v)
        {
            nameText = (TextView)v.findViewById(R.id.tv_project_name);
            countText = (TextView)v.findViewById(R.id.tv_item_select_project_num_text);
        }
    }
}
