package com.taldabex.image.widget.refreshable;

import android.os.Parcel;
import android.view.View;

/**
 * 视图状态保存的基类。
 */
public class MyAbsSaveState extends View.BaseSavedState
{

	protected MyAbsSaveState()
	{
		// The cast selects the Parcel constructor; a bare null would be ambiguous with the
		// Parcelable one.
		super((Parcel) null);
	}
}
