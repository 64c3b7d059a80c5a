/*
 * Base for request callbacks, holding the lifecycle hooks, a loading indicator shown before a
 * request and hidden after it, and the shared parsing of the common JSON envelope. onBefore shows
 * a dialog when the request carries a Context, or otherwise the view's loading state. onAfter
 * hides whichever one was chosen, because both methods consult the same dialogContext and mUIView
 * fields. Subclasses implement convertSuccess to fill a QDResponse, usually calling
 * parserJsonCommonData first, plus onSuccess and onError; the progress, cache and parse hooks are
 * empty by default.
 */
package com.selvevio.sdk.framework.http3.response.callback;

import android.content.Context;

import com.taldabex.qddialog.kprogresshud.KProgressHUD;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.sdk.framework.http3.convert.Converter;
import com.selvevio.sdk.framework.http3.interceptor.HttpCallBackInterceptor;
import com.selvevio.sdk.framework.http3.request.BaseRequest;
import com.selvevio.sdk.framework.http3.response.QDResponse;
import com.selvevio.sdk.framework.http3.response.QDResponseError;
import com.selvevio.sdk.framework.presenter.view.IBaseView;

import okhttp3.Call;

import org.json.JSONObject;

public abstract class QDAbsCallback<T> implements Converter<T> {

    protected HttpCallBackInterceptor interceptor;
    /**
     * Created on the first showHttpLoading call that has a Context, and reused afterwards by
     * calling show again.
     */
    protected KProgressHUD loading;

    protected IBaseView mUIView;
    protected Context dialogContext;

    public HttpCallBackInterceptor getInterceptor() {
        // Lazily creates an empty anonymous interceptor so this getter never returns null, even
        // after setInterceptor(null).
        if (interceptor == null) interceptor = new HttpCallBackInterceptor() {
        };
        return interceptor;
    }

    protected void hideHttpLoading() {
        try {
            // The dialog branch is checked first, matching showHttpLoading, so a callback that
            // once had a Context only dismisses the dialog from then on. Exceptions are printed
            // rather than passed on.
            if (dialogContext != null) {
                if (loading != null && loading.isShowing()) loading.dismiss();
            } else if (mUIView != null)
                mUIView.hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onAfter(QDResponse response, Exception e) {
        hideHttpLoading();
        if (e != null) {
            e.printStackTrace();
        }
    }

    public void onBefore(BaseRequest request) {
        showHttpLoading(request);
    }

    public abstract void onSuccess(QDResponse<T> response);

    public abstract void onError(QDResponseError response, String msg);

    public void onCacheSuccess(T data, Call call) {

    }

    public void onCacheError(Call call, Exception e) {

    }

    public void onDownloadProgress(long curSize, long totalSize, float progress, long networkSpeed) {
    }

    public void onUpProgress(long curSize, long totalSize, float progress, long networkSpeed) {
    }

    public void parseError(Call call, Exception e) {
    }

    public void parserJsonCommonData(JSONObject jsonObject, QDResponse qdResponse) {
        // Fields absent from the top level keep their prior values, except msg and curTime, which
        // are reset to empty and 0. For {"code":"200","data":{"totalCount":5}} the result is code
        // "200", msg "", curTime 0, toast "", baseToken "" and total 5.
        if (jsonObject.has("code")) {
            qdResponse.setCode(jsonObject.optString("code"));
        }
        if (jsonObject.has("msg")) {
            qdResponse.setMsg(jsonObject.optString("msg"));
        } else {
            qdResponse.setMsg("");
        }
        if (jsonObject.has("curTime")) {
            qdResponse.setCurTime(jsonObject.optLong("curTime"));
        } else {
            qdResponse.setCurTime(0l);
        }
        try {
            if (jsonObject.has("data")) {
                // Throws when "data" is not an object, such as an array or a string; the catch
                // then leaves the top-level values that were already set in place.
                JSONObject jsonData = jsonObject.getJSONObject("data");
                if (jsonData.has("toast")) {
                    qdResponse.setToast(jsonData.optString("toast"));
                } else {
                    qdResponse.setToast("");
                }
                if (jsonData.has("baseToken")) {
                    qdResponse.setBaseToken(jsonData.optString("baseToken"));
                } else {
                    qdResponse.setBaseToken("");
                }
                // A nested curTime overrides the top-level one, and a data object without it
                // resets curTime to 0 even if the top level had a value.
                if (jsonData.has("curTime")) {
                    qdResponse.setCurTime(jsonData.optLong("curTime"));
                } else {
                    qdResponse.setCurTime(0l);
                }
                if (jsonData.has("total")) {
                    qdResponse.setTotal(jsonData.optInt("total"));
                } else if (jsonData.has("totalCount")) {
                    qdResponse.setTotal(jsonData.optInt("totalCount"));
                }
                if (jsonData.has("message")) {
                    qdResponse.setMsg(jsonData.optString("message"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * dialog和加载框适配
     */
    protected void showHttpLoading(BaseRequest request) {
        try {
            // A Context on the request replaces the stored one, while a request without one still
            // reuses the Context kept from an earlier call.
            if (request.getContext() != null) {
                dialogContext = request.getContext();
            }
            if (dialogContext != null) {
                if (loading == null) {
                    loading = DialogUtil.showLoading(dialogContext);
                    loading.setCancellable(true);
                } else loading.show();
            } else if (request.getUIView() != null) {
                mUIView = request.getUIView();
                mUIView.showLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setInterceptor(HttpCallBackInterceptor interceptor) {
        this.interceptor = interceptor;
    }

}
