/*
 * Multi-select field: initView inflates the layout, shows the field name and a required marker,
 * and adds one tappable tag per entry in the definition's value list to a FlowLayout. Each tap
 * toggles that tag's selected state, and getParamBean collects the texts of the selected tags in
 * display order.
 */
package com.calsalia.property.framwork.widget.apicustomview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.fm.bean.ApiCustomParamBean;
import com.selvevio.plugin.common.library.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选(标签多选框)
 *
 */
public class ApiCheckBox extends ApiBaseView {

    private Context context;

    private LinearLayout container;
    private FlowLayout flowLayout;
    private TextView titleView;
    /**
     * Option TextViews in the same order as the definition's values; each view's tag holds its
     * index in this list.
     */
    private List<TextView> checkBoxes;
    private TextView alertView;                //必填提示

    public ApiCheckBox(Context context) {
        this(context, null);
        this.context = context;
    }

    public ApiCheckBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected ApiCustomParamBean getParamBean() {
        // Only visible, selected tags count; with none selected the bean gets an empty list rather
        // than null.
        List<String> values = new ArrayList<>();
        for (int i = 0; i < checkBoxes.size(); i++) {
            if (checkBoxes.get(i).getVisibility() == VISIBLE && checkBoxes.get(i).isSelected()) {
                values.add(checkBoxes.get(i).getText().toString());
            }
        }
        paramBean.setCustomizeValue(values);
        return paramBean;
    }

    @Override
    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_api_checkbox, this);
        container = (LinearLayout) findViewById(R.id.api_checkbox);
        flowLayout = (FlowLayout) findViewById(R.id.check_api_flowLayout);
        titleView = (TextView) findViewById(R.id.api_checkbox_title);
        titleView.setText(customizeBean.getCustomizeName());
        alertView = (TextView) findViewById(R.id.tv_api_checkbox_alert);
        // A required value of 1 shows the alert marker; any other value leaves the layout's
        // default visibility.
        if (customizeBean.getRequired() == 1) alertView.setVisibility(VISIBLE);
        // Names longer than nine characters switch the row to vertical, so a ten-character title
        // sits above its tags.
        if (customizeBean.getCustomizeName() != null && customizeBean.getCustomizeName().length() > 9) {
            container.setOrientation(VERTICAL);
        }
        checkBoxes = new ArrayList<>();
        List<String> strings = customizeBean.getCustomizeValue();
        checkBoxes.clear();
        flowLayout.removeAllViews();
        // A null value list simply produces no tags.
        for (int i = 0; strings != null && i < strings.size(); i++) {
            addOption(strings.get(i));
        }
        for (int j = 0; j < checkBoxes.size(); j++) {
            checkBoxes.get(j).setSelected(false);
            checkBoxes.get(j).setTag(j);
            checkBoxes.get(j).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The index stored by setTag maps the clicked view back to its entry in
                    // checkBoxes.
                    int tag = (int) view.getTag();
                    checkBoxes.get(tag).setSelected(!checkBoxes.get(tag).isSelected());
                }
            });
        }
        // A required field starts with the first option selected, when there is one.
        if (customizeBean.getRequired() == 1 && !checkBoxes.isEmpty()) {
            checkBoxes.get(0).setSelected(true);
        }
    }

    private void addOption(String text) {
        // Each option is inflated from its own item layout without a parent; only the inner
        // TextView is kept for selection state.
        View view = LayoutInflater.from(context).inflate(R.layout.item_crm_api_checkbox, null);
        TextView tvText = (TextView) view.findViewById(R.id.tv_crm_api_check_tv);
        tvText.setText(text);
        checkBoxes.add(tvText);
        flowLayout.addView(view);
    }
}
