/*
 * Fills a classic list view with project names, reusing each row view and its holder through the
 * view tag so the lookups by id run once per inflated row. The count and icon views of the row
 * layout are hidden on every bind, leaving only the name visible.
 */
package com.taldabex.guanjia.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.contact_new.bean.ContactResponseBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

public class ContactProjectAdapter extends BaseAdapter<ContactResponseBean.ProjectInfo> {
    private Context context;

    public ContactProjectAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ContactProjectViewHolder viewHolder = null;
        // A null view means no row is available to recycle. Otherwise the holder stored by setTag
        // on first inflation is read back.
        if (view == null) {
            view = View.inflate(context, R.layout.contact_all_project_item, null);
            viewHolder = new ContactProjectViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ContactProjectViewHolder) view.getTag();
        }
        viewHolder.countText.setVisibility(View.GONE);
        viewHolder.nameText.setText(mList.get(i).getProjectName());
        // The count becomes text by string concatenation, so a count of 7 becomes "7".
        viewHolder.countText.setText("" + mList.get(i).getCount());
        viewHolder.iconView.setVisibility(View.GONE);
        return view;
    }

    class ContactProjectViewHolder {
        TextView nameText;
        TextView countText;
        ImageView iconView;

        ContactProjectViewHolder(View view) {
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.cl_contact_all_project_item);
            nameText = (TextView) view.findViewById(R.id.iv_contact_all_project_item_name);
            countText = (TextView) view.findViewById(R.id.tv_contact_all_project_item_count);
            iconView = (ImageView) view.findViewById(R.id.iv_contact_all_project_item);
        }
    }
}
