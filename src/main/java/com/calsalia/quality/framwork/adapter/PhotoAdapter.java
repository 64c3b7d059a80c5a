package com.calsalia.quality.framwork.adapter;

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

import java.util.List;

/**
 * Photo grid of attachments. While the list holds fewer than maxCount photos a last "take photo"
 * cell follows them (a grid made with maxCount equal to the list size only shows photos). In
 * delete mode (turned on by a long press) each photo shows a delete icon that removes it from the
 * list.
 */
public class PhotoAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    protected final List<AttachBean> attachList;
    protected final int maxCount;
    private boolean deleteMode;

    public PhotoAdapter(Context context, List<AttachBean> attachList, int maxCount) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.attachList = attachList;
        this.maxCount = maxCount;
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        notifyDataSetChanged();
    }

    /**
     * Editing the grid means removing photos from it, so this is delete mode.
     */
    public void setEditMode(boolean editMode) {
        setDeleteMode(editMode);
    }

    @Override
    public int getCount() {
        int size = attachList == null ? 0 : attachList.size();
        return size < maxCount ? size + 1 : maxCount;
    }

    @Override
    public Object getItem(int position) {
        if (attachList != null && position < attachList.size()) {
            return attachList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        convertView = inflater.inflate(R.layout.qm_item_photo_more, null);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.img_item);
        ImageView deleteView = (ImageView) convertView.findViewById(R.id.iv_delete);
        AttachBean bean = (AttachBean) getItem(position);
        if (bean == null) {
            imageView.setImageResource(R.drawable.qm_ic_take_photo);
            deleteView.setVisibility(View.GONE);
            return convertView;
        }
        if (!StringUtils.isPath(bean.getUrl()) && !StringUtils.isUrl(bean.getUrl())) {
            imageView.setImageResource(R.drawable.pc_common_load_image_error);
        } else {
            ImageManager.displayImageOnly(context, bean.getUrl(), imageView);
        }
        if (deleteMode) {
            deleteView.setVisibility(View.VISIBLE);
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    attachList.remove(position);
                    notifyDataSetChanged();
                }
            });
        } else {
            deleteView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
