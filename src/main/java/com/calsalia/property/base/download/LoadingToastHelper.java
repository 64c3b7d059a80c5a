/*
 * Base class that gives subclasses a loading dialog and toasts bound to the context passed in at
 * construction. showLoading and dismissLoading share the loadingHud field, and dismissal is always
 * routed to the main thread.
 */
package com.calsalia.property.base.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.taldabex.qddialog.kprogresshud.KProgressHUD;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.utils.ToastUtil;

/**
 * 加载提示帮助类，用于继承后增加显示加载与错误提示能力
 */
public abstract class LoadingToastHelper {

    /**
     * 正在加载弹框
     */
    public KProgressHUD loadingHud;
    /**
     * 转主线程处理的句柄
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * 上下文
     */
    protected Context context;

    public LoadingToastHelper(Context context) {
        this.context = context;
    }

    /**
     * 加载框消失
     */
    protected void dismissLoading() {
        // Checks visibility on the calling thread, then posts the dismiss to the main looper;
        // exceptions from dismiss are ignored.
        if (null != loadingHud && loadingHud.isShowing()) {
            //主线程中让加载框消失
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        loadingHud.dismiss();
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * 加载框
     *
     */
    protected void showLoading() {
        // No new dialog is shown while one is showing; a failure to show is printed and leaves
        // loadingHud unchanged.
        if (null != loadingHud && loadingHud.isShowing()) {
            return;
        }
        try {
            loadingHud = DialogUtil.showLoading(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示toast
     *
     * @param message
     */
    protected void showToast(String message) {
        // Only null is skipped; an empty string is still passed to ToastUtil.
        if (null == message) {
            return;
        }
        ToastUtil.show(context, message);
    }

    /**
     * 显示toast
     *
     * @param resId
     */
    protected void showToastById(int resId) {
        ToastUtil.show(context, resId);
    }
}
