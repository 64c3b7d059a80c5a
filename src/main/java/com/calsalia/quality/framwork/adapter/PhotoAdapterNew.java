package com.calsalia.quality.framwork.adapter;

import android.content.Context;

import com.selvevio.plugin.common.library.offline.bean.AttachBean;

import java.util.List;

/**
 * Photo grid of a remark: a PhotoAdapter whose last "add" cell follows the photos only while
 * editable (and below maxCount); while deletable each photo shows a delete icon that removes it.
 */
public class PhotoAdapterNew extends PhotoAdapter {

    private boolean editable;

    public PhotoAdapterNew(Context context, List<AttachBean> attachList, int maxCount, boolean editable) {
        super(context, attachList, maxCount);
        this.editable = editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setDeletable(boolean deletable) {
        setDeleteMode(deletable);
    }

    @Override
    public int getCount() {
        int size = attachList == null ? 0 : attachList.size();
        if (editable && size < maxCount) {
            return size + 1;
        }
        return Math.min(size, maxCount);
    }
}
