/*
 * Shows photo attachments as image cells, with an add tile at position 0 while it is shown, and a
 * delete button on each photo. The constructor decides from the list size whether the add tile
 * shows. getCount, getItem and getView all shift positions by one while the tile is present.
 * Deleting a photo edits the caller's list in place, turns the add tile on and redraws.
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
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;

import java.util.ArrayList;

/**
 * 拍照适配器，超过最大显示条数隐藏“上传图片”条目(最大20张)
 *
 */
public class FmPhotoMoreAdapter extends BaseAdapter {

    /**
     * Caps the number of cells, add tile included. With the tile showing, 19 photos give 20 cells
     * and 21 or more photos give 21. Without the tile, at most 21 photos are shown.
     */
    private int maxCount = 21;
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<AttachBean> attachList;
    private boolean showAddButton;
    private boolean deletable;

    public FmPhotoMoreAdapter(Context context, ArrayList<AttachBean> attachList
            ,boolean showAddButton,boolean deletable) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.attachList = attachList;
        this.showAddButton = showAddButton;
        this.deletable=deletable;
        // The add tile shows for a null, empty or under-20 list and is hidden from 20 photos up.
        // For example, 19 photos give the tile plus 19 cells, and 20 photos give 20 cells and no
        // tile.
        if (CollectionUtils.isEmpty(attachList)||attachList.size()<20){
            this.showAddButton=true;
        }else{
            this.showAddButton=false;
        }
    }

    /**
     * Adds one cell for the add tile and caps the result at maxCount, so 5 photos give 6 cells
     * with the tile and 5 without it.
     */
    @Override
    public int getCount() {
        // A null attachList counts as zero photos.
        int size = attachList == null ? 0 : attachList.size();
        if (showAddButton) {//是否展示图标
            if (size < maxCount) {
                size++;
                return size;
            } else {
                return maxCount;
            }
        } else {
            if (size < maxCount) {
                return size;
            } else {
                return maxCount;
            }
        }
    }

    /**
     * While the tile shows, position 0 is the tile and yields null, and other positions map to
     * attachList index position - 1. For example, position 3 returns the third photo (index 2).
     */
    @Override
    public Object getItem(int position) {
        if (showAddButton) {
            if (position == 0) {
                return null;
            }
        }
        return attachList.get(position - (showAddButton ? 1 : 0));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row rather than reusing convertView, so no listener or
        // visibility carries over between rows.
        View itemView = inflater.inflate(R.layout.item_photos_new, null);
        ItemViewHolder itemViewHolder = new ItemViewHolder();
        itemViewHolder.image = (ImageView) itemView.findViewById(R.id.img_item_new);
        itemViewHolder.deleteView = (ImageView) itemView.findViewById(R.id.item_photos_iv_delete);

        // The add tile gets a fixed icon and no delete button.
        if (showAddButton && position == 0) {
            itemViewHolder.deleteView.setVisibility(View.GONE);
            itemViewHolder.image.setImageResource(R.drawable.fm_icon_photo_limit_20);
        } else {
            AttachBean bean;
            if (showAddButton) {
                 bean = attachList.get(position - 1);
            }else{
                bean=attachList.get(position);
            }
            // Only values StringUtils accepts as a path or URL are loaded; anything else shows the
            // error image.
            if (StringUtils.isPath(bean.getUrl()) || StringUtils.isUrl(bean.getUrl())) {
                ImageManager.displayImageOnly(context, bean.getUrl(), itemViewHolder.image);
            } else {
                itemViewHolder.image.setImageResource(R.drawable.pc_common_load_image_error);
            }
            // The delete button is wired only when deletable is true; otherwise its visibility
            // stays as inflated and it has no click handler.
            if (deletable){
                itemViewHolder.deleteView.setVisibility(View.VISIBLE);
                itemViewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!attachList.isEmpty()) {
                            // Removes from the caller's list using the same one-step shift as
                            // getItem, so tapping position 3 with the tile showing removes index
                            // 2. After any delete the add tile is switched on before the refresh.
                            attachList.remove(showAddButton ? position - 1 : position);
                            if (!showAddButton){
                                showAddButton=true;
                            }
                            FmPhotoMoreAdapter.this.notifyDataSetChanged();
                        }
                    }
                });
            }

        }
        return itemView;
    }


    class ItemViewHolder {
        private ImageView image;
        private ImageView deleteView;
    }

    /**
     * Replaces the constructor's size-based choice and redraws at once.
     */
    public void setShowAddButton(boolean showAddButton) {
        this.showAddButton = showAddButton;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list instance the adapter removes from, so callers see deletions made
     * through the delete buttons.
     */
    public ArrayList<AttachBean> getAttachList() {
        return attachList;
    }
}
