package com.taldabex.guanjia.framework.widget.jsbridge;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;

/**
 * 默认处理：页面调用了既没有注册处理、也没有 BridgeManager 接手的名称时，
 * 回给页面一个 code=-1 的结果，页面的回调不会一直等下去。
 */
public class DefaultJsHandler implements BridgeHandler {

    @Override
    public void handler(String data, JsCallback callback) {
        Log.w("DefaultJsHandler", "no handler for js call, data: " + data);
        if (callback != null) {
            JSONObject result = new JSONObject();
            result.put("code", -1);
            result.put("msg", "unsupported");
            callback.onCallBack(result.toJSONString());
        }
    }
}
