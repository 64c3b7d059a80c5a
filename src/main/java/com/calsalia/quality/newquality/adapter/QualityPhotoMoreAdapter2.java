/*
 * Grid adapter for attachment photos in large cells, with the add-photo cell placed first, so
 * photo indexes shift by one whenever that cell is enabled. The add and delete flags are fixed at
 * construction, and the count is capped at maxCount. Delete badges remove the photo from the
 * shared list and refresh the grid. getAttachList returns that same list, so callers can read the
 * result after deletions.
 */
package com.calsalia.quality.newquality.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calsalia.quality.R;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.plugin.common.library.offline.bean.AttachBean;
import com.selvevio.plugin.common.library.utils.StringUtils;

import java.util.ArrayList;

public class QualityPhotoMoreAdapter2 extends BaseAdapter {

    /**
     * Upper bound on cells, including the add cell when it fits.
     */
    private int maxCount = 31;
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<AttachBean> attachList;
    private boolean addButtonEnabled;//是否显示添加照片的按钮
    private boolean deleteMode;//是否显示删除的红点

    public QualityPhotoMoreAdapter2(Context context, ArrayList<AttachBean> attachList, boolean addButtonEnabled, boolean deleteMode) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.attachList = attachList;
        this.addButtonEnabled = addButtonEnabled;
        this.deleteMode = deleteMode;
    }

    @Override
    public int getCount() {
        int size = attachList.size();
        // With 5 photos and the add cell on, the count is 6; once the photos reach maxCount the
        // count stays at maxCount.
        if (addButtonEnabled && size < maxCount) {
            size++;
            return size;
        }
        if (size < maxCount) {
            return size;
        } else {
            return maxCount;
        }
    }

    @Override
    public Object getItem(int position) {
        // Position 0 is the add cell, so photo i sits at position i + 1.
        if (addButtonEnabled) {
            if (position == 0) {
                return null;
            }
            return attachList.get(position - 1);
        }
        return attachList.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        convertView = inflater.inflate(R.layout.qm_item_photo_more_large, null);
        LargePhotoViewHolder holder = new LargePhotoViewHolder();
        holder.imageView = convertView.findViewById(R.id.img_item);
        holder.deleteView = convertView.findViewById(R.id.iv_delete);

        // Same offset rule as getItem: position 3 with the add cell on shows attachList index 2.
        if (addButtonEnabled && position == 0) {
            holder.deleteView.setVisibility(View.GONE);
            holder.imageView.setImageResource(R.drawable.qm_ic_take_photo);
        } else {
            AttachBean bean;
            if (addButtonEnabled) {
                bean = attachList.get(position - 1);
            } else {
                bean = attachList.get(position);
            }
            if (!StringUtils.isPath(bean.getUrl()) && !StringUtils.isUrl(bean.getUrl())) {
                holder.imageView.setImageResource(R.drawable.pc_common_load_image_error);
            } else {
                ImageManager.displayImageOnly(context, bean.getUrl(), holder.imageView);
            }
            if (deleteMode) {
                holder.deleteView.setVisibility(View.VISIBLE);
                holder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removing with the same offset keeps the badge tied to the photo it sits
                        // on; the refresh rebinds every cell with its new position.
                        if (!attachList.isEmpty()) {
                            if (addButtonEnabled) {
                                attachList.remove(position - 1);
                            } else {
                                attachList.remove(position);
                            }
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        }
        return convertView;
    }

    /**
     * Returns the adapter's own list rather than a copy, so it reflects deletions made through the
     * badges.
     */
    public ArrayList<AttachBean> getAttachList() {
        return attachList;
    }

    class LargePhotoViewHolder {
        private ImageView imageView;
        private ImageView deleteView;
    }

}
