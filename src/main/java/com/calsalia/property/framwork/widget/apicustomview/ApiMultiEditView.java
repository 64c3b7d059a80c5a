/*
 * Long-text field: initView inflates a multiline editor with a hint built from the field name and
 * a counter that tracks the typed length, and getParamBean returns the current text as a
 * single-item list, or an empty list when nothing is typed.
 */
package com.calsalia.property.framwork.widget.apicustomview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.fm.bean.ApiCustomParamBean;
import com.selvevio.plugin.common.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 长文本域
 *
 */
public class ApiMultiEditView extends ApiBaseView {

    private EditText editText;
    private TextView numberView;

    public ApiMultiEditView(Context context) {
        this(context, null);
    }

    public ApiMultiEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ApiCustomParamBean getParamBean() {
        List<String> values = new ArrayList<>();
        // Empty text adds nothing, so a blank field sends an empty value list.
        if (!TextUtils.isEmpty(editText.getText().toString()))
            values.add(editText.getText().toString());
        paramBean.setCustomizeValue(values);
        return paramBean;
    }

    @Override
    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_api_multiedit, this);
        editText = (EditText) findViewById(R.id.api_multiEdit_edit);
        // The hint is the fixed prompt followed by the field name.
        editText.setHint("请输入" + customizeBean.getCustomizeName());
        numberView = (TextView) findViewById(R.id.api_multiEdit_number);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recomputed on every edit; for example 12 characters show "12/500". The toast
                // appears at 500 characters or more, but the watcher itself does not trim the
                // text.
                String text = editText.getText().toString();
                numberView.setText(text.length() + "/500");
                if (text.length() >= 500)
                    ToastUtil.show(getContext(), "你输入的字数已经超过了限制");
            }
        });
    }
}
