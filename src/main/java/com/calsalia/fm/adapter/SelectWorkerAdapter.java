/*
 * Lists workers grouped by the upper-cased first character of each bean's letter. The letter shows
 * as a header only on the first row of its group. getSectionForPosition gives a row's section as a
 * char code, and getPositionForSection scans from the top for the first row with that section; a
 * header shows where the two agree. Headers mark groups correctly only when rows sharing a letter
 * sit next to each other. The select icon's drawable depends on the activity's isFinished flag,
 * and its selected state depends on bean.isSelected.
 */
package com.calsalia.fm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.activity.FmSelectWorkerActivity;
import com.calsalia.fm.bean.fmbean.FmAssignerListBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class SelectWorkerAdapter extends BaseAdapter<FmAssignerListBean.UserListBean> {
    /**
     * Read on every bind for its isFinished flag.
     */
    private FmSelectWorkerActivity activity;


    public SelectWorkerAdapter(Context context,  FmSelectWorkerActivity activity, List<FmAssignerListBean.UserListBean> list) {
        super(context, list);
        this.activity = activity;
    }

    /**
     * Linear scan from the top, called once per bound row. Returns -1 when nothing matches, or as
     * soon as a null letter is met before a match. Every letter must be non-empty, because
     * charAt(0) throws on an empty string.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < mList.size(); i++) {
            String sortStr = mList.get(i).getLetter();
            if (sortStr == null) {
                return -1;
            }
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Returns the char as an int, so the letter "zhang" gives 'Z', which is 90. The position must
     * be in range, and a null letter throws here.
     */
    public int getSectionForPosition(int position) {
        if (mList.size() != 0) {
            return mList.get(position).getLetter().toUpperCase().charAt(0);
        } else {
            return -1;
        }
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectWorkerViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_letter, null);
            viewHolder = new SelectWorkerViewHolder();
            viewHolder.bindViews(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SelectWorkerViewHolder) convertView.getTag();
        }
        FmAssignerListBean.UserListBean bean = mList.get(position);
        int section = getSectionForPosition(position);
        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            // With letters A, A, B, positions 0 and 2 show a header and position 1 hides it; the
            // header shows the whole letter string upper-cased.
            viewHolder.letterText.setVisibility(View.VISIBLE);
            viewHolder.letterText.setText(bean.getLetter().toUpperCase());
        } else {
            viewHolder.letterText.setVisibility(View.GONE);
        }
        // The drawable is chosen on each bind because isFinished is read from the activity at that
        // moment.
        if (activity.isFinished) {//已完成
            viewHolder.selectIcon.setImageResource(R.drawable.selector_drawable_selector_worker);
        }else {//未完成
            viewHolder.selectIcon.setImageResource(R.drawable.selector_drawable_reason);
        }
        viewHolder.nameText.setText(bean.getName());
        viewHolder.selectIcon.setSelected(bean.isSelected());

        return convertView;
    }

    /**
     * Caches the header, name and icon views for recycled rows.
     */
    class SelectWorkerViewHolder {

        private TextView letterText;
        private TextView nameText;
        private ImageView selectIcon;

        private void bindViews(View view) {
            letterText =view.findViewById(R.id.letter_item);
            nameText =  view.findViewById(R.id.name_item);
            selectIcon =  view.findViewById(R.id.isSelect_item);
        }
    }
}
