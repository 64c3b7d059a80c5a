/*
 * A voice entry view that inflates its layout into itself and shows a duration text.
 */
package com.calsalia.property.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.framwork.utils.PathUtils;

public class VoiceRecordView extends LinearLayout {
    /**
     * The only child view kept after construction; setValue writes to it.
     */
    private TextView valueText;
    public VoiceRecordView(Context context) {
        super(context);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.add_voice_view, this);
        ImageView img=(ImageView) findViewById(R.id.img_voice);
        valueText = (TextView) findViewById(R.id.tv_info);
        RelativeLayout ll=(RelativeLayout)findViewById(R.id.ly_view);
    }

    /**
     * 设置语音时长
     */
    public void setValue(String value) {
        // Null, empty or the literal "null" falls back to "1". Two apostrophes are appended, so
        // "5" shows as 5''.
        if (PathUtils.isNullOrEmpty(value)||"null".equals(value))
            value = "1";
        valueText.setText(value + "''");
    }
}
