/*
 * Uploads the orders held in one saved offline batch one after another, first uploading each
 * order's attachment images when it has any. commit checks the network, then walks the batch's
 * order list with a shared iterator: nextOrderSubmit picks the next order, uploadImgs or
 * createOrder sends it, and each callback calls nextOrderSubmit again, so only one request is in
 * flight at a time. Accepted orders are removed from the list through the iterator, so what
 * remains at the end is the set the server did not take. sendCommitResult then either deletes the
 * stored batch and posts a success event, or saves the shrunk batch back and, when messages are
 * shown, waits for the user before posting a failure event.
 */
package com.selvevio.plugin.common.library.offline.upload;

import android.content.Context;

import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.R;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.http.LFUploadManager;
import com.selvevio.plugin.common.library.net.NetWorkUtils;
import com.selvevio.plugin.common.library.offline.FmOfflineRequest;
import com.selvevio.plugin.common.library.offline.bean.FmCreateOrderManageBean;
import com.selvevio.plugin.common.library.offline.bean.FmCreateOrderRequestBean;
import com.selvevio.plugin.common.library.offline.dao.FmCreateOrderManageDao;
import com.selvevio.plugin.common.library.service.QdBaseService;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.utils.UploadFileUtils;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FmCreateOrderOfflineUpload extends QdBaseService {

    /**
     * The batch being uploaded; its order list is changed in place as orders succeed, and it is
     * what gets saved or deleted at the end.
     */
    private FmCreateOrderManageBean mCurrentRequestBean;
    /**
     * The order currently in progress; the image upload callbacks read it because they do not
     * receive the order themselves.
     */
    private FmCreateOrderRequestBean mCurrentChildBean;
    /**
     * Set only by commit, so nextOrderSubmit must not run before commit has created it.
     */
    private Iterator<FmCreateOrderRequestBean> orderIterator;
    /**
     * When false the run is silent: no loading dialog, toast or confirm dialog, and no failure
     * event either, since that is only posted from the dialog button.
     */
    private boolean showMsg;

    public FmCreateOrderOfflineUpload(Context context, FmCreateOrderManageBean fmCreateOrderManageBean, boolean showMsg) {
        super(context);
        mCurrentRequestBean = fmCreateOrderManageBean;
        this.showMsg = showMsg;
    }


    private void createOrder(final FmCreateOrderRequestBean requestBean) {
        // A failed order is left in the list and the walk moves on, so one rejected order does not
        // stop the others from being tried.
        FmOfflineRequest.sumitOrder(requestBean, new HttpRequestAbstractCallBack() {
            @Override
            public void onFailureCallBack(HttpException exception, String errerMsg) {
                nextOrderSubmit();
            }

            @Override
            public void onSuccessCallBack(String result) {
                // Removing through the iterator rather than the list keeps the iteration valid,
                // and this removal is what marks the order as done.
                orderIterator.remove();
                nextOrderSubmit();
            }
        });
    }

    private void nextOrderSubmit() {
        if (orderIterator.hasNext()) {
            FmCreateOrderRequestBean next = orderIterator.next();
            mCurrentChildBean = next;
            // Orders whose checked attachment list comes back null or empty are sent straight away
            // without an image upload.
            ArrayList<String> images = UploadFileUtils.checkAttachList(next.getAttachCreateList());
            if (images == null || images.isEmpty()) {
                createOrder(next);
            } else {
                uploadImgs(images);
            }
        } else {
            //完成
            if (mCurrentRequestBean.getOrderBeanList().isEmpty()) {
                sendCommitResult(true, true, Util.getString(R.string.pc_create_order_success_toast));
            } else {
                sendCommitResult(false, false, Util.getString(R.string.pc_promptmsg_offlinejob));
            }
        }
    }

    private void uploadImgs(ArrayList<String> images) {
        // An image upload failure ends the whole run here: later orders are not tried and the
        // batch is saved as it stands, keeping the current order and all orders after it.
        LFUploadManager.getInstance().upload300KImg(images, new LFUploadManager.LFUploadImgCallBack() {
            @Override
            public void onStartCallBack() {

            }

            @Override
            public void onSuccessCallBack(List<String> locationPaths) {
                // The order is sent only after its attachment list has been rewritten with the
                // returned locations.
                UploadFileUtils.replaceAttachListWithLocation(mCurrentChildBean.getAttachCreateList(), locationPaths);
                createOrder(mCurrentChildBean);
            }

            @Override
            public void onFailureCallBack(String errorMsg) {
                sendCommitResult(false, false, Util.getString(R.string.pc_promptmsg_offlinejob));
            }
        });
    }

    /**
     * isDelete decides whether a successful run also removes the stored batch; it only matters
     * when isSuccess is true.
     */
    private void sendCommitResult(boolean isSuccess, boolean isDelete, String msg) {
        if (showMsg) {
            dialogOff();
        }
        if (isSuccess) {
            if (showMsg) {
                ToastUtil.show(mContext, msg);
            }
            postSuccessEvent(isDelete);
        } else {
            // Saving after failure stores only the orders not yet accepted, since accepted ones
            // were already removed from the batch's list.
            FmCreateOrderManageDao.saveOrderManageBean(mCurrentRequestBean);
            if (showMsg) {
                DialogUtil.showConfirm(mContext, "提示", msg, "知道了", new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                        postFailureEvent();
                    }
                }, null, null);
            }

        }
    }

    private void postSuccessEvent(boolean isDelete) {
        if (isDelete) {
            // The stored batch is deleted by its job code rather than by object.
            FmCreateOrderManageDao.deleteOrderBeans(mCurrentRequestBean.getJobcode());
        }
        EventAction eventAction = new EventAction(EventType.FMJOB_CREATE_CALLBACK);
        EventBus.getDefault().post(eventAction);
    }

    private void postFailureEvent() {
        EventAction eventAction = new EventAction(EventType.FMJOB_CREATE_FAILURE_CALLBACK);
        eventAction.data1 = mCurrentRequestBean;
        EventBus.getDefault().post(eventAction);
    }

    /**
     * Without network the batch is saved unchanged and the offline prompt is shown before any
     * request is made.
     */
    public void commit() {
        if (showMsg) {
            dialogOn();
        }
        if (!NetWorkUtils.isNetOK(mContext)) {
            sendCommitResult(false, false, Util.getString(R.string.pc_promptmsg_offlinejob));
            return;
        }
        ArrayList<FmCreateOrderRequestBean> orderBeans = mCurrentRequestBean.getOrderBeanList();
        if (orderBeans != null) {
            orderIterator = orderBeans.iterator();
            nextOrderSubmit();
        } else {
            // A batch with no order list counts as success, but the stored batch is kept because
            // isDelete is false here.
            sendCommitResult(true, false, Util.getString(R.string.pc_create_order_success_toast));
        }
    }
}
