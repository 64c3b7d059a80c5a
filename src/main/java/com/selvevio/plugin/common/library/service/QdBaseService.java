package com.selvevio.plugin.common.library.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.taldabex.qddialog.kprogresshud.KProgressHUD;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.utils.ToastUtil;

/**
 * Base for services that show a loading dialog and toasts on the given Context. mProgress holds
 * the dialog from the last dialogOn until dialogOff hands it off for dismissal.
 */
public abstract class QdBaseService {

    public KProgressHUD mProgress;
    protected Context mContext;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    public QdBaseService(Context context) {
        this.mContext = context;
    }

    protected void dialogOff() {
        // The isShowing check runs on the caller's thread. The dismiss is posted to the main
        // looper and runs later.
        if (mProgress != null && mProgress.isShowing()) {
            final KProgressHUD progress = mProgress;
            mProgress = null;
            // dismiss on the main thread
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        progress.dismiss();
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                }
            });
        }
    }

    protected void dialogOn() {
        // Only one loading dialog at a time: a call while one is showing does nothing. Unlike
        // dialogOff, this runs on the calling thread.
        if (mProgress != null && mProgress.isShowing()) {
            return;
        }
        try {
            // If showLoading throws, mProgress keeps its previous value.
            mProgress = DialogUtil.showLoading(mContext);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    protected void showToast(String res) {
        // A null message is dropped without a toast.
        if (res == null) {
            return;
        }
        ToastUtil.show(mContext, res);
    }

    protected void showToast(int res) {
        ToastUtil.show(mContext, res);
    }
}
