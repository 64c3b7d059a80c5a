package com.calsalia.sc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calsalia.sc.R;
import com.selvevio.image.manager.ImageManager;

import java.util.List;

/**
 * Photo grid of local paths or URLs. While the list holds fewer than maxCount photos a last "add"
 * cell follows them. In delete mode (turned on by a long press) each photo shows a delete icon that
 * removes it from the list.
 */
public class CommonPhotoAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<String> photoList;
    private int maxCount;
    private boolean deleteMode;

    public CommonPhotoAdapter(Context context, List<String> photoList, int maxCount) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.photoList = photoList;
        this.maxCount = maxCount;
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With maxCount 3: two photos give 3 cells (the add cell last), three give 3 photos.
        if (photoList.size() < maxCount) {
            return photoList.size() + 1;
        }
        return maxCount;
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no photo behind it.
        if (position < photoList.size()) {
            return photoList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        convertView = inflater.inflate(R.layout.item_photos_new, null);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.img_item_new);
        ImageView deleteView = (ImageView) convertView.findViewById(R.id.item_photos_iv_delete);
        if (position < photoList.size()) {
            ImageManager.displayImage(context, photoList.get(position), imageView);
            if (deleteMode) {
                deleteView.setVisibility(View.VISIBLE);
                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        photoList.remove(position);
                        notifyDataSetChanged();
                    }
                });
            } else {
                deleteView.setVisibility(View.GONE);
            }
        } else {
            imageView.setImageResource(R.drawable.upload_img);
            deleteView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
