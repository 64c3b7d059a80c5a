package com.taldabex.image.widget.refreshable;

import android.view.AbsSavedState;
import android.view.View;

/**
 * 视图状态保存的基类。
 */
public class MyAbsSaveState extends View.BaseSavedState
{

	protected MyAbsSaveState()
	{
		// EMPTY_STATE selects the Parcelable constructor and stands for an absent super state.
		super(AbsSavedState.EMPTY_STATE);
	}
}
