/*
 * Backs a photo grid of attachments with an optional trailing add cell. getCount caps the cells at
 * maxCount and adds one add cell when showAddButton is set and there is room. getItem and getView
 * treat the last position as that cell whenever showAddButton is true. In delete mode each photo's
 * delete icon removes its attachment from the shared list, turns the add cell back on and
 * refreshes the grid.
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

public class PlanOrderInspectionPhotoAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    /**
     * The caller's list is kept and changed in place by deletions, so the caller sees removals.
     */
    private ArrayList<AttachBean> attachments;

    private boolean deleteMode, showAddButton;

    private int maxCount;

    public PlanOrderInspectionPhotoAdapter(Context context, ArrayList<AttachBean> attachments, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);
        this.attachments = attachments;
        // The add cell starts shown when the list is empty or holds fewer than 20 attachments.
        if (CollectionUtils.isEmpty(attachments) || attachments.size() < 20) {
            showAddButton = true;
        } else {
            showAddButton = false;
        }
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }

    @Override
    public int getCount() {
        int count;
        int size = attachments.size();
        // With maxCount 9: 3 photos plus the add cell give 4 cells; 9 photos give 9 cells with no
        // add cell even if the flag is set; 12 photos are cut to 9.
        if (showAddButton && (size < maxCount)) {
            count = size + 1;
        } else {
            if (size < maxCount) {
                count = size;
            } else {
                count = maxCount;
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        int count = getCount();
        if (showAddButton && position == (count - 1))
            return null;
        else            return attachments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call, so the holder is local to this bind and
        // convertView is never reused.
        convertView = inflater.inflate(R.layout.item_photos_new, null);
        PhotoItemHolder holder = new PhotoItemHolder();
        holder.photoImage = (ImageView) convertView.findViewById(R.id.img_item_new);
        holder.deleteIcon = (ImageView) convertView.findViewById(R.id.item_photos_iv_delete);

        int count = getCount();
        if (showAddButton && position == (count - 1)) {
            holder.deleteIcon.setVisibility(View.GONE);
            holder.photoImage.setImageResource(R.drawable.fm_icon_photo_limit_20);
        } else {
            AttachBean attachBean = attachments.get(position);
            // Only values that pass as a path or a URL are loaded; anything else shows the error
            // image.
            if(StringUtils.isPath(attachBean.getUrl())||StringUtils.isUrl(attachBean.getUrl())){
                ImageManager.displayImageOnly(context, attachBean.getUrl(), holder.photoImage);
            }else{
                holder.photoImage.setImageResource(R.drawable.pc_common_load_image_error);
            }
            if (deleteMode) {
                holder.deleteIcon.setVisibility(View.VISIBLE);
                holder.deleteIcon.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (!attachments.isEmpty()) {
                            // Removes by the position captured at bind time; notifyDataSetChanged
                            // rebinds every cell, so the other delete icons capture their new
                            // positions.
                            attachments.remove(position);
                            if (!showAddButton){
                                showAddButton = true;
                            }
                            notifyDataSetChanged();
                        }

                    }
                });
            }
        }

        return convertView;
    }

    class PhotoItemHolder{
        private ImageView photoImage, deleteIcon;
    }

    public void setShowAddButton(boolean showAddButton) {
        this.showAddButton = showAddButton;
        notifyDataSetChanged();
    }
}
