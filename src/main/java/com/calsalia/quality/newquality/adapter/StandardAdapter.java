/*
 * Lists the top-level nodes of a standard-selection tree, one name per row. Built with only a
 * context, it shows whatever list the base adapter is given later. getView reads items through
 * getItem, inflates the select-standard layout once per row and keeps a holder with the name view
 * as the row's tag.
 */
package com.calsalia.quality.newquality.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalia.quality.R;
import com.calsalia.quality.newquality.bean.QualitySelectStandardBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

public class StandardAdapter extends BaseAdapter<QualitySelectStandardBean.DataBean.QualityItemTreeVoListBean> {
    private Context context;

    public StandardAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        StandardHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.qm_item_select_standard, null);
            holder = new StandardHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (StandardHolder) convertView.getTag();
        }

        QualitySelectStandardBean.DataBean.QualityItemTreeVoListBean bean = getItem(position);
        // A null item is skipped, leaving the row unbound rather than calling getName on it.
        if (bean != null) {
            holder.nameView.setText(bean.getName());

        }
        return convertView;
    }

    public class StandardHolder {

        TextView nameView;

        public StandardHolder(View convertView) {
            nameView = (TextView) convertView.findViewById(R.id.tv_name);
        }
    }
}
