/*
 * Lists order types as rows drawn together as one rounded card. Each row ends in either a select
 * icon or a drill-in arrow. The choice depends on filterText: with none, every row shows the
 * select icon; with some, rows whose bean reports isHasChild show the arrow instead. The select
 * icon's selected state follows bean.isSelected on every bind. setFilterText only stores the
 * value, so rows change only when they are drawn again.
 */
package com.calsalia.fm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.bean.fmbean.FmSelectReasonBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class SelectReasonAdapter extends BaseAdapter<FmSelectReasonBean.OrderTypeInfoBean.OrderTypeListBean> {

    /**
     * Null or empty means every row shows the select icon; any other value lets types with
     * children show the arrow.
     */
    private String filterText;

    public SelectReasonAdapter(Context context, List<FmSelectReasonBean.OrderTypeInfoBean.OrderTypeListBean> mList) {
        super(context, mList);
    }

    public void setFilterText(String filterText) {
        this.filterText = filterText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReasonViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.fm_item_getseason, null);
            viewHolder = new ReasonViewHolder();
            viewHolder.bindViews(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ReasonViewHolder) convertView.getTag();
        }
        // Only the divider and the background vary here, with no bottom space; a single-row list
        // gets all four corners rounded.
        if (position == 0) {
            viewHolder.divider.setVisibility(View.GONE);
            if (mList.size() == 1) {
                viewHolder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_corner4);
            } else {
                viewHolder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_top_corner4);
            }
        } else if (position == mList.size() - 1) {
            viewHolder.divider.setVisibility(View.VISIBLE);
            viewHolder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_bottom_corner4);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
            viewHolder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_left_right);
        }

        FmSelectReasonBean.OrderTypeInfoBean.OrderTypeListBean bean = mList.get(position);
        // A null bean keeps the row's previous text and icons, though the divider and the
        // background above are already set.
        if (bean != null) {
            String typeName = bean.getOrderTypeName();
            viewHolder.typeNameText.setText(typeName);
            // With filterText "pipe", a type with children shows only the arrow, and a leaf type
            // shows only the select icon.
            if (TextUtils.isEmpty(filterText)) {
                viewHolder.arrowIcon.setVisibility(View.GONE);
                viewHolder.selectIcon.setVisibility(View.VISIBLE);
            } else {
                if (bean.isHasChild()) {
                    viewHolder.selectIcon.setVisibility(View.GONE);
                    viewHolder.arrowIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.arrowIcon.setVisibility(View.GONE);
                    viewHolder.selectIcon.setVisibility(View.VISIBLE);
                }
            }
            // Set even when the icon is hidden, so the state is right if the row later shows the
            // select icon again.
            viewHolder.selectIcon.setSelected(bean.isSelected());
        }
        return convertView;
    }

    /**
     * Holds the row's text, both icons, the container and the divider, found once per inflated
     * view.
     */
    class ReasonViewHolder {

        private TextView typeNameText;
        private ImageView selectIcon;
        private ImageView arrowIcon;
        private RelativeLayout contentLayout;
        private View divider;

        private void bindViews(View view) {
            typeNameText = view.findViewById(R.id.typeName_item);
            selectIcon =  view.findViewById(R.id.isSelect_item);
            arrowIcon = view.findViewById(R.id.into_item);
            contentLayout = view.findViewById(R.id.rl_item_reason_rlcontent);
            divider = view.findViewById(R.id.view_item_reason_vline);
        }
    }
}
