/*
 * Answers "jsGjUserInfo" with the logged-in user's info, serialized to JSON by fastjson.
 */
package com.taldabex.guanjia.global.business.webview.module.h5toapp;

import com.alibaba.fastjson.JSON;
import com.taldabex.image.widget.jsbridge.CallBackFunction;
import com.taldabex.guanjia.global.business.webview.module.h5toapp.base.GJWebGJBridgeFuncNullModule;
import com.selvevio.sdk.utils.UserInfoUtils;

/**
 * 返回当前登录用户的信息，未登录时返回null
 *
 */

public class GJWebjsGjUserInfoModule extends GJWebGJBridgeFuncNullModule {
    @Override
    public String getAction() {
        return "jsGjUserInfo";
    }

    @Override
    public void doAction(CallBackFunction callback) {
        // When no user is logged in, the callback receives null rather than an empty object.
        if (UserInfoUtils.getInstance().isLogin()) {
            callback.onCallBack(JSON.toJSONString(UserInfoUtils.getInstance().getUserInfo()));
        } else {
            callback.onCallBack(null);
        }
    }
}
