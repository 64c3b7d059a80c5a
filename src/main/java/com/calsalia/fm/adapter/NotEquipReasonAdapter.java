/*
 * Shows a list of reasons why no equipment applies, styled as one card. The first row has no
 * divider and a top-corner background, the last row has a bottom-corner background, and middle
 * rows use a left-right shadow. Each row shows a cause type name, and for every non-null entry the
 * arrow and select icons in the layout are hidden. Row views are reused through a ViewHolder in
 * the tag, so every branch sets both the divider and the background.
 */
package com.calsalia.fm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.bean.FmReasonNotEquipBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class NotEquipReasonAdapter extends BaseAdapter<FmReasonNotEquipBean.ReasonNotEquipItem> {


    public NotEquipReasonAdapter(Context context, List<FmReasonNotEquipBean.ReasonNotEquipItem> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.fm_item_getseason, null);
            viewHolder = new ViewHolder();
            viewHolder.bindViews(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (position == 0) {
            //第一个
            viewHolder.divider.setVisibility(View.GONE);
            // A single row counts as both first and last, but only this branch runs for it, so it
            // is given the corner4 background that covers both ends.
            if (mList.size() == 1) {
                viewHolder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_corner4);
            } else {
                viewHolder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_top_corner4);
            }
        } else if (position == mList.size() - 1) {
            //最后一个
            viewHolder.divider.setVisibility(View.VISIBLE);
            // With three reasons, row 0 gets the top background and no divider, row 1 gets the
            // side shadow with a divider, and row 2 gets the bottom background with a divider.
            viewHolder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_bottom_corner4);
        } else {
            //中间项
            viewHolder.divider.setVisibility(View.VISIBLE);
            viewHolder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_left_right);
        }
        //填充数据
        FmReasonNotEquipBean.ReasonNotEquipItem bean = mList.get(position);
        if (bean != null) {
            viewHolder.typeNameText.setText(bean.getCauseTypeName());
            // Both icons are hidden on each bind, so this list shows only the name.
            viewHolder.arrowIcon.setVisibility(View.GONE);
            viewHolder.selectIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        private TextView typeNameText;
        private ImageView arrowIcon;
        private ImageView selectIcon;
        private RelativeLayout contentLayout;
        /**
         * The divider view is hidden only on the first row.
         */
        private View divider;
        private void bindViews(View rootView) {
            typeNameText = rootView.findViewById(R.id.typeName_item);
            selectIcon = (ImageView) rootView.findViewById(R.id.isSelect_item);
            arrowIcon = (ImageView) rootView.findViewById(R.id.into_item);
            contentLayout = rootView.findViewById(R.id.rl_item_reason_rlcontent);
            divider = rootView.findViewById(R.id.view_item_reason_vline);

        }
    }
}
