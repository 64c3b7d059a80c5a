/*
 * Drives a grid of attachment images with an optional trailing add cell, using the same count rule
 * as the AccessBean grid. Each attachment shows its URL image and a delete button. Delete removes
 * the attachment from the list given to the constructor, refreshes the grid, and then tells an
 * optional listener which index was removed.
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
import com.selvevio.plugin.common.library.offline.bean.AttachBean;

import java.util.List;

public class PhotoAdapterNew2 extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<AttachBean> attachments;
    private int maxCount;
    private boolean canAddItem;
    /**
     * Optional; told the removed index after each delete.
     */
    private OnDeleteListener listener;

    class PhotoViewHolder2 {
        /**
         * 图片
         */
        private ImageView imageView;
        /**
         * 删除图标
         */
        private ImageView deleteButton;
    }

    public PhotoAdapterNew2(Context context, List<AttachBean> beans, int maxCount, boolean canAddItem) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.attachments = beans;
        this.maxCount = maxCount;
        this.canAddItem = canAddItem;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Example with maxCount 9: 3 attachments give 4 cells and 9 give 9; when adding is not
        // allowed, the count is exactly the list size.
        if (!canAddItem) {
            return attachments.size();
        }
        if (attachments.size() < maxCount) {
            return attachments.size() + 1;
        }
        return maxCount;
    }

    @Override
    public Object getItem(int position) {
        if (attachments.size() - 1 >= position) {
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
        // A new row is inflated on every call; convertView is not reused.
        PhotoViewHolder2 holder = new PhotoViewHolder2();
        convertView = inflater.inflate(R.layout.item_photos_new, null);

        holder.imageView = (ImageView) convertView.findViewById(R.id.img_item_new);
        holder.deleteButton = (ImageView) convertView.findViewById(R.id.item_photos_iv_delete);

        // Any position at or past the list size is the add cell; a null attachment inside the list
        // throws at getUrl.
        if (attachments.size() > position) {
            AttachBean bean = attachments.get(position);
            ImageManager.displayImage(context, bean.getUrl(), holder.imageView);
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order is remove, refresh, then callback, so the listener sees a list
                    // that is already one shorter, with the removed index.
                    attachments.remove(position);
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onDelete(position);
                    }
                }
            });
        } else {
            holder.imageView.setImageResource(R.drawable.img_push);
            holder.deleteButton.setVisibility(View.GONE);
        }
        return convertView;
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }
}
