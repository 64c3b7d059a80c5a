/*
 * Wraps an EditText with a live "count/limit" label, reading the hint, the character limit and the
 * background color from XML attributes. The constructor inflates the layout and reads the
 * attributes, then afterView applies them: a LengthFilter caps input at the limit and a
 * TextWatcher rewrites the label on every change. getContent returns the typed text.
 */
package com.selvevio.plugin.common.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvevio.plugin.common.library.R;
import com.selvevio.plugin.common.library.utils.QdLog;

public class StatisticsEditText extends FrameLayout {

    private static final String TAG = "StatisticsEditText_";

    private String mHint;
    private int mSum;
    private int mBgColor;
    EditText content_et;
    TextView statistics_tv;
    private RelativeLayout root_fl;

    public StatisticsEditText(Context context) {
        this(context, null);
    }

    public StatisticsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.pc_view_statistics_edit_ext, this);
        content_et = view.findViewById(R.id.content_et);
        statistics_tv = view.findViewById(R.id.sta_tv);
        root_fl = view.findViewById(R.id.root_fl);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.pc_statistics_widget);
        mHint = ta.getString(R.styleable.pc_statistics_widget_pc_statistics_hint_text);
        // Defaults to 30 when the attribute is absent; the same value drives both the input filter
        // and the label's denominator.
        mSum = ta.getInt(R.styleable.pc_statistics_widget_pc_statistics_sum, 30);
        mBgColor = ta.getColor(R.styleable.pc_statistics_widget_pc_statistics_bg_color, getResources().getColor(R.color.pc_c8));
        ta.recycle();
        // Must run after the attributes are read, since it applies mHint, mSum and mBgColor.
        afterView();
    }

    void afterView() {
        QdLog.i(TAG, "mHint: " + mHint);
        QdLog.i(TAG, "mSum: " + mSum);
        content_et.setHint(mHint);
        // Label before any typing, e.g. "0/30" with the default limit.
        statistics_tv.setText("0/" + mSum);
        root_fl.setBackgroundColor(mBgColor);
        // Input past mSum characters is rejected or truncated, so the label never exceeds
        // mSum/mSum.
        content_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mSum)});
        content_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the whole current text, so len is the total length rather than the changed
                // count; typing the fifth character with limit 30 shows "5/30".
                int len = s.length();
                statistics_tv.setText(len + "/" + mSum);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public String getContent(){
        String text = content_et.getText().toString();
        // Gives an empty string when nothing is typed.
        return TextUtils.isEmpty(text)?"":text;
    }
}
