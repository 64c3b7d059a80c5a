/*
 * Uploads the remark images of a list of focus items one item at a time, then reports to a
 * listener. commit() takes the next item from the iterator, and if UploadFileUtils.checkAttach
 * finds images in that item's remark list, it uploads them. On success it writes the results back
 * into the item, saves the item locally and calls commit() again, so the walk moves forward
 * through the upload callback. currentFocusBean holds the item whose images are in flight. Null
 * items and items without images are skipped by calling commit() again directly, and the first
 * failed upload stops the walk.
 */
package com.selvevio.plugin.common.library.offline.upload;

import android.content.Context;

import com.selvevio.plugin.common.library.R;
import com.selvevio.plugin.common.library.http.LFUploadManager;
import com.selvevio.plugin.common.library.offline.bean.TaskItemFocusDtoList;
import com.selvevio.plugin.common.library.offline.dao.NewQualityFocusManageDao;
import com.selvevio.plugin.common.library.service.QdBaseService;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.utils.UploadFileUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NewQualityFocusUpload extends QdBaseService {
    private Context mContext;
    private NewQualityOfflineFocusManageUpload.CommitListener listener;
    private Iterator<TaskItemFocusDtoList> focusIterator;
    private TaskItemFocusDtoList currentFocusBean;

    public NewQualityFocusUpload(Context context, List<TaskItemFocusDtoList> focusBeans) {
        super(context);
        mContext = context;
        // A null or empty list becomes an empty iterator, so the first commit() reports success at
        // once.
        if(CollectionUtils.isEmpty(focusBeans)){
            focusBeans = new ArrayList<>();
        }
        focusIterator = focusBeans.iterator();
    }

    /**
     * The progress dialog opens when the upload starts and closes on either outcome.
     */
    private void uploadImages(ArrayList<String> imageList) {

        LFUploadManager.getInstance().upload300KImg(imageList, new LFUploadManager.LFUploadImgCallBack() {
            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(List<String> result) {
                dialogOff();
                // The results go into the current item's remark list before the item is saved, so
                // the local copy holds the upload results.
                UploadFileUtils.replaceImgWithLocation(currentFocusBean.getLocalRemarkUrlList(), result);
                NewQualityFocusManageDao.saveFocusInfoToLocal(currentFocusBean);
                commit();
            }

            @Override
            public void onFailureCallBack(String message) {
                dialogOff();
                // A failure ends the chain: commit() is not called again, so the remaining items
                // are never attempted.
                ToastUtil.show(mContext, StringUtils.getString(R.string.pc_remarks_submit_failure));
                if (null != listener) {
                    listener.onCommitFailure();
                }
            }
        });
    }

    /**
     * Entry point, and also the step re-entered after each successful image upload.
     */
    public void commit() {
        if (focusIterator.hasNext()) {
            TaskItemFocusDtoList focusBean = focusIterator.next();
            if (focusBean != null) {
                ArrayList<String> images = UploadFileUtils.checkAttach(focusBean.getLocalRemarkUrlList());
                if (!CollectionUtils.isEmpty(images)) {
                    // Kept in a field because the upload callback has no other way to reach the
                    // item.
                    currentFocusBean = focusBean;
                    uploadImages(images);
                } else {
                    // An item without images is skipped by recursing synchronously.
                    commit();
                }
            } else {
                commit();
            }
        } else {
            // Success is reported once the iterator runs out, even if no item had images; with no
            // listener set, nothing happens.
            if (null != listener) {
                listener.onCommitSuccess();
            }
        }
    }

    public void setCommitListener(NewQualityOfflineFocusManageUpload.CommitListener listener) {
        this.listener = listener;
    }

    public interface CommitListener {
        void onCommitSuccess();

        void onCommitFailure();
    }
}
