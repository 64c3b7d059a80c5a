/*
 * Lists the child nodes of a selected standard and colors each row's background by its status.
 * Built with only a context, it binds items fetched through getItem into a holder that caches the
 * name and container views on the row's tag. Each bind sets the name in qm_c4 and picks the
 * background from the item's status.
 */
package com.calsalia.quality.newquality.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalia.quality.R;
import com.calsalia.quality.newquality.bean.QualitySelectStandardBean;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

public class SubStandardAdapter extends BaseAdapter<QualitySelectStandardBean.DataBean.QualityItemTreeVoListBean.ChildListBean> {

    private Context context;

    public SubStandardAdapter(Context context) {
        super(context);

        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SubStandardHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.qm_item_select_sub_standard, null);
            holder = new SubStandardHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SubStandardHolder) convertView.getTag();
        }

        QualitySelectStandardBean.DataBean.QualityItemTreeVoListBean.ChildListBean bean = getItem(position);

        if (bean != null) {
            holder.nameView.setText(bean.getName());
            holder.nameView.setTextColor(context.getResources().getColor(R.color.qm_c4));
            // Only items whose status equals STATUS_UN_FINISH get qm_c2; every other status gets
            // qm_c7. Both branches set a color, so a recycled row never keeps the previous item's
            // background.
            if(bean.getStatus() !=QualitySelectStandardBean.DataBean.QualityItemTreeVoListBean.ChildListBean.STATUS_UN_FINISH){
                holder.container.setBackgroundColor(Util.getColor(R.color.qm_c7));
            }else{
                holder.container.setBackgroundColor(Util.getColor(R.color.qm_c2));
            }
        }

        return convertView;
    }

    public class SubStandardHolder {

        public TextView nameView;
        public RelativeLayout container;

        public SubStandardHolder(View convertView) {
            nameView = (TextView) convertView.findViewById(R.id.tv_name);
            container = (RelativeLayout) convertView.findViewById(R.id.rl_container);
        }
    }
}
