/*
 * Supplies grid cells for a list of photo URL strings, plus one trailing upload cell while the
 * list holds fewer than maxCount URLs. getCount decides whether that cell exists. getItem returns
 * null for it, and getView draws it with the upload_img drawable and a visible count text. Every
 * cell shares one square layout params object, built in the constructor.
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

import java.util.List;

public class UrlPhotoAdapter extends BaseAdapter {

    private List<String> photoUrls;

    /**
     * Cap on cells; once the URL list reaches it, no upload cell is offered.
     */
    private int maxCount;

    private LayoutInflater inflater;

    private Context context;

    private AbsListView.LayoutParams itemLayoutParams;

    public UrlPhotoAdapter(Context context, List<String> urls, int maxCount) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        this.photoUrls = urls;
        this.maxCount = maxCount;

        if (maxCount >= 4) {
            // Cell side in pixels is 66 times getDesity(), truncated to int; a factor of 2.0 gives
            // a 132 by 132 cell.
            int itemSize = (int) (66 * ApplicationProxy.getSingleInstance().getDesity());
            itemLayoutParams = new AbsListView.LayoutParams(itemSize, itemSize);
        } else {
            int itemSize = (int) (66 * ApplicationProxy.getSingleInstance().getDesity());
            itemLayoutParams = new AbsListView.LayoutParams(itemSize, itemSize);
        }
    }

    @Override
    public int getCount() {
        // With maxCount 9, three URLs give 4 cells and nine or more give 9; URLs past maxCount are
        // not shown.
        if (photoUrls.size() < maxCount)
            return photoUrls.size() + 1;
        else
            return maxCount;
    }

    @Override
    public Object getItem(int position) {
        // Only positions inside the list have an item; the upload cell's position equals the list
        // size.
        if (photoUrls.size() - 1 >= position)
            return photoUrls.get(position);
        else
            return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new view is inflated on every call and the passed-in convertView is ignored, so each
        // cell starts from the layout's defaults.
        convertView = inflater.inflate(R.layout.fm_second_item_photos, null);
        convertView.setLayoutParams(itemLayoutParams);
        UrlPhotoViewHolder viewHolder = new UrlPhotoViewHolder();
        viewHolder.photoImage = (ImageView)convertView.findViewById(R.id.img_item);
        viewHolder.countText = (TextView) convertView.findViewById(R.id.item_photos_tvNum);
        // Positions inside the list load their URL through ImageManager, and the single position
        // past the end becomes the upload cell.
        if (photoUrls.size() > position) {
            String url = photoUrls.get(position);
            ImageManager.displayImage(context, url, viewHolder.photoImage);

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

    class UrlPhotoViewHolder {

        private ImageView photoImage;
        private TextView countText;
    }
}
