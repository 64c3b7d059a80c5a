/*
 * Lists reminder lead types and shows a check icon beside each item whose name matches
 * selectedName. Selection is tracked by name rather than by position, held in the adapter and set
 * through setSelectedName. Rows read it at bind time, so a new selection appears only once the
 * rows are bound again.
 */
package com.calsalia.quality.newquality.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalia.quality.R;
import com.calsalia.quality.newquality.bean.QualityRemindTimeBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class RemindTypeAdapter extends BaseAdapter<QualityRemindTimeBean.DataBean.LeadTypesBean> {

    /**
     * Compared with equals against each item's name. Its initial null matches no item, so no icon
     * shows until a name is set.
     */
    private String selectedName;

    public void setSelectedName(String name) {
        this.selectedName = name;
    }

    public RemindTypeAdapter(Context context, List<QualityRemindTimeBean.DataBean.LeadTypesBean> remindTimeBeans) {
        super(context, remindTimeBeans);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RemindTypeHolder holder = null;

        if(convertView == null){
            holder = new RemindTypeHolder();
            convertView = mInflater.inflate(R.layout.qm_remind_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.isSelect_item);
            convertView.setTag(holder);
        }else{
            holder = (RemindTypeHolder)convertView.getTag();
        }

        QualityRemindTimeBean.DataBean.LeadTypesBean bean = mList.get(position);
        if (bean != null) {
            holder.nameView.setText(bean.getName());
            // Duplicate names would all show the icon, because the comparison uses the name alone.
            if (bean.getName().equals(selectedName)) {
                holder.selectIcon.setVisibility(View.VISIBLE);
            }else{
                holder.selectIcon.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    class RemindTypeHolder{
        private TextView nameView;
        private ImageView selectIcon;
    }
}
