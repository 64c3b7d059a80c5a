/*
 * Feeds a list-style widget with unit tags. setItems stores the list, and getCount and getItem
 * read it. getView labels each tag and colors it by its selected flag.
 */
package com.taldabex.paylevyfee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldabex.paylevyfee.R;
import com.taldabex.paylevyfee.wiget.TagItem;

import java.util.List;

public class UnitTagAdapter extends BaseAdapter {

	/**
	 * Null until setItems is called, and getCount reports that as zero items.
	 */
	private List<TagItem> items;
	private Context mContext;

	public UnitTagAdapter(Context mContext) {
		this.mContext = mContext;
	}

	public void setItems(List<TagItem> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UnitViewHolder holder = null;
		// Reuses a recycled view's holder when one is given, so the label lookup runs only once
		// per inflated view.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.levyfees_item_tag, null);
			holder = new UnitViewHolder();
			holder.label = (TextView) convertView.findViewById(R.id.tv_label_name);
			convertView.setTag(holder);
		} else {
			holder = (UnitViewHolder) convertView.getTag();
		}
		String value = getItem(position).getName();
		// The "全部" (all) entry keeps its text, and others get the "单元" (unit) suffix, so a name of
		// "3" shows as "3单元".
		if (value.equals("全部")) {
			holder.label.setText(value);
		} else {
			holder.label.setText(value + "单元");
		}
		// Both branches set the background and the text color, so a recycled view never keeps the
		// look of its earlier item.
		if (Boolean.valueOf(getItem(position).getSelected())) {
			holder.label.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.pc_shape_tag_bg_selected));
			holder.label.setTextColor(mContext.getResources().getColor(R.color.c2));
		} else {
			holder.label.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.pc_shape_tag_bg_unselected));
			holder.label.setTextColor(mContext.getResources().getColor(R.color.levyfees_c_666666));
		}
		return convertView;
	}

	@Override
	public TagItem getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id.
		return position;
	}


	static class UnitViewHolder {
		TextView label;
	}


}
