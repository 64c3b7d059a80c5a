/*
 * Fetches a template from the server and renders it into a given container, showing a loading
 * dialog while the call runs. requestTemplate merges the caller's parameters with the template
 * type, turns them into the CRM-style JSON body inherited from RequestParamsBuilder and sends it
 * through ApiClient. requestAndShowTemplate supplies the callback: start shows the dialog, failure
 * hides it, and success hides it and passes the raw result to ApiViewBuilder. The loadingHud field
 * is shared by showLoading and dismissLoading.
 */
package com.calsalia.property.api.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.network.ApiClient;
import com.calsalia.property.framwork.widget.apicustomview.ApiViewBuilder;
import com.taldabex.qddialog.kprogresshud.KProgressHUD;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.callback.HttpRequestCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.HashMap;
import java.util.Map;

/**
 * 模版接口公共请求
 *
 */
public class TemplateRequest extends RequestParamsBuilder {
    /**
     * 正在加载弹框
     */
    public KProgressHUD loadingHud;
    /**
     * 转主线程处理的句柄
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 加载框
     *
     * @param context
     */
    protected void showLoading(Context context) {
        // Returns early while a dialog is still showing, so repeated start callbacks do not stack
        // dialogs.
        if (null != loadingHud && loadingHud.isShowing()) {
            return;
        }
        // If showing fails, the exception is only printed and loadingHud keeps its previous value.
        try {
            loadingHud = DialogUtil.showLoading(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载框消失
     */
    protected void dismissLoading() {
        // The visibility check runs on the calling thread, but the dismissal is posted to the main
        // looper so callbacks on other threads can call this; errors while dismissing are
        // swallowed.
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
     * 加载模板
     *
     * @param context        上下文
     * @param mApiContainer  容器
     * @param btnClose       关闭按钮
     * @param mTemplateType  模版类型
     * @param mRequestParams 参数
     */
    public void requestAndShowTemplate(final Context context, final LinearLayout mApiContainer, final ImageButton btnClose,
                                       final int mTemplateType, Map<String, Object> mRequestParams) {
        //发起请求加载数据
        requestTemplate(
                mTemplateType,
                mRequestParams,
                new HttpRequestAbstractCallBack() {

                    @Override
                    public void onFailureCallBack(HttpException error, String msg) {
                        // 失败
                        dismissLoading();
                    }

                    @Override
                    public void onStartCallBack() {
                        // 开始
                        showLoading(context);
                    }

                    @Override
                    public void onSuccessCallBack(String result) {
                        // 成功
                        dismissLoading();
                        // ApiViewBuilder is given the context, container, close button and raw
                        // response, and the built object is not kept afterwards.
                        new ApiViewBuilder(context, mApiContainer, btnClose, result);
                    }
                });
    }

    /**
     * 请求模版
     *
     * @param templateType
     * @param mRequestParams
     * @param callback
     */
    public void requestTemplate(int templateType, Map<String, Object> mRequestParams,
                                HttpRequestCallBack callback) {
        // A fresh map keeps buildCrmParamsJson from adding keys to the caller's map. templateType
        // goes in first, so a caller entry with the same key wins: type 3 with parameters
        // {templateType=5} sends 5.
        Map<String, Object> params_ = new HashMap<String, Object>();
        params_.put("templateType", templateType);
        if (mRequestParams != null && !mRequestParams.isEmpty()) {
            for (Map.Entry<String, Object> param : mRequestParams.entrySet()) {
                params_.put(param.getKey(), param.getValue());
            }
        }
        Map<String, String> params = new HashMap<String, String>();
        String body = buildCrmParamsJson(params_);
        // The whole JSON is sent as one form field named "body".
        params.put("body", body);
        ApiClient.getInstance().requestWithUserCheck(BaseUrlConfig.WainUrls.templatePath, params, callback);
    }

}
