/*
 * Uploads a list of stored orders one at a time and reports which ones were accepted. commit
 * checks the network and starts a shared iterator over the list; nextOrderSubmit takes the next
 * order, uploads its images through uploadImgs if it has any, and sends it through createOrder,
 * whose callbacks call nextOrderSubmit again. Each accepted order is removed from the list,
 * deleted from the store and added to mOfflineJobBeanDelList, while each rejected one is saved
 * again and left in place. When the list has been walked to its end the listener receives the
 * accepted orders, and when messages are shown a confirm dialog reports any leftovers.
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
import com.selvevio.plugin.common.library.offline.bean.FmCreateOrderRequestBean;
import com.selvevio.plugin.common.library.offline.dao.FmCreateOrderDao;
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

public class FmCreateOrderSyncOfflineUpload extends QdBaseService {

    /**
     * The caller's own list, shrunk in place as orders succeed; after a full run it holds only the
     * orders still pending.
     */
    private List<FmCreateOrderRequestBean> mRequestBeans;
    private FmCreateOrderRequestBean mCurrentChildBean;
    private Iterator<FmCreateOrderRequestBean> orderIterator;
    private boolean showMsg;
    /**
     * Collects every order the server accepted in this run, in order of acceptance; this is what
     * the listener receives.
     */
    private List<FmCreateOrderRequestBean> mOfflineJobBeanDelList = new ArrayList<>();
    /**
     * Optional; without it the accepted orders are not reported anywhere, since postSuccessEvent
     * only calls this listener.
     */
    private onDeleteCallBackListener mOnDeleteCallBackListener;

    public FmCreateOrderSyncOfflineUpload(Context context, List<FmCreateOrderRequestBean> requestBeans, boolean showMsg) {
        super(context);
        mRequestBeans = requestBeans;
        this.showMsg = showMsg;
    }


    public FmCreateOrderSyncOfflineUpload(Context context, List<FmCreateOrderRequestBean> requestBeans, boolean showMsg, onDeleteCallBackListener onDeleteCallBackListener) {
        super(context);
        mRequestBeans = requestBeans;
        this.showMsg = showMsg;
        mOnDeleteCallBackListener = onDeleteCallBackListener;
    }

    private void createOrder(final FmCreateOrderRequestBean requestBean) {
        FmOfflineRequest.sumitOrder(requestBean, new HttpRequestAbstractCallBack() {
            @Override
            public void onFailureCallBack(HttpException exception, String errerMsg) {
                // mCurrentChildBean is the same order as requestBean here, because only one
                // request runs at a time and it is set just before each send.
                FmCreateOrderDao.getInstance().saveFmCreateJob(mCurrentChildBean);
                nextOrderSubmit();
            }

            @Override
            public void onSuccessCallBack(String result) {
                // Removal must go through the iterator to keep the walk valid, and it takes the
                // order out of the caller's list as well.
                orderIterator.remove();

                deleteData();

                nextOrderSubmit();
            }
        });
    }

    /**
     * Deletes the stored copy and remembers the order so the listener can be given it at the end.
     */
    private void deleteData() {
        FmCreateOrderDao.getInstance().deleteFmCreateJobData(mCurrentChildBean);
        mOfflineJobBeanDelList.add(mCurrentChildBean);
    }

    private void nextOrderSubmit() {
        if (orderIterator.hasNext()) {
            FmCreateOrderRequestBean next = orderIterator.next();
            mCurrentChildBean = next;
            // Orders whose checked attachment list is null or empty skip the image upload and are
            // sent directly.
            ArrayList<String> images = UploadFileUtils.checkAttachList(next.getAttachCreateList());
            if (images == null || images.isEmpty()) {
                createOrder(next);
            } else {
                uploadImgs(images);
            }
        } else if (mRequestBeans.isEmpty()) {
            //完成
            sendCommitResult(true, true, Util.getString(R.string.pc_create_order_success_toast));
        } else {
            // Rejected orders stay in the list and were saved again when they failed. The listener
            // still gets the accepted ones, as its callers go on with them.
            mCurrentChildBean = mRequestBeans.get(mRequestBeans.size() - 1);
            // The failure event is posted by the dialog button and the dialog only appears with
            // showMsg, so silent runs post no failure event; the event carries the last leftover,
            // e.g. with orders A, B, C where B and C are rejected, it carries C.
            if (showMsg) {
                dialogOff();
                DialogUtil.showConfirm(mContext, "提示", Util.getString(R.string.pc_promptmsg_offlinejob), "知道了", new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                        postFailureEvent();
                    }
                }, null, null);
            }
            // Runs at once without waiting for the dialog, so the listener hears of the accepted
            // orders while the prompt is still open.
            postSuccessEvent(false);
        }
    }

    private void uploadImgs(ArrayList<String> images) {
        // An image upload failure stops the run: the current order is saved, later orders are not
        // tried and the listener is not called, so the orders accepted so far show only in the
        // shrunk list.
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
     * On failure only the current order is saved again; orders after it stay in the list
     * untouched.
     */
    private void sendCommitResult(boolean isSuccess, boolean isShowMsg, String msg) {
        if (showMsg) {
            dialogOff();
        }
        if (isSuccess) {
            if (showMsg) {
                ToastUtil.show(mContext, msg);
            }
            postSuccessEvent(isShowMsg);
        } else {
            FmCreateOrderDao.getInstance().saveFmCreateJob(mCurrentChildBean);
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

    private void postSuccessEvent(boolean isShowMsg) {
        if (mOnDeleteCallBackListener != null) {
            mOnDeleteCallBackListener.onDeleteCallBack(mOfflineJobBeanDelList);
        }
    }

    private void postFailureEvent() {
        EventAction eventAction = new EventAction(EventType.FMJOB_CREATE_FAILURE_CALLBACK);
        eventAction.data1 = mCurrentChildBean;
        EventBus.getDefault().post(eventAction);
    }

    /**
     * Without network nothing is sent and the offline prompt is shown; a null list ends the call
     * here without further action.
     */
    public void commit() {
        if (showMsg) {
            dialogOn();
        }
        if (!NetWorkUtils.isNetOK(mContext)) {
            sendCommitResult(false, false, Util.getString(R.string.pc_promptmsg_offlinejob));
            return;
        }
        if (mRequestBeans != null) {
            orderIterator = mRequestBeans.iterator();
            nextOrderSubmit();
        }
    }


    /**
     * Replaces any listener given to the constructor; it must be set before the run reaches its
     * end to receive the accepted orders.
     */
    public void setOnDeleteCallBackListener(onDeleteCallBackListener onDeleteCallBackListener) {
        mOnDeleteCallBackListener = onDeleteCallBackListener;
    }

    public interface onDeleteCallBackListener {
        void onDeleteCallBack(List<FmCreateOrderRequestBean> onLineOfflineJobBeans);
    }
}
