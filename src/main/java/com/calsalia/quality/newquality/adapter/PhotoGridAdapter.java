/*
 * Fills a grid with photos from a list of strings that are file paths or URLs. getCount and
 * getItem read that one list, and getView hands each string to the image manager to load into the
 * cell's ImageView. A string that is neither a path nor a URL gets a fixed error drawable instead.
 * Cells are reused through a view holder kept in each cell's tag.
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
import com.selvevio.plugin.common.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private Context context;

    private List<String> photoPaths;

    public PhotoGridAdapter(Context context, List<String> photoPaths) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // A null list is replaced by an empty one, so getCount returns zero instead of throwing.
        this.photoPaths = photoPaths == null ? new ArrayList<String>() : photoPaths;
    }

    @Override
    public int getCount() {
        return photoPaths.size();
    }

    @Override
    public Object getItem(int position) {
        return photoPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder photoViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.qm_problem_list_photo_item, null);
            photoViewHolder = new PhotoViewHolder(convertView);
            convertView.setTag(photoViewHolder);
        } else {
            photoViewHolder = (PhotoViewHolder) convertView.getTag();
        }
        String url = photoPaths.get(position);
        // A string must pass at least one of the two checks to reach the image loader. Setting the
        // error drawable also covers a recycled cell that still shows an earlier photo.
        if (!StringUtils.isPath(url) && !StringUtils.isUrl(url)) {
            photoViewHolder.image.setImageResource(R.drawable.pc_common_load_image_error);
        } else {
            ImageManager.displayImageOnly(context, url, photoViewHolder.image);
        }
        return convertView;
    }

    /**
     * Looks up the cell's ImageView once, when the cell is inflated.
     */
    class PhotoViewHolder {
        ImageView image;

        public PhotoViewHolder(View view) {
            this.image = (ImageView) view.findViewById(R.id.img_item);
        }
    }
}
