/*
 * Grid adapter for a list of attachment photos capped at maxCount cells, with an optional
 * add-photo cell after the photos. Photos whose URL is neither a local path nor a URL show an
 * error image, and the rest load through ImageManager. In delete mode each photo shows a delete
 * badge that removes it from the caller's list and refreshes the grid. Every getView call inflates
 * a new cell, so convert views are not reused.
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

public class QualityPhotoMoreAdapter extends BaseAdapter {

    private int maxCount;
    private Context context;
    private ArrayList<AttachBean> attachList;
    /**
     * Read on each bind; setDeleteMode refreshes the grid so the badges appear at once.
     */
    private boolean deleteMode;
    /**
     * Unlike setDeleteMode, changing this does not refresh the grid, so callers need
     * notifyDataSetChanged for the change to show.
     */
    private boolean addButtonEnabled;
    private LayoutInflater inflater;

    public QualityPhotoMoreAdapter(Context context, ArrayList<AttachBean> attachList, int max) {
        this.context = context;
        this.maxCount = max;
        inflater = LayoutInflater.from(context);
        this.attachList = attachList;
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With maxCount 9 and the add cell enabled, 4 photos give 5 cells; without the add cell
        // the count is the photo count, never more than maxCount.
        int size = attachList.size();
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
    public Object getItem(int i) {
        int count = getCount() - 1;
        // The last cell is the add cell, which has no attachment.
        if (addButtonEnabled && i == count) {
            return null;
        }
        return attachList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        convertView = inflater.inflate(R.layout.qm_item_photo_more, null);
        PhotoViewHolder holder = new PhotoViewHolder();
        holder.imageView = ((ImageView) convertView
                .findViewById(R.id.img_item));
        holder.deleteView = (ImageView) convertView
                .findViewById(R.id.iv_delete);

        // The same last-position test as getItem decides whether this cell is the add button.
        int count = getCount() - 1;
        if (addButtonEnabled && position == count) {
            holder.deleteView.setVisibility(View.GONE);
            holder.imageView.setImageResource(R.drawable.qm_ic_take_photo);
        } else {
            AttachBean bean = attachList.get(position);
            if (!StringUtils.isPath(bean.getUrl()) && !StringUtils.isUrl(bean.getUrl())) {
                holder.imageView.setImageResource(R.drawable.pc_common_load_image_error);
            } else {
                ImageManager.displayImageOnly(context, bean.getUrl(), holder.imageView);
            }
            if (deleteMode) {
                holder.deleteView.setVisibility(View.VISIBLE);
                holder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The captured position indexes the list as it was when the cell was
                        // bound; notifyDataSetChanged then rebinds, so the remaining cells get
                        // their new positions.
                        if (!attachList.isEmpty()) {
                            attachList.remove(position);
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        }
        return convertView;
    }

    class PhotoViewHolder {
        private ImageView imageView;
        private ImageView deleteView;
    }

    public void setAddButtonEnabled(boolean enabled) {
        this.addButtonEnabled = enabled;
    }
}
