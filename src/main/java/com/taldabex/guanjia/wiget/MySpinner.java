/*
 * Spinner that also reports a selection when code sets the position it already had. Each
 * setSelection overload compares the new position with the last one it was given and, on a match,
 * calls the item-selected listener itself after the normal selection runs, so picking the same
 * item again still reaches the listener.
 */
package com.taldabex.guanjia.wiget;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;

public class MySpinner extends AppCompatSpinner {


	/**
	 * Starts at 0, so on a fresh spinner setSelection(0) counts as a repeat and calls the
	 * listener.
	 */
	private int lastSelectedPosition = 0 ; 
	
	
	public MySpinner(Context context, int mode) {
		super(context, mode);
	}
	
	@Override
	public void setSelection(int position, boolean animate) {
		// 修改为用户原有位置，就进行选中事件
		 boolean sameSelected = position == lastSelectedPosition;
		 super.setSelection(position, animate);
		 if(sameSelected && getOnItemSelectedListener() != null){
			 // 执行选中
			 getOnItemSelectedListener().onItemSelected(this, null, position, 0);
		 }
		 // Updated even when the listener is missing, so the next call compares against this
		 // position.
		 lastSelectedPosition = position;
	}
	@Override
	public void setSelection(int position) {
		// 修改为用户原有位置，就进行选中事件
		 boolean sameSelected = position == lastSelectedPosition;
		 super.setSelection(position);
		 if(sameSelected && getOnItemSelectedListener() != null){
			 // 执行选中
			 getOnItemSelectedListener().onItemSelected(this, null, position, 0);
		 }
		 lastSelectedPosition = position;
	}

	public MySpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MySpinner(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public MySpinner(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

}
