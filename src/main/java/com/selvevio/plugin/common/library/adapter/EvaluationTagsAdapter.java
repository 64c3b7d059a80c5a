/*
 * Shows each rule dictionary entry as a checkable tag and keeps the entry's select flag in step
 * with its box. getView inflates a new CheckBox for every position and takes its text and checked
 * state from the item. Each toggle writes the new state back into the item, then passes it, with
 * the box's text, to the optional OnCheckChangeListener.
 */
package com.selvevio.plugin.common.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.selvevio.plugin.common.library.R;
import com.selvevio.plugin.common.library.bean.EvaluationRulerBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

public class EvaluationTagsAdapter extends BaseAdapter<EvaluationRulerBean.DictDto> {
    private OnCheckChangeListener onCheckChangeListener;

    public EvaluationTagsAdapter(Context context) {
        super(context);
    }

    public OnCheckChangeListener getOnCheckChangeListener() {
        return onCheckChangeListener;
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final EvaluationRulerBean.DictDto dictDto = getItem(position);
        // convertView is never reused, so every call builds a fresh box; the item's select flag,
        // not the view, is what survives scrolling.
        final CheckBox checkBox = (CheckBox) LayoutInflater.from(parent.getContext()).inflate(R.layout.pc_item_tag_evaluation, parent,false);
        checkBox.setText(dictDto.getDictName());
        // The checked state is set before the listener is attached, so restoring a selected item
        // does not fire onChange.
        checkBox.setChecked(dictDto.isSelect());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    dictDto.setSelect(true);
                }else {
                    dictDto.setSelect(false);
                }
                if (onCheckChangeListener != null) {
                    // The tag reported is the box's displayed text, which is the entry's dictName
                    // set above.
                    onCheckChangeListener.onChange(isChecked,checkBox.getText().toString());
                }
            }
        });
        return checkBox;
    }

    public interface OnCheckChangeListener {
        void onChange(boolean isCheck, String tag);
    }

}
