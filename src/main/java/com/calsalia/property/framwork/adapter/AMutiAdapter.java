/*
 * Lays out a flat data list as rows of several equal-width cells in a list view. Each list
 * position is one row, and getCount turns the item count into a row count. getView builds a row
 * once, keeps each cell's view and its bind object from createItemData in a RowHolder, and then
 * maps each cell to a flat data index for bindItem. Cell clicks come back through onClick to
 * onItemClick with that flat index.
 */
package com.calsalia.property.framwork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * 带有多列的适配器，顾名思义，适用于多列布局
 */
public abstract class AMutiAdapter extends BaseAdapter implements View.OnClickListener{

	@Override
	public int getCount() {
		// A column count of zero returns zero rows here, so the division below never runs with a
		// zero divisor.
		if(getColumnCount()==0){
			return 0;
		}
		double count = getDataList().size();
		int columnCount = getColumnCount();
		// Rounds up so a partly filled last row still counts, e.g. 7 items in 3 columns gives
		// ceil(2.33) = 3 rows.
		return (int) Math.ceil(count/columnCount);
	}

	@Override
	public Object getItem(int position) {
		// Takes a flat data index, not a row position, and returns null past the end; getView
		// relies on that null to spot empty cells.
		if(getDataList() != null) {
			if(position < getDataList().size()) {
				return getDataList().get(position);
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LinearLayout layout = new LinearLayout(getContext());
			layout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
			layout.setOrientation(LinearLayout.HORIZONTAL);
			RowHolder rowHolder = new RowHolder();
			for (int i = 0; i < getColumnCount(); i++) {
				View view = LayoutInflater.from(getContext()).inflate(
						getItemLayout(), null);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				// Weight 1 on every cell splits the row width equally among the columns.
				lp.weight = 1;
				view.setLayoutParams(lp);
				layout.addView(view);
				Object itemBind = createItemData();
				rowHolder.items[i] = itemBind;
				rowHolder.views[i] = view;
			}
			convertView = layout;
			convertView.setTag(rowHolder);
		}

		for (int i = 0; i < getColumnCount(); i++) {

			Object item =((RowHolder)convertView.getTag()).items[i];

			// Flat index of this cell, e.g. row 2, column 1 with 3 columns gives 3*2+1 = 7.
			int _position = getColumnCount() * position + i;
			View itemView = ((RowHolder)convertView.getTag()).views[i];

			// 超出数据范围的格子隐藏
			if (getItem(_position) != null) {
				bindItem(_position, item, getItem(_position));
				itemView.setTag(_position);
				itemView.setOnClickListener(this);
				itemView.setVisibility(View.VISIBLE);

			} else {
				// INVISIBLE rather than GONE keeps the empty cell's space, so the filled cells of
				// the last row keep the same width as in other rows.
				itemView.setVisibility(View.INVISIBLE);
			}

		}
		return convertView;

	}


	@Override
	public void onClick(View v) {
		// A view with no tag gives -1 instead of a data index.
		int index = v.getTag()==null?-1:((Integer) v.getTag()).intValue();

		onItemClick(v, index);
	}
	public abstract int getColumnCount();
	public abstract ArrayList<?> getDataList();
	protected abstract Context getContext();
	protected abstract Object createItemData();
	
	protected abstract int getItemLayout();
	protected abstract void bindItem(int index, Object rowItem, Object item);
	protected void onItemClick(View view ,int index){}

	protected class RowHolder{
		/**
		 * The arrays are sized from getColumnCount when the row is first built, so the column
		 * count must stay the same while rows are reused.
		 */
		public Object[] items = new Object[getColumnCount()];
		public View[] views = new View[getColumnCount()];
	}
}
