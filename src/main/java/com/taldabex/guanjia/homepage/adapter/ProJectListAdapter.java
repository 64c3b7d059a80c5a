/*
 * Supplies ListView rows for a list of projects, each showing the project name and an attention
 * icon whose image depends on the project's status. Rows reuse converted views through a holder
 * kept in the view's tag. Each tap on the attention icon, and any click routed to the adapter's
 * own onClick, goes to the ItemClickListener. That listener can read the row position from the
 * icon's tag.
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

public class ProJectListAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private List<ProjectBean.ProjectInfoListBean> projects;
    /**
     * Receives the tapped view; for attention icons its tag holds the row position as an Integer.
     */
    private ItemClickListener itemClickListener;
    //是否隐藏关注按钮
    private boolean hideAttention;

    public interface ItemClickListener {
        void click(View v);
    }

    public ProJectListAdapter(Context context, List<ProjectBean.ProjectInfoListBean> projects, boolean hidden, ItemClickListener listener) {
        this.context = context;
        this.projects = projects;
        this.itemClickListener = listener;
        this.hideAttention = hidden;
    }

    @Override
    public int getCount() {
        // projects must be non-null, because size() is called on it directly.
        return this.projects.size();
    }

    @Override
    public Object getItem(int position) {
        return this.projects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ProjectItemViewHolder {
        TextView nameView;
        TextView attentionView;
    }

    @Override
    public View getView(final int position, View converView, ViewGroup parent) {
        ProjectItemViewHolder viewHolder = null;
        View view = converView;
        if (converView == null) {
            viewHolder = new ProjectItemViewHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.gj_project_name_item, null);

            viewHolder.nameView = (TextView) view.findViewById(R.id.tv_project_name);
            viewHolder.attentionView = (TextView) view.findViewById(R.id.tv_add_attention);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ProjectItemViewHolder) converView.getTag();
        }

        //隐藏小心心
        if (this.hideAttention) {
            // This only hides the icon; hideAttention is fixed per adapter, so every row gets the
            // same visibility.
            viewHolder.attentionView.setVisibility(View.GONE);
        }

        //判断是否关注显示未关注图标
        if (this.projects.get(position).getStatus() == 1) {
            // Status 1 picks the cancel-attention icon, and any other status picks the
            // add-attention icon.
            viewHolder.attentionView.setBackground(this.context.getResources().getDrawable(R.drawable.gj_cancel_attention_icon));
        } else {
            viewHolder.attentionView.setBackground(this.context.getResources().getDrawable(R.drawable.gj_add_attention_icon));
        }
        // The position is written on every bind, so a reused view reports its current row to the
        // listener.
        viewHolder.attentionView.setTag(position);
        viewHolder.attentionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.click(v);
            }
        });

        viewHolder.nameView.setText(this.projects.get(position).getProjectName());

        return view;
    }

    /**
     * Forwards a click to the same listener when the adapter itself is registered as a view's
     * click listener.
     */
    @Override
    public void onClick(View v) {
        this.itemClickListener.click(v);
    }
}
