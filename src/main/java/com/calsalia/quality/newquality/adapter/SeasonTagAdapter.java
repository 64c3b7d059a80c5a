/*
 * Lists problem tags as selectable rows, each with a name and a check icon. Selection comes from
 * each bean's select flag: selected rows get qm_c11 text and a visible icon, and the others get
 * qm_c3 text and a hidden icon. The holder binds both views once per inflated row and is kept as
 * the row's tag for reuse.
 */
package com.calsalia.quality.newquality.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalia.quality.R;
import com.calsalia.quality.newquality.bean.ProblemTagBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class SeasonTagAdapter extends BaseAdapter<ProblemTagBean> {

    public SeasonTagAdapter(Context context, List<ProblemTagBean> problemTagBeans) {
        super(context, problemTagBeans);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SeasonTagHolder holder = null;

        if(convertView == null){
            convertView = mInflater.inflate(R.layout.qm_item_getseason, null);
            holder = new SeasonTagHolder();
            holder.bindViews(convertView);
            convertView.setTag(holder);
        }else{
            holder = (SeasonTagHolder)convertView.getTag();
        }

        ProblemTagBean bean = mList.get(position);
        holder.nameView.setText(bean.getName());
        // Both branches set the color and the icon together, so a recycled row cannot show the
        // previous item's selected state. There is no null check here, so the list must hold no
        // null entries.
        if (bean.isSelect()) {
            holder.nameView.setTextColor(mContext.getResources().getColor(R.color.qm_c11));
            holder.selectIcon.setVisibility(View.VISIBLE);
        }else{
            holder.nameView.setTextColor(mContext.getResources().getColor(R.color.qm_c3));
            holder.selectIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    class SeasonTagHolder{
        private TextView nameView;
        private ImageView selectIcon;

        private void bindViews(View convertView) {
            nameView = (TextView) convertView.findViewById(R.id.typeName_item);
            selectIcon = (ImageView) convertView.findViewById(R.id.isSelect_item);
        }
    }
}
