/*
 * Binds reason entries to list rows, showing each entry's name and one of three icons: a select
 * mark, an arrow into a deeper list, or an arrow for entries without children. In multi-level
 * mode, an entry with children shows the arrow, and the select mark replaces it once the entry is
 * selected. A leaf entry shows the select mark when selected and the no-children arrow otherwise.
 * In single-level mode every entry is treated like a leaf. Rows are recycled through a holder
 * stored in each row's tag.
 */
package com.calsalia.property.module.reason.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.business.getreasonlist.bean.GetReasonInfo;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class ReasonListAdapter extends BaseAdapter<GetReasonInfo.DataEntity.ReasonListEntity> {
    private boolean multiLevel;

    /**
     * multiLevel is fixed for the adapter's lifetime and decides whether entries with children get
     * the deeper-list arrow.
     */
    public ReasonListAdapter(Context context, boolean multiLevel, List<GetReasonInfo.DataEntity.ReasonListEntity> lists) {
        super(context, lists);
        this.multiLevel = multiLevel;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReasonViewHolder holder = null;

        // A recycled row already carries its holder in its tag, so the view lookups run only when
        // a row is first inflated.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_getreason1, null);
            holder = new ReasonViewHolder();
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ReasonViewHolder) convertView.getTag();
        }

        GetReasonInfo.DataEntity.ReasonListEntity bean = mList.get(position);

        holder.typeName.setText(bean.getWoTypeName());

        // Every branch below sets all three icons explicitly, because a recycled row may still
        // show the icons of the entry it held before.
        if (multiLevel) {//多级
            holder.arrowIcon.setVisibility(View.VISIBLE);
            if(bean.isHaveLeaf()){
                holder.arrowIcon.setVisibility(View.VISIBLE);
                holder.selectIcon.setVisibility(View.GONE);
                holder.arrowIconNoList.setVisibility(View.GONE);

                // Example: a selected entry with children shows only the select mark, and an
                // unselected one shows only the arrow.
                if (bean.isSelect()){
                    holder.selectIcon.setVisibility(View.VISIBLE);
                    holder.arrowIcon.setVisibility(View.GONE);

                }else {
                    holder.selectIcon.setVisibility(View.GONE);
                    holder.arrowIcon.setVisibility(View.VISIBLE);
                }
            }else {

                // Leaf entry in multi-level mode: the deeper-list arrow is always hidden, and the
                // select mark and the no-children arrow swap on selection.
                boolean isSelected = bean.isSelect();
                holder.arrowIcon.setVisibility(View.GONE);
                if (isSelected) {
                    holder.selectIcon.setVisibility(View.VISIBLE);
                    holder.arrowIconNoList.setVisibility(View.GONE);
                } else {
                    holder.selectIcon.setVisibility(View.GONE);
                    holder.arrowIconNoList.setVisibility(View.VISIBLE);
                }
            }

        } else {//单级
            boolean isSelected = bean.isSelect();
            holder.arrowIcon.setVisibility(View.GONE);
            holder.arrowIconNoList.setVisibility(View.VISIBLE);
            if (isSelected) {
                holder.selectIcon.setVisibility(View.VISIBLE);
                holder.arrowIconNoList.setVisibility(View.GONE);
            } else {
                holder.selectIcon.setVisibility(View.GONE);
                holder.arrowIconNoList.setVisibility(View.VISIBLE);
            }
        }


        return convertView;
    }

    /**
     * Caches the row's four views so getView can update a recycled row without looking them up
     * again.
     */
    class ReasonViewHolder {
        private TextView typeName;//问题分类名称
        private ImageView selectIcon;//选中图标
        private ImageView arrowIcon;//进入下一级列表的图标
        private ImageView arrowIconNoList;//无子节点列表

        private void bindViews(View view) {
            typeName = (TextView) view.findViewById(R.id.typeName_item);
            selectIcon = (ImageView) view.findViewById(R.id.isSelect_item);
            arrowIcon = (ImageView) view.findViewById(R.id.into_item);
            arrowIconNoList = (ImageView) view.findViewById(R.id.into_item_nolist);
        }
    }

}
