/*
 * Sends the jobs strictly one at a time through callbacks. submit copies the list and takes an
 * iterator. nextJob takes the next job and either uploads its local photos or goes straight to
 * createOrder. Every success or failure callback calls nextJob again, so the chain ends only when
 * the iterator is empty and finish runs. mCurrentJob and mDeletedJobs are the state these
 * callbacks share.
 */
package com.calsalia.property.business.offline.webrequest;

import android.content.Context;

import com.calsalia.property.business.offline.bean.OfflineJobBean;
import com.calsalia.property.elevator.request.CreateFixOrderRequest;
import com.calsalia.property.elevetor.bean.CreateLiftFixOrderBean;
import com.calsalia.property.framwork.utils.PathUtils;
import com.selvevio.plugin.common.library.http.LFUploadManager;
import com.selvevio.plugin.common.library.net.NetWorkUtils;
import com.selvevio.plugin.common.library.service.QdBaseService;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Sends the elevator repair orders created offline (type 9 jobs holding a CreateLiftFixOrderBean),
 * one after another: local photos are uploaded first and their urls put in the order, then the
 * order is created. Each created order is removed from the device and collected; when all were
 * tried, the callback gets the removed jobs. An order that fails stays on the device.
 */
public class EvOfflineCreateJobRequest extends QdBaseService {

    public interface DeleteCallBack {
        void onDeleteCallBack(List<OfflineJobBean> deleteJobs);
    }

    private final List<OfflineJobBean> mJobs;
    private final boolean mShowMsg;
    private final DeleteCallBack mCallBack;
    /**
     * Jobs created on the server and removed from the device, in the order they were sent; finish
     * passes this list to the callback.
     */
    private final List<OfflineJobBean> mDeletedJobs = new ArrayList<>();
    private Iterator<OfflineJobBean> mIterator;
    /**
     * The job the pending callbacks act on; only nextJob changes it, and nextJob runs after the
     * previous job's callbacks have finished.
     */
    private OfflineJobBean mCurrentJob;

    public EvOfflineCreateJobRequest(Context context, List<OfflineJobBean> jobs, boolean showMsg, DeleteCallBack callBack) {
        super(context);
        mJobs = jobs;
        mShowMsg = showMsg;
        mCallBack = callBack;
    }

    public void submit() {
        // The dialog opens before the checks, so finish's dialogOff pairs with it even when
        // nothing is sent.
        if (mShowMsg) {
            dialogOn();
        }
        // With no list or no network, finish runs at once and the callback gets an empty list.
        if (mJobs == null || !NetWorkUtils.isNetOK(mContext)) {
            finish();
            return;
        }
        // Iterates a copy, so changes to the caller's list while sending do not disturb the
        // iteration.
        mIterator = new ArrayList<>(mJobs).iterator();
        nextJob();
    }

    private void nextJob() {
        if (!mIterator.hasNext()) {
            finish();
            return;
        }
        mCurrentJob = mIterator.next();
        // Precondition: each job holds an elevator job bean carrying a fix order.
        final CreateLiftFixOrderBean order = mCurrentJob.getEvOfflineJobBean().getFixOrderBean();
        final List<CreateLiftFixOrderBean.AttachListEntity> localAttaches = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        if (order.attachCreateList != null) {
            for (CreateLiftFixOrderBean.AttachListEntity attach : order.attachCreateList) {
                // Only entries that are not http urls and name an existing file are uploaded;
                // remote urls and missing files stay in the order unchanged.
                if (attach != null && !PathUtils.isHttpUrl(attach.adjunctUrl) && PathUtils.fileExists(attach.adjunctUrl)) {
                    localAttaches.add(attach);
                    paths.add(attach.adjunctUrl);
                }
            }
        }
        // With no local photo, the upload is skipped and the order is created at once.
        if (paths.isEmpty()) {
            createOrder(order);
            return;
        }
        LFUploadManager.getInstance().upload300KImg(paths, new LFUploadManager.LFUploadImgCallBack() {
            @Override
            public void onStartCallBack() {
            }

            @Override
            public void onSuccessCallBack(List<String> urls) {
                // Urls are matched by index, so the i-th url replaces the i-th local path; for
                // example, 3 local photos and 2 returned urls update only the first two.
                for (int i = 0; i < localAttaches.size() && i < urls.size(); i++) {
                    localAttaches.get(i).adjunctUrl = urls.get(i);
                }
                createOrder(order);
            }

            @Override
            public void onFailureCallBack(String error) {
                // A failed upload skips creating this order, so the job stays on the device.
                nextJob();
            }
        });
    }

    private void createOrder(CreateLiftFixOrderBean order) {
        CreateFixOrderRequest.getInstance().createFixOrder(order, new HttpRequestAbstractCallBack() {
            @Override
            public void onSuccessCallBack(String result) {
                // The job is removed only after the server accepted the order; mCurrentJob is
                // still this job because nextJob has not run yet.
                OfflineJobManager.getInstance().deleteJob(mCurrentJob);
                mDeletedJobs.add(mCurrentJob);
                nextJob();
            }

            @Override
            public void onFailureCallBack(HttpException e, String msg) {
                // The job stays stored and the chain moves on.
                nextJob();
            }
        });
    }

    private void finish() {
        if (mShowMsg) {
            dialogOff();
            // The toast appears only when at least one order was created.
            if (!mDeletedJobs.isEmpty()) {
                ToastUtil.show(mContext, "离线工单已提交");
            }
        }
        if (mCallBack != null) {
            // The callback receives the internal list itself, even when it is empty.
            mCallBack.onDeleteCallBack(mDeletedJobs);
        }
    }
}
