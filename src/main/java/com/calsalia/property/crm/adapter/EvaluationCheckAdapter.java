/*
 * Shows each evaluation dictionary entry as a checkbox. The box's checked state is read from the
 * entry, and each toggle is written back to it. An optional listener hears every toggle along with
 * the box's text. Each call builds a fresh view, so rows are never recycled.
 */
package com.calsalia.property.crm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.calsalia.property.R;
import com.calsalia.property.crm.bean.CrmEvaluationRulerBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

public class EvaluationCheckAdapter extends BaseAdapter<CrmEvaluationRulerBean.DictDto> {
    /**
     * Optional; while it is null, toggles only update the entry.
     */
    private OnChangeListener listener;

    public EvaluationCheckAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final CrmEvaluationRulerBean.DictDto dict = getItem(position);
        // The passed view is ignored and a new one is inflated each time; the layout's root must
        // be a CheckBox because of the cast below.
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_evaluation_tag, viewGroup, false);
        final CheckBox checkBox = (CheckBox) view;
        checkBox.setText(dict.getName());
        checkBox.setChecked(dict.isSelected());
        // The view is new and the listener is attached after setText and setChecked, so binding does not fire it;
        // the checked state comes from the dict.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Writing the state back to the entry lets a rebuilt view show the user's choice
                // after scrolling.
                if (b) {
                    dict.setSelected(true);
                } else {
                    dict.setSelected(false);
                }
                if (EvaluationCheckAdapter.this.listener != null) {
                    // The reported name is the box's text, which was set from the entry's name.
                    EvaluationCheckAdapter.this.listener.onChange(b, checkBox.getText().toString());
                }
            }
        });
        return view;
    }

    public void setOnCheckChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the new checked state and the entry's displayed name.
     */
    public interface OnChangeListener {
        void onChange(boolean isChecked, String dictname);
    }
}
