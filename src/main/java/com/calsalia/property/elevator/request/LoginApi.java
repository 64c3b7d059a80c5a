/*
 * Sends the lift login request for a user number through ApiClient.requestWithUserCheck, after
 * reporting the path with a login label to LuacUtils. The reply goes to the callback. There is no
 * getInstance here, so callers create their own instance.
 */
package com.calsalia.property.elevator.request;

import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.network.ApiClient;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestCallBack;

import java.util.HashMap;
import java.util.Map;

public class LoginApi extends BaseRequest2 {

    /**
     * 登录
     */
    public void login(String userNo, HttpRequestCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userNo);
        // Only userId takes a value from the caller, while password and token are fixed literals.
        params.put("password", "");
        params.put("token", "");

        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("body",encodeRequestBody(params));
        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.LiftUrls.loginPath, "登录", ReportBusinessType.ELEV.name());
        ApiClient.getInstance().requestWithUserCheck(BaseUrlConfig.LiftUrls.loginPath, requestMap, callBack);
    }
}
