/*
 * Single-line field covering four definition types: 1 plain text, 5 decimal number, 6 date and 7
 * date with time. initView sets up the title, required marker and editor for the type, then builds
 * a time picker; for the date types the editor cannot be typed into and a click opens the picker,
 * whose chosen time is formatted with dateFormat and written into the editor. getParamBean returns
 * the editor text as a one-item list, or an empty list when blank.
 */
package com.calsalia.property.framwork.widget.apicustomview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calsalia.property.R;
import com.calsalia.fm.bean.ApiCustomParamBean;
import com.calsalia.property.framwork.utils.DateUtils2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 单文本框 1：单行文本域 5：数字 6: 日期选择 7: 日期时间选择
 */
public class ApiSingleEditView extends ApiBaseView {

    private Context context;

    private ImageView arrowView;
    private TextView titleView;
    private LinearLayout container;
    private EditText editText;
    private TimePickerView pickerView;
    private int customizeType;
    /**
     * Pattern used when the picker writes a date; types 6 and 7 replace it in initView before any
     * picker selection can happen.
     */
    private String dateFormat = "yyy年MM月dd日";
    private TextView alertView;                //必填提示

    public ApiSingleEditView(Context context) {
        this(context, null);
        this.context = context;
    }

    public ApiSingleEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected ApiCustomParamBean getParamBean() {
        List<String> values = new ArrayList<>();
        if (!TextUtils.isEmpty(editText.getText().toString()))
            values.add(editText.getText().toString());
        paramBean.setCustomizeValue(values);
        return paramBean;
    }

    @Override
    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_api_singleedit, this);
        container = (LinearLayout) findViewById(R.id.api_singleEdit);
        if (customizeBean.getCustomizeName() != null && customizeBean.getCustomizeName().length() > 9) {
            container.setOrientation(VERTICAL);
        }
        titleView = (TextView) findViewById(R.id.api_singleEdit_title);
        titleView.setText(customizeBean.getCustomizeName());
        alertView = (TextView) findViewById(R.id.tv_api_single_alert);
        if (customizeBean.getRequired() == 1) alertView.setVisibility(VISIBLE);
        arrowView = (ImageView) findViewById(R.id.api_singleEdit_into);
        arrowView.setVisibility(GONE);
        editText = (EditText) findViewById(R.id.api_singleEdit_edit);
        // Typing is off by default; only types 1 and 5 turn it back on, so date fields and any
        // other type cannot be edited by keyboard.
        editText.setFocusableInTouchMode(false);
        customizeType = customizeBean.getCustomizeType();
        switch (customizeType) {
            case 1:
                editText.setHint("请输入" + customizeBean.getCustomizeName());
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                editText.setFocusableInTouchMode(true);
                break;
            case 5:
                editText.setHint("请输入" + customizeBean.getCustomizeName());
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                // The filter caps numbers at 13 integer digits and 2 decimal places and controls
                // where a point may go.
                editText.setFilters(new InputFilter[]{new DecimalInputFilter()});
                editText.setFocusableInTouchMode(true);
                break;
            case 6:
                arrowView.setVisibility(VISIBLE);
                dateFormat = "yyyy-MM-dd";
                break;
            case 7:
                arrowView.setVisibility(VISIBLE);
                dateFormat = "yyyy-MM-dd HH:mm";
                break;
        }
        // A picker is built for every type, but only types 6 and 7 ever show it.
        initPicker(customizeType);
        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((customizeType == 6 || customizeType == 7) && pickerView != null) {
                    pickerView.show();
                }
            }
        });
    }

    private void initPicker(int type) {
        // Type 7 gets a picker with hour and minute columns; every other type gets year, month and
        // day only.
        if (type != 7) {
            pickerView = new TimePickerBuilder(context
                    , new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The selected Date is passed as a millisecond string to
                    // DateUtils2.formatTimestamp with whatever dateFormat holds at that moment.
                    long time = date.getTime();
                    editText.setText(DateUtils2.formatTimestamp(dateFormat, String.valueOf(time)));
                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelColor(0xff788596)
                    .setSubmitColor(0xff0084ff)
                    .setLineSpacingMultiplier(2)
                    .build();
        } else {
            pickerView = new TimePickerBuilder(context
                    , new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    long time = date.getTime();
                    editText.setText(DateUtils2.formatTimestamp(dateFormat, String.valueOf(time)));
                }
            })
                    .setType(new boolean[]{true, true, true, true, true, false})
                    .setCancelColor(0xff788596)
                    .setSubmitColor(0xff0084ff)
                    .setLineSpacingMultiplier(2)
                    .build();
        }
    }

    /**
     * 数字过滤器
     */
    class DecimalInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Typing a point into an empty field yields "0.", so the value never starts with a
            // bare point.
            if (dest.length() == 0 && source.equals("."))
                return "0.";
            String temp = dest.toString();
            // A second point is refused unless the replaced text holds the existing one.
            int point = temp.indexOf(".");
            // Example: with "12.5" the point is at index 2; inserting another point at index 4 has
            // dstart 4 > 2 and is dropped, while replacing the selection from 1 to 3 covers the
            // old point and is allowed.
            if (source.equals(".") && point >= 0 && (dstart > point || dend <= point)) return "";
            if (source.equals(".")) return ".";
            // Right after a trailing point any input is accepted, since split would drop the empty
            // decimal part and the integer check below would misfire.
            if (temp.endsWith(".")) return source;
            String[] split = temp.split("\\.");
            // Text without a point refuses more input at 13 digits, and text with a point refuses
            // more input once two decimals exist, so "5.25" rejects any further digit; returning
            // null keeps the source unchanged.
            if (split.length == 1) {  //整数不多于13位，小数不多于2位
                if (split[0].length() == 13) return "";
            } else if (split.length == 2) {
                if (split[1].length() == 2) return "";
            }
            return null;
        }
    }
}
