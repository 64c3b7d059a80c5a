/*
 * Handles "jsShowSMS" by opening the SMS screen through ActivityNavigator. It passes the entity's
 * body and its recipients joined by commas through getMobiles.
 */
package com.taldabex.guanjia.global.business.webview.module.h5toapp;

import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.image.widget.jsbridge.CallBackFunction;
import com.taldabex.guanjia.global.business.webview.bean.WebSMSEntity;
import com.taldabex.guanjia.global.business.webview.module.h5toapp.base.GJWebGJBridgeFuncModule;

/**
 * 调取短信分享
 *
 */

public class GJWebjsShowSMSModule extends GJWebGJBridgeFuncModule<WebSMSEntity> {

    public GJWebjsShowSMSModule() {
        super(WebSMSEntity.class);
    }

    @Override
    public String getAction() {
        return "jsShowSMS";
    }

    @Override
    public void doAction(WebSMSEntity module, CallBackFunction callback) {
        // The subject is not passed on. A null recipient list arrives as an empty mobiles string.
        ActivityNavigator.getInstance().sendSms(mContext, module.getBody(), module.getMobiles());
    }
}
