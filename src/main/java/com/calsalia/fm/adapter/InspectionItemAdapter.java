/*
 * Lists the inspection items of a job detail, each row giving the item's location, its code and
 * name, and an icon showing whether it is done. Before filling the data, getView shows a top space
 * above the first row and a bottom space below the last, which pads the two ends of the list
 * without padding every row. Rows reuse a ViewHolder stored as the view's tag, so each bind sets
 * both spaces, all three texts and the icon.
 */
package com.calsalia.fm.adapter;

import android.content.Context;
import android.support.v4.widget.Space;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.bean.fmbean.FmJobDetailBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.ArrayList;

public class InspectionItemAdapter extends BaseAdapter<FmJobDetailBean.DetailDtoBean.ItemDtoListBean> {

    public InspectionItemAdapter(Context context, ArrayList<FmJobDetailBean.DetailDtoBean.ItemDtoListBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        View view;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_fm_plan_order_inspection, null);
            viewHolder.bindViews(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }


        //作用于第一项和最后项的顶底部
        if (position == 0) {
            //第一个
            viewHolder.topSpace.setVisibility(View.VISIBLE);
            // A single-item list takes only this branch, so its row, also the last, gets both
            // spaces.
            viewHolder.bottomSpace.setVisibility(mList.size() == 1 ? View.VISIBLE : View.GONE);
        } else if (position == mList.size() - 1) {
            //最后一个
            viewHolder.topSpace.setVisibility(View.GONE);
            viewHolder.bottomSpace.setVisibility(View.VISIBLE);
        } else {
            // Middle rows hide both spaces. Every branch sets both spaces because a recycled row
            // can still show a space from the end position it held before. With 3 items, row 0
            // gets the top space only, row 1 gets neither and row 2 gets the bottom space only.
            viewHolder.topSpace.setVisibility(View.GONE);
            viewHolder.bottomSpace.setVisibility(View.GONE);
        }
        //填充数据
        FmJobDetailBean.DetailDtoBean.ItemDtoListBean bean = mList.get(position);
        if (bean != null) {
            viewHolder.descText.setText(bean.getLocation());
            // Code and name are joined with three spaces, so code "A01" and name "Pump" show as
            // "A01   Pump".
            viewHolder.codeText.setText(bean.getCode() + "   " + bean.getName());
            // isOver picks the done icon and any other state gets the free icon; both branches set
            // an image, so a reused row never keeps the other one.
            if (bean.isOver()) {
                viewHolder.stateIcon.setImageResource(R.drawable.fm_inspection_done);
            } else {
                viewHolder.stateIcon.setImageResource(R.drawable.fm_inspection_free);
            }
        }
        return view;
    }

    class ViewHolder {
        private TextView descText;
        private TextView codeText;
        private ImageView stateIcon;
        private Space topSpace;
        private Space bottomSpace;

        private void bindViews(View rootView) {
            //地点
            descText = rootView.findViewById(R.id.order_des_tv);
            //状态图标
            stateIcon = (ImageView) rootView.findViewById(R.id.iv_fm_plan_inspection_ivstate);
            //设备编码 名字
            codeText = rootView.findViewById(R.id.order_code_tv);
            // The two spaces are looked up here and only have their visibility switched in
            // getView.
            topSpace = (Space) rootView.findViewById(R.id.space_item_plan_inspection_topspace);
            bottomSpace = (Space) rootView.findViewById(R.id.space_item_plan_inspection_bottomspace);
        }
    }
}
