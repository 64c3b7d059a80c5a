/*
 * Shows attachment photos in order, followed by a trailing add tile, with the cell count capped at
 * maxCount. Positions below the list size are photos with a delete button, and the first position
 * past the list is the add tile. Deleting a photo edits the caller's list, redraws, and then tells
 * PhotoRemoveListener the removed index.
 */
package com.calsalia.fm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calsalia.fm.R;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.plugin.common.library.offline.bean.AttachBean;

import java.util.List;

public class PhotoAdapterNew extends BaseAdapter {
    private Context context;

    private List<AttachBean> attachList;// 用于显示在界面上
    private LayoutInflater inflater;
    private boolean showAddButton;// 是否显示添加的按钮，true 显示按钮，false 不显示
    private int maxCount;// 最大数

    private PhotoRemoveListener callback;

    public PhotoAdapterNew(Context context, List<AttachBean> lstAttachNew, int maxCount,
                           boolean showAddButton) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.attachList = lstAttachNew;
        this.maxCount = maxCount;
        this.showAddButton = showAddButton;
    }

    @Override
    public int getCount() {
        // With the add tile, one extra cell is added up to maxCount. For example, maxCount 9 with
        // 3 photos gives 4 cells, and with 9 photos it gives 9 cells and no tile. Without the tile
        // every photo gets a cell and maxCount is not applied.
        int size = attachList.size();
        if (showAddButton) {
            if (size < maxCount) {
                size++;
                return size;
            } else {
                return maxCount;
            }
        } else {
            return size;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the add-tile position, which lies just past the last photo.
        if (attachList.size() - 1 >= position) {
            return attachList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 删除图片
     */
    public interface PhotoRemoveListener {
        /**
         * @param position 被删除图片的位置
         */
        void onPhotoRemoved(int position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PhotoViewHolder viewHolder = new PhotoViewHolder();
        View view = inflater.inflate(R.layout.item_photos_new, null);
        viewHolder.image = (ImageView) view.findViewById(R.id.img_item_new);

        viewHolder.deleteButton = (ImageView) view.findViewById(R.id.item_photos_iv_delete);


        // A position inside the list is a photo; the cell after the last photo is the add tile,
        // with its delete button hidden.
        if (attachList.size() > position) {

            String path = attachList.get(position).getUrl();
            ImageManager.displayImage(context, path, viewHolder.image);
            viewHolder.deleteButton.setVisibility(View.VISIBLE);
            viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                                    // Removes index position from the caller's list, redraws, then
                                    // reports that same index, so the listener runs after the list
                                    // has already shrunk.
                                    attachList.remove(position);
                                    notifyDataSetChanged();
                                    // The listener is optional; without one the removal still
                                    // happens.
                                    if (callback != null) {
                                        callback.onPhotoRemoved(position);
                                    }
                }
            });
        } else {
            viewHolder.image.setImageResource(R.drawable.upload_img);
            viewHolder.deleteButton.setVisibility(View.GONE);
        }
        return view;
    }

    class PhotoViewHolder {
        private ImageView image;
        private ImageView deleteButton;

    }
    public void setCallback(PhotoRemoveListener callback) {
        this.callback = callback;
    }
}
