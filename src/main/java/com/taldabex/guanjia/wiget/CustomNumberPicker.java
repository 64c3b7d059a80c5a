/*
 * NumberPicker that restyles its EditText child as views are added to it. Each addView overload
 * shown first lets the framework add the child and then passes it to styleEditText.
 */
package com.taldabex.guanjia.wiget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.selvevio.sdk.R;

public class CustomNumberPicker extends NumberPicker {
	
	
	public CustomNumberPicker(Context context) {
		super(context);
	}

    /**
     * Skips any child that is not an EditText. One-argument setTextSize uses sp, so the text is 16
     * sp; since this only sets values, running it twice on one child changes nothing.
     */
    public void styleEditText(View child) {
        if (child instanceof EditText) {
            EditText editText = (EditText) child;
            editText.setTextColor(ContextCompat.getColor(getContext(), R.color.c_0B1D32));
            editText.setTextSize(16);
            editText.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

	@Override
	public void addView(View child) {
		super.addView(child);
        styleEditText(child);
	}
	public CustomNumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public CustomNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
        styleEditText(child);
	}
	@Override
	public void addView(View child, ViewGroup.LayoutParams params) {
		super.addView(child, params);
        styleEditText(child);
		
	}
	
}
