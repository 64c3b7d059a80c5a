/*
 * Lists the child entries of a standard tree node in a popup, one name per row. The constructor
 * passes only the context, so rows come from whatever data the base adapter is given later.
 * getView reads each item through getItem and caches the name view in a holder attached to the row
 * as its tag.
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

public class PopupStandardChildAdapter extends BaseAdapter<QualitySelectStandardBean.DataBean.QualityItemTreeVoListBean.ChildListBean> {
    private Context context;

    public PopupStandardChildAdapter(Context context) {
        super(context);

        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PopupItemHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.qm_item_popup_list, null);
            holder = new PopupItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PopupItemHolder) convertView.getTag();
        }

        QualitySelectStandardBean.DataBean.QualityItemTreeVoListBean.ChildListBean bean = getItem(position);
        // A null entry skips binding, so getName is never called on a missing item.
        if (bean != null) {
            holder.nameView.setText(bean.getName());
        }
        return convertView;
    }

    public class PopupItemHolder {

        public TextView nameView;

        public PopupItemHolder(View convertView) {
            nameView = (TextView) convertView.findViewById(R.id.tv_name);
        }
    }
}
