/*
 * Drives a photo grid with an optional trailing add cell. getCount adds that cell when adding is
 * allowed and the list is under the cap. getView shows each photo with a delete button, and shows
 * the add image for the slot past the end. Delete removes the entry from the list given to the
 * constructor, which is stored without copying, and then refreshes.
 */
package com.calsalia.property.crm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calsalia.property.R;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.plugin.common.library.bean.AccessBean;

import java.util.List;

public class PhotoAdapterNew extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<AccessBean> beans;
    /**
     * Caps the total number of cells, including the add cell.
     */
    private int maxCount;
    private boolean canAddItem;

    class PhotoViewHolder {
        /**
         * 图片
         */
        private ImageView imageView;
        /**
         * 删除图标
         */
        private ImageView deleteButton;
    }

    public PhotoAdapterNew(Context context, List<AccessBean> beans, int maxCount, boolean canAddItem) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.beans = beans;
        this.maxCount = maxCount;
        this.canAddItem = canAddItem;
    }

    @Override
    public int getCount() {
        // Example with maxCount 9: 3 photos give 4 cells (the last is the add cell), and 9 photos
        // give 9 cells with no add cell; 10 photos also give 9, so the tenth is not shown.
        if (!canAddItem) {
            return beans.size();
        }
        if (beans.size() < maxCount) {
            return beans.size() + 1;
        }
        return maxCount;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the add-cell position.
        if (beans.size() - 1 >= position) {
            return beans.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The recycled view is ignored and a new row is inflated on every call.
        PhotoViewHolder holder = new PhotoViewHolder();
        convertView = inflater.inflate(R.layout.item_photos_new, null);

        holder.imageView = (ImageView) convertView.findViewById(R.id.img_item_new);
        holder.deleteButton = (ImageView) convertView.findViewById(R.id.item_photos_iv_delete);

        // Any position at or past the list size is the add cell.
        if (beans.size() > position) {
            AccessBean bean = beans.get(position);
            // A null entry gets no image and no delete handler, and its delete button keeps the
            // layout's default visibility.
            if (bean != null) {
                ImageManager.displayImage(context, bean.getPath(), holder.imageView);
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position was captured when the row was bound; notifyDataSetChanged
                        // rebuilds every row, so the rows after the removed one get new positions.
                        beans.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
        } else {
            holder.imageView.setImageResource(R.drawable.img_push);
            holder.deleteButton.setVisibility(View.GONE);
        }
        return convertView;
    }
}
