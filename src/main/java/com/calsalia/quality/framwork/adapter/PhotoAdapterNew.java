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
 * Photo grid of a remark. While editable and below maxCount photos, a last "add" cell follows the
 * photos; while deletable each photo shows a delete icon that removes it from the list.
 */
public class PhotoAdapterNew extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private final List<AttachBean> attachList;
    private final int maxCount;
    private boolean editable;
    private boolean deletable;

    public PhotoAdapterNew(Context context, List<AttachBean> attachList, int maxCount, boolean editable) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.attachList = attachList;
        this.maxCount = maxCount;
        this.editable = editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    @Override
    public int getCount() {
        int size = attachList == null ? 0 : attachList.size();
        if (editable && size < maxCount) {
            return size + 1;
        }
        return Math.min(size, maxCount);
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
        if (deletable) {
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
