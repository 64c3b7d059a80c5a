/*
 * Supplies grid cells for a list of AttachBean photos, plus one trailing upload cell while the
 * list holds fewer than maxCount items. getCount decides whether that extra cell exists. getItem
 * and getView treat any position at or past the list size as the upload cell: getItem returns null
 * there, and getView shows the upload_img drawable with the count text visible. Every cell gets
 * the same square layout params, built once in the constructor. The list is kept by reference, so
 * later changes to it change what getCount and getView report.
 */
package com.calsalia.fm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.plugin.common.library.application.ApplicationProxy;
import com.selvevio.plugin.common.library.offline.bean.AttachBean;

import java.util.List;

public class AttachPhotoAdapter extends BaseAdapter {

    private List<AttachBean> attachList;

    /**
     * Cap on cells shown; once the list reaches it, no upload cell is offered.
     */
    private int maxCount;

    private LayoutInflater inflater;

    private Context context;

    private AbsListView.LayoutParams itemLayoutParams;

    public AttachPhotoAdapter(Context context, List<AttachBean> attachBeans, int maxCount) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        this.attachList = attachBeans;
        this.maxCount = maxCount;

        if (maxCount >= 4) {
            // Cell side in pixels is 66 times getDesity(), truncated to int; for example a factor
            // of 3.0 gives a 198 by 198 cell.
            int itemSize = (int) (66 * ApplicationProxy.getSingleInstance().getDesity());
            itemLayoutParams = new AbsListView.LayoutParams(itemSize, itemSize);
        } else {
            int itemSize = (int) (66 * ApplicationProxy.getSingleInstance().getDesity());
            itemLayoutParams = new AbsListView.LayoutParams(itemSize, itemSize);
        }
    }

    @Override
    public int getCount() {
        // With maxCount 4, two attachments give 3 cells (two photos plus upload), and four or more
        // give exactly 4 photo cells; entries past maxCount are never shown.
        if (attachList.size() < maxCount)
            return attachList.size() + 1;
        else
            return maxCount;
    }

    @Override
    public Object getItem(int position) {
        // True only for positions inside the list; the upload cell sits at position list size, so
        // it gets null.
        if (attachList.size() - 1 >= position)
            return attachList.get(position);
        else
            return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Each call inflates a new view and ignores the passed-in convertView, so no state from an
        // earlier position carries over into this cell.
        convertView = inflater.inflate(R.layout.fm_second_item_photos, null);
        convertView.setLayoutParams(itemLayoutParams);
        AttachPhotoViewHolder viewHolder = new AttachPhotoViewHolder();
        viewHolder.photoImage = (ImageView)convertView.findViewById(R.id.img_item);
        viewHolder.countText = (TextView) convertView.findViewById(R.id.item_photos_tvNum);
        // Positions below the list size load the bean's URL through ImageManager; the single
        // position past the end is the upload cell.
        if (attachList.size() > position) {
            AttachBean entity = attachList.get(position);
            ImageManager.displayImage(context, entity.getUrl(), viewHolder.photoImage);

            if (position == 0) {
                viewHolder.countText.setVisibility(View.GONE);
            } else {
                viewHolder.countText.setVisibility(View.GONE);
            }
        } else {//最后一个
            viewHolder.photoImage.setImageResource(R.drawable.upload_img);
            viewHolder.countText.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class AttachPhotoViewHolder {

        private ImageView photoImage;
        private TextView countText;
    }
}
