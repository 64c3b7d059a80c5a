/*
 * Single-choice field: initView lays out one tappable tag per configured value, falling back to
 * two fixed options when the definition has none. Taps keep at most one tag selected and mirror
 * its text into selectedValue, which getParamBean returns as a one-item list, or an empty list
 * when nothing is chosen.
 */
package com.calsalia.property.framwork.widget.apicustomview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
 * 单选组件(单选标签框)
 */
public class ApiRadioButton extends ApiBaseView {

    private Context context;
    private FlowLayout flowLayout;
    private LinearLayout container;
    private TextView titleView;
    private List<TextView> optionViews;
    /**
     * Text of the chosen option, or null when none is selected; kept in step with the tags'
     * selected flags by the click listener.
     */
    private String selectedValue;
    private TextView alertView;                //必填提示

    public ApiRadioButton(Context context) {
        this(context, null);
        this.context = context;
    }

    public ApiRadioButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected ApiCustomParamBean getParamBean() {
        List<String> values = new ArrayList<>();
        if (!TextUtils.isEmpty(selectedValue)) {
            values.add(selectedValue);
        }
        paramBean.setCustomizeValue(values);
        return paramBean;
    }

    @Override
    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_api_radiobutton, this);
        container = (LinearLayout) findViewById(R.id.api_radiobutton);
        flowLayout = (FlowLayout) findViewById(R.id.api_radio_flowLayout);
        titleView = (TextView) findViewById(R.id.api_radiobutton_title);
        titleView.setText(customizeBean.getCustomizeName());
        alertView = (TextView) findViewById(R.id.tv_api_radiobutton_alert);
        if (customizeBean.getRequired() == 1) alertView.setVisibility(VISIBLE);
        if (customizeBean.getCustomizeName() != null && customizeBean.getCustomizeName().length() > 9) {
            container.setOrientation(VERTICAL);
        }
        optionViews = new ArrayList<>();
        List<String> options = customizeBean.getCustomizeValue();
        // With no configured values the field gets two fixed options, so the list is never empty
        // below and the required default can always use index 0.
        if (options == null || options.isEmpty()) {
            options = new ArrayList<>();
            options.add("是");
            options.add("否");
        }
        optionViews.clear();
        flowLayout.removeAllViews();
        for (int i = 0; i < options.size(); i++) {
            addOption(options.get(i));
        }
        for (int j = 0; j < optionViews.size(); j++) {
            optionViews.get(j).setSelected(false);
            optionViews.get(j).setTag(j);
            // Final copy so the listener can map the tag index back to the option text.
            final List<String> option = options;
            optionViews.get(j).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    int tag = (int) view.getTag();
                    // Read the old state before every tag is cleared below.
                    boolean b = optionViews.get(tag).isSelected();
                    for (int i = 0; i < optionViews.size(); i++) {
                        optionViews.get(i).setSelected(false);
                    }
                    selectedValue = null;
                    // Example: tapping the already selected tag of an optional field clears the
                    // choice, leaving selectedValue null; on a required field (required == 1) the
                    // same tap reselects it, so a required choice can never be emptied.
                    if (!b || customizeBean.getRequired() == 1) {
                        optionViews.get(tag).setSelected(true);
                        selectedValue = option.get(tag);
                    }
                }
            });
        }
        // A required field starts with the first option chosen; an optional one starts with
        // nothing chosen.
        if (customizeBean.getRequired() == 1) {
            optionViews.get(0).setSelected(true);
            selectedValue = options.get(0);
        }
    }

    private void addOption(String text) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_crm_api_radiobutton, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_crm_api_radio_tv);
        textView.setText(text);
        optionViews.add(textView);
        flowLayout.addView(view);
    }
}
