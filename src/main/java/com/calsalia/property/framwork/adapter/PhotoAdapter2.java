/*
 * Feeds a grid with square thumbnails of local or remote photo path strings, followed by one
 * trailing add cell until maxCount photos are listed. getView passes each path to ImageManager,
 * and the add cell gets a placeholder drawable.
 */
package com.calsalia.property.framwork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calsalia.property.R;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.sdk.base.BaseApplication;
import com.selvevio.sdk.utils.ScreenUtil;

import java.util.List;

public class PhotoAdapter2 extends BaseAdapter {

	private LayoutInflater inflater;
	private List<String> photoPaths;
	private int maxCount;
	private AbsListView.LayoutParams itemParams;

	public PhotoAdapter2(Context context, List<String> photoPaths,
						 int maxCount) {
		this.inflater = LayoutInflater.from(context);
		this.photoPaths = photoPaths;
		this.maxCount = maxCount;
		// A limit of 4 or more gives 66 dp cells and a smaller limit gives 90 dp cells, scaled by
		// screen density.
		if (maxCount >=4) {
			int itemWidth = (int) (66 * ScreenUtil.getDensity(context));
			itemParams = new AbsListView.LayoutParams(itemWidth, itemWidth);	
		} else {
			int itemWidth = (int) (90 * ScreenUtil.getDensity(context));
			itemParams = new AbsListView.LayoutParams(itemWidth, itemWidth);
		}
	}

	@Override
	public int getCount() {
		// The extra cell appears only below the limit, e.g. 3 paths with a limit of 3 give 3 cells
		// and no add cell.
		return photoPaths.size() < maxCount ? photoPaths.size() + 1 : maxCount;
	}

	@Override
	public Object getItem(int position) {
		// Positions past the last path, which means the add cell, return null.
		if ((photoPaths.size() - 1) >= position) {
			return photoPaths.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Inflates a fresh cell on every call instead of reusing convertView, so every call builds
		// a new holder.
		convertView = inflater.inflate(R.layout.item_photos,null);
		convertView.setLayoutParams(itemParams);
		ViewHolder holder = new ViewHolder();
		holder.image = convertView.findViewById(R.id.img_item);
		if (photoPaths.size() > position) {
			String path = photoPaths.get(position);
			ImageManager.displayImage(BaseApplication.getApplication(),path, holder.image);
		} else {
		    // The add cell shows the push drawable only when the limit is exactly 3.
		    if (maxCount != 3) {
		        holder.image.setImageResource(R.drawable.img_addphoto);
            } else {
                holder.image.setImageResource(R.drawable.img_push);
            }
		}
		return convertView;
	}

	class ViewHolder {
		private ImageView image;
	}

}
