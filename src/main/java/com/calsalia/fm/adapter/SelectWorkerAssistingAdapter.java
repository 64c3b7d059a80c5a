/*
 * Lists assisting workers grouped by first letter. A header shows on the first row of each group,
 * found by the same section scan as the single worker list. Rows whose bean reports isHasChecked
 * are reported disabled by isEnabled. Their icon uses a fixed disabled checkbox drawable, while
 * other rows use the selectable drawable, whose selected state follows isSelected. getView binds
 * the name and icon only while selectMode is false.
 */
package com.calsalia.fm.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.activity.FmSelectWorkerAssistingActivity;
import com.calsalia.fm.bean.fmbean.FmAssignerListBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class SelectWorkerAssistingAdapter extends BaseAdapter<FmAssignerListBean.UserListBean> {

    /**
     * Set through setSelectMode; true skips the name and icon binding in getView.
     */
    private boolean selectMode;

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public SelectWorkerAssistingAdapter(Context context, FmSelectWorkerAssistingActivity activity, List<FmAssignerListBean.UserListBean> list) {
        super(context, list);
    }

    /**
     * Char code of the row's upper-cased first letter, or -1 for an empty list; a null or empty
     * letter throws.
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
        AssistingWorkerViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_letter, null);
            viewHolder = new AssistingWorkerViewHolder();
            viewHolder.bindViews(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AssistingWorkerViewHolder) convertView.getTag();
        }

        FmAssignerListBean.UserListBean bean = mList.get(position);
        int section = getSectionForPosition(position);
        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            // With letters B, C, C, positions 0 and 1 show headers and position 2 hides its
            // header.
            viewHolder.letterText.setVisibility(View.VISIBLE);
            viewHolder.letterText.setText(bean.getLetter().toUpperCase());
        } else {
            viewHolder.letterText.setVisibility(View.GONE);
        }
        isEnabled(position);
        if (!selectMode) {
            viewHolder.selectIcon.setVisibility(View.VISIBLE);

            viewHolder.selectIcon.setSelected(bean.isSelected());
            viewHolder.nameText.setText(bean.getName());

            // Workers already checked get the disabled drawable whatever isSelected says;
            // setImageResource replaces the selectable drawable set for the other rows.
            if (bean.isHasChecked()) {
                viewHolder.selectIcon.setImageResource(R.drawable.fm_checkbox_disable_right);
            } else {
                viewHolder.selectIcon.setImageResource(R.drawable.selector_drawable_selector_worker);
            }
        }
        Log.d("FmSelectWorkerAdapter",position+"==FmSelectWorkerAdapter=isSelected=3=:"+bean.isSelected());

        return convertView;
    }

    /**
     * AdapterView treats rows reporting false as not clickable, so workers already checked can't
     * be tapped; mList must not be null here, or getItem returns null and this throws.
     */
    @Override
    public boolean isEnabled(int position) {
        return !getItem(position).isHasChecked();
    }

    /**
     * Returns the bean type directly so callers need no cast. Null comes back only when mList is
     * null, and an out-of-range position throws from List.get.
     */
    @Override
    public FmAssignerListBean.UserListBean getItem(int position) {
        if (mList == null) {
            return null;
        }
        return mList.get(position);
    }

    /**
     * Caches the header, name and icon views for recycled rows.
     */
    class AssistingWorkerViewHolder {

        private TextView letterText;
        private TextView nameText;
        private ImageView selectIcon;

        private void bindViews(View view) {
            letterText = view.findViewById(R.id.letter_item);
            nameText = view.findViewById(R.id.name_item);
            selectIcon = view.findViewById(R.id.isSelect_item);
        }
    }

    /**
     * Scans from the top for the first row whose upper-cased first letter equals section. It
     * returns -1 when nothing matches or when a null letter comes first, and an empty letter
     * throws.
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
}
