/*
 * Sends a CreateLiftFixOrderBean to the create path as a JSON body under the "body" parameter,
 * after recording a tracking event.
 */
package com.calsalia.property.elevator.request;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.elevetor.bean.CreateLiftFixOrderBean;
import com.calsalia.property.network.ApiClient;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestCallBack;

import java.util.HashMap;
import java.util.Map;

public class CreateFixOrderRequest extends BaseRequest2 {

    private static CreateFixOrderRequest instance;

    /**
     * Created lazily on the first call; the same instance is returned afterwards.
     */
    public static CreateFixOrderRequest getInstance() {
        if (instance == null) {
            instance = new CreateFixOrderRequest();
        }

        return instance;
    }

    public void createFixOrder(CreateLiftFixOrderBean data, HttpRequestCallBack httpCallBack) {
        // fastjson turns the bean into a map of its properties, which encodeRequestBody then
        // extends with session and device fields.
        Map map = (Map) JSON.toJSON(data);
        map.put("isApp", 2);

        Map<String, String> params = new HashMap<>();
        String requestBody = encodeRequestBody(map);

        params.put("body", requestBody);

        // The tracking event is reported before the request is sent.
        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.LiftUrls.createLiftFixOrderPath, "创建工单", ReportBusinessType.ELEV.name());

        ApiClient.getInstance().requestWithUserCheck(BaseUrlConfig.LiftUrls.createLiftFixOrderPath, params, httpCallBack);
    }
}
