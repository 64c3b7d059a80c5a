/*
 * Shows a text-only list whose items may be project beans or role beans, displaying the project
 * name or the role name after checking each item's type. Content arrives through setItems, which
 * swaps the whole list and refreshes the view.
 */
package com.taldabex.guanjia.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.selvevio.bean.guanjia.ProjectBean;
import com.selvevio.bean.guanjia.RoleAuthorBean;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewAdapter;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewHolder;
import com.selvevio.sdk.framework.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class ProjectRoleAdapter extends GJBaseRecyclerViewAdapter<ProjectRoleAdapter.TextViewHolder, BaseBean> {

    public ProjectRoleAdapter(Context c) {
        super(c);
    }

    @Override
    protected void convert(TextViewHolder holder, int position) {
        BaseBean baseBean = getItem(position);
        if (baseBean instanceof ProjectBean) {
            ProjectBean projectBean = (ProjectBean) baseBean;
            holder.textView.setText(projectBean.getProjectName());
        } else if (baseBean instanceof RoleAuthorBean) {
            RoleAuthorBean authorBean = (RoleAuthorBean) baseBean;
            holder.textView.setText(authorBean.getRoleName());
        }
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row layout parameters from the list without
        // attaching it, since the recycler view attaches rows itself.
        View view = mLayoutInflater.inflate(getItemLayoutID(), parent, false);
        return new TextViewHolder(view);
    }

    public void setItems(List<? extends BaseBean> items) {
        // A null or empty argument is ignored: the previous items stay on screen and no refresh is
        // sent, so this method cannot clear the list.
        if (items != null && !items.isEmpty()) {
            if (mList == null) {
                mList = new ArrayList<>();
            }
            mList.clear();
            mList.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    protected int getItemLayoutID() {
        return R.layout.item_text_layout;
    }

    static class TextViewHolder extends GJBaseRecyclerViewHolder {
        private TextView textView;

        public TextViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) findViewById(R.id.text_tv);
        }
    }
}
