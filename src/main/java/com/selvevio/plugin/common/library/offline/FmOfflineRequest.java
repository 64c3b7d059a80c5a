package com.selvevio.plugin.common.library.offline;

import com.alibaba.fastjson.JSON;
import com.selvevio.plugin.common.library.application.GlobleConstant;
import com.selvevio.plugin.common.library.http.service.QDBaseWebRequest;
import com.selvevio.plugin.common.library.net.Path;
import com.selvevio.plugin.common.library.net.QdHttpClientAPI;
import com.selvevio.plugin.common.library.offline.bean.FmCreateOrderRequestBean;
import com.selvevio.sdk.framework.http.callback.HttpRequestCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the FM work orders created offline. The bean (which carries its user, organ and region)
 * goes with the device info as the one "body" form field.
 */
public class FmOfflineRequest {

    private FmOfflineRequest() {
    }

    @SuppressWarnings("unchecked")
    public static void sumitOrder(FmCreateOrderRequestBean bean, HttpRequestCallBack callBack) {
        Map<String, Object> parameters = (Map<String, Object>) JSON.toJSON(bean);
        Map<String, String> params = new HashMap<>();
        params.put(QDBaseWebRequest.PARAM_KEY_BODY, QDBaseWebRequest.assemblyBodyParam(parameters));
        Path path = new Path();
        path.setUrl(GlobleConstant.Fm.URL_CREATE_FMEQUIP_ORDER);
        QdHttpClientAPI.getInstance().doPostRequest(path, params, callBack);
    }
}
