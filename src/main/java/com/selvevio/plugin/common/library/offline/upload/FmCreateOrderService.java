/*
 * Submits a single order, uploading its attachment images first when there are any. commit chooses
 * between uploadImgs and createOrder; the image path rewrites the attachment list with the
 * uploaded locations and then calls createOrder, so both paths end in the same request. A failed
 * request or image upload goes to saveDataToCache, which stores the order locally and posts a
 * failure event carrying it. In offline mode no loading dialog or toast is shown, and the failure
 * event also carries the error message.
 */
package com.selvevio.plugin.common.library.offline.upload;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.selvevio.plugin.common.library.R;
import com.selvevio.plugin.common.library.constants.HttpResponseCode;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.http.LFUploadManager;
import com.selvevio.plugin.common.library.net.NetWorkUtils;
import com.selvevio.plugin.common.library.offline.FmOfflineRequest;
import com.selvevio.plugin.common.library.offline.bean.BaseResponseBean;
import com.selvevio.plugin.common.library.offline.bean.FmCreateOrderRequestBean;
import com.selvevio.plugin.common.library.offline.dao.FmCreateOrderDao;
import com.selvevio.plugin.common.library.service.QdBaseService;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.UploadFileUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FmCreateOrderService extends QdBaseService {

    private FmCreateOrderRequestBean mRequestBean;
    /**
     * True switches off the loading dialog and toasts and makes the failure event carry the error
     * text in data2.
     */
    private boolean mIsOffline;


    public FmCreateOrderService(Context mContext, FmCreateOrderRequestBean requestBean, boolean mIsOffline) {
        super(mContext);
        this.mContext = mContext;
        this.mRequestBean = requestBean;
        this.mIsOffline = mIsOffline;
    }

    public void commit() {
        // A null order is ignored without any dialog or event.
        if (mRequestBean == null) {
            return;
        }
        // The checked attachment list decides the path: null or empty sends the order at once,
        // anything else is uploaded first.
        ArrayList<String> images = UploadFileUtils.checkAttachList(mRequestBean.getAttachCreateList());
        if (!mIsOffline) {
            dialogOn();
        }
        if (images == null || images.isEmpty()) {
            //无图片
            createOrder();
        } else {
            uploadImgs(images);
        }
    }

    private void createOrder() {
        FmOfflineRequest.sumitOrder(mRequestBean, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
            }

            @Override
            public void onFailureCallBack(HttpException exception, String errerMsg) {
                saveDataToCache(errerMsg);
            }

            @Override
            public void onSuccessCallBack(String result) {
                dialogOff();
                // The dialog is already closed at this point. The client hands over only answers
                // with the old (0) or the new (200) success code, and both created the order.
                BaseResponseBean forManBean = JSON.parseObject(result, BaseResponseBean.class);
                if (forManBean != null) {
                    // Any other code, or a result that parses to null, falls through without
                    // deleting the stored copy or posting an event.
                    if (forManBean.isOk() || forManBean.getCode() == HttpResponseCode.SUCCESS_CODE_NEW) {
                        if (!mIsOffline) {
                            showToast(forManBean.getSuccessMsg());
                        }
                        // The locally stored copy is deleted before listeners are told, and the
                        // event carries the order in data1.
                        FmCreateOrderDao.getInstance().deleteFmCreateJobData(mRequestBean);
                        EventAction createCallBack = new EventAction(EventType.FMJOB_CREATE_CALLBACK);
                        createCallBack.data1 = mRequestBean;
                        EventBus.getDefault().post(createCallBack);
                    }
                }

            }
        });
    }

    private void uploadImgs(ArrayList<String> images) {
        LFUploadManager.getInstance().upload1MImg(images, new LFUploadManager.LFUploadImgCallBack() {
            @Override
            public void onStartCallBack() {
            }

            @Override
            public void onSuccessCallBack(List<String> locationPaths) {
                // An empty location list closes the dialog and stops: the order is neither sent
                // nor saved and no event is posted.
                if (CollectionUtils.isEmpty(locationPaths)) {
                    dialogOff();
                    return;
                }
                // This rewrite has to come before createOrder, as the order is sent with whatever
                // attachment list it holds at that point.
                UploadFileUtils.replaceAttachListWithLocation(mRequestBean.getAttachCreateList(), locationPaths);

                createOrder();

            }

            @Override
            public void onFailureCallBack(String errorMsg) {
                saveDataToCache(errorMsg);
            }
        });
    }

    /**
     * In offline mode the save result is not checked and the failure event is posted either way.
     */
    private void saveDataToCache(String msg) {
        boolean isSuccess = FmCreateOrderDao.getInstance().saveFmCreateJob(mRequestBean);
        if (mIsOffline) {
            //离线上传不隐藏loading
            EventAction action = new EventAction(EventType.FMJOB_CREATE_FAILURE_CALLBACK);
            action.data1 = mRequestBean;
            action.data2 = msg;
            EventBus.getDefault().post(action);
        } else {
            if (isSuccess) {
                dialogOff();
                // With the network up the error message itself is shown; without it, the offline
                // prompt replaces the error text.
                if (NetWorkUtils.isNetOK(mContext)) {
                    showToast(msg);
                } else {
                    showToast(R.string.pc_promptmsg_offlinejob);
                }
                EventAction createFailCallBack = new EventAction(EventType.FMJOB_CREATE_FAILURE_CALLBACK);
                createFailCallBack.data1 = mRequestBean;
                EventBus.getDefault().post(createFailCallBack);
            }
        }
    }


}
