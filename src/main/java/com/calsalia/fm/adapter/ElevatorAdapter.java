/*
 * Lists facility entries, each with the facility name and a second line built from an optional
 * location and the facility code. Rows are styled as one card: the first row is top-rounded, the
 * last is bottom-rounded with a trailing space, and middle rows have straight sides and a divider.
 * Views are recycled through a holder kept in the view tag. Each branch resets the divider, the
 * space and the background, so recycled rows carry no stale styling.
 */
package com.calsalia.fm.adapter;

import android.content.Context;
import android.support.v4.widget.Space;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.bean.fmbean.FacilityListBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class ElevatorAdapter extends BaseAdapter<FacilityListBean> {

    public ElevatorAdapter(Context context, List<FacilityListBean> mList) {
        super(context, mList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ElevatorViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ElevatorViewHolder();
            convertView = mInflater.inflate(R.layout.fm_item_elevoter, null);
            viewHolder.bindViews(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ElevatorViewHolder) convertView.getTag();
        }
        // The first row has no divider and no bottom space. A one-row list gets all four corners
        // rounded and, as it is also the last row, the bottom space.
        if (position == 0) {
            viewHolder.divider.setVisibility(View.GONE);
            viewHolder.bottomSpace.setVisibility(mList.size() == 1 ? View.VISIBLE : View.GONE);
            if (mList.size() == 1) {
                viewHolder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_corner4);
            } else {
                viewHolder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_top_corner4);
            }
        } else if (position == mList.size() - 1) {
            viewHolder.divider.setVisibility(View.VISIBLE);
            viewHolder.bottomSpace.setVisibility(View.VISIBLE);
            viewHolder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_bottom_corner4);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
            viewHolder.bottomSpace.setVisibility(View.GONE);
            viewHolder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_left_right);
        }

        String name = mList.get(position).getFacilityName();
        String code = mList.get(position).getLocation();
        // The location is followed by one space only when it is non-empty; location "B1" with code
        // "E-07" gives "B1 E-07", while a null or empty location gives "E-07".
        code = TextUtils.isEmpty(code) ? "" : code + " ";
        // String concatenation turns a null code into the text "null".
        code = code + mList.get(position).getFacilityCode();

        viewHolder.nameText.setText(name);
        viewHolder.codeText.setText(code);

        return convertView;
    }

    /**
     * Holds the row's text, container, space and divider views, found once when the row is
     * inflated.
     */
    class ElevatorViewHolder {
        private TextView nameText;
        private TextView codeText;
        private LinearLayout contentLayout;
        private Space bottomSpace;
        private View divider;

        public void bindViews(View view) {
            nameText = view.findViewById(R.id.name_item);
            codeText = view.findViewById(R.id.code_item);
            contentLayout = view.findViewById(R.id.ll_item_elevator_llcontent);
            bottomSpace = view.findViewById(R.id.space_item_elevator_bottomspace);
            divider = view.findViewById(R.id.view_item_elevator_vline);
        }
    }
}
