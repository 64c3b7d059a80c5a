/*
 * Feeds a grid with square thumbnails of attachments, followed by one trailing add cell while
 * fewer than maxCount attachments exist. The cell size depends on maxCount. getView loads each
 * attachment's URL through ImageManager, and fills the add cell with a placeholder drawable.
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
import com.selvevio.plugin.common.library.offline.bean.AttachBean;
import com.selvevio.sdk.base.BaseApplication;
import com.selvevio.sdk.utils.ScreenUtil;

import java.util.List;

public class AttachAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<AttachBean> attachments;
	private int maxCount;
	private AbsListView.LayoutParams itemParams;

	public AttachAdapter(Context context, List<AttachBean> attachments,
						 int maxCount) {
		this.inflater = LayoutInflater.from(context);
		this.attachments = attachments;
		this.maxCount = maxCount;
		// With room for 4 or more items the cells are 66 dp, otherwise 90 dp; at a density of 3
		// that is 198 or 270 px.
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
		// For example, 2 attachments with a limit of 9 give 3 cells, the last one for adding; 9
		// attachments give 9 cells and no add cell.
		return attachments.size() < maxCount ? attachments.size() + 1 : maxCount;
	}

	@Override
	public Object getItem(int position) {
		// The add cell has no attachment, so its position returns null.
		if ((attachments.size() - 1) >= position) {
			return attachments.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is never reused, so the holder is
		// not stored as a tag.
		convertView = inflater.inflate(R.layout.item_photos,null);
		convertView.setLayoutParams(itemParams);
		ViewHolder holder = new ViewHolder();
		holder.image = convertView.findViewById(R.id.img_item);
		if (attachments.size() > position) {
			AttachBean attachment = attachments.get(position);
			ImageManager.displayImage(BaseApplication.getApplication(), attachment.getUrl(), holder.image);
		} else {
		    // A limit of exactly 3 shows the push drawable in the add cell; any other limit shows
		    // the add-photo drawable.
		    if (maxCount !=3){
		        holder.image.setImageResource(R.drawable.img_addphoto);
            }else {
                holder.image.setImageResource(R.drawable.img_push);
            }
		}
		return convertView;
	}

	class ViewHolder {
		private ImageView image;
	}

}
