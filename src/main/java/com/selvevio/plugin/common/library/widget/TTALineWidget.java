/*
 * Shows a title TextView above a content TextView, configured from XML attributes for the title
 * text, the content hint and their colors. The constructor inflates the layout, reads the
 * attributes and recycles the TypedArray, then afterView applies them. Callers read and write the
 * content through getContent and setContent.
 */
package com.selvevio.plugin.common.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selvevio.plugin.common.library.R;

public class TTALineWidget extends FrameLayout {


    TextView title_tv;
    TextView content_tv;
    private String mTitle;
    private String mHint;
    private int mTitleColor;
    private int mHintColor;

    public TTALineWidget(@NonNull Context context) {
        this(context, null);
    }

    public TTALineWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.pc_widget_text_text_arrow_line, this);
        title_tv = view.findViewById(R.id.title_tv);
        content_tv = view.findViewById(R.id.content_tv);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.pc_tta_line_widget);
        mTitle = ta.getString(R.styleable.pc_tta_line_widget_pc_tta_title);
        mHint = ta.getString(R.styleable.pc_tta_line_widget_pc_tta_hint);
        // Title defaults to black and the hint to dark gray when the attributes are absent.
        mTitleColor = ta.getColor(R.styleable.pc_tta_line_widget_pc_tta_title_color,getResources().getColor(android.R.color.black));
        mHintColor = ta.getColor(R.styleable.pc_tta_line_widget_pc_hint_text_color,getResources().getColor(android.R.color.darker_gray));
        ta.recycle();
        // Must follow the attribute reads, since it applies the four fields set above.
        afterView();
    }

    void afterView(){
        title_tv.setText(mTitle);
        // The hint shows only while the content is empty, e.g. before setContent is called.
        content_tv.setHint(mHint);
        title_tv.setTextColor(mTitleColor);
        content_tv.setHintTextColor(mHintColor);
    }

    public String getContent(){
        String text = content_tv.getText().toString();
        // Gives an empty string when no content has been set.
        return TextUtils.isEmpty(text)?"":text;
    }

    public void setContent(String in){
        // This is the text getContent returns; passing null clears it and brings the hint back.
        content_tv.setText(in);
    }
}
