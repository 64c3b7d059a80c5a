/*
 * Fills list rows for people, each showing a name, a check box and, when the adapter was built
 * with isOrganization true, the department name. Rows are recycled through a ViewHolder kept as
 * the view's tag, so findViewById runs only when a row is first inflated.
 */
package com.calsalia.property.remindpeople.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.business.remindpeple.bean.CrmRemindPeopleBean.DataEntity.PersonsEntity;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class RemindPeopleAdapter extends BaseAdapter<PersonsEntity> {

    /**
     * Set once from isOrganization at construction; it decides whether regionName shows the
     * department name or is cleared.
     */
    private boolean showDepart = true;

    public RemindPeopleAdapter(Context context, List<PersonsEntity> list, boolean isOrganization) {
        super(context, list);
        this.showDepart = isOrganization;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_crm_remindpeple, null);
            holder = new ViewHolder();
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PersonsEntity itemData = mList.get(position);
        // The selected state is applied to both labels and the check box on every bind, so a
        // recycled row always shows the current person's state.
        holder.regionName.setSelected(itemData.isSelect());
        holder.workerName.setSelected(itemData.isSelect());
        holder.checkBox.setChecked(itemData.isSelect());
        holder.workerName.setText(itemData.getName());
        if (showDepart) { //显示组织
            holder.regionName.setText(itemData.getDepartName());
        } else { //不显示
            // Set explicitly to empty, so the label never keeps text left by the layout or an
            // earlier bind.
            holder.regionName.setText("");
        }
        return convertView;
    }

    class ViewHolder {
        TextView workerName;
        CheckBox checkBox;
        TextView regionName;

        public void bindViews(View view) {
            workerName = (TextView) view.findViewById(R.id.tv_item_remindpeople_workerName);
            checkBox = (CheckBox) view.findViewById(R.id.cb_item_remindpeople_checkbox);
            regionName = (TextView) view.findViewById(R.id.tv_item_remindpeople_regionName);
        }
    }
}
