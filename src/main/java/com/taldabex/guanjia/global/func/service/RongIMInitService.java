/*
 * Connects the RongIM client on the IntentService worker thread each time the service is started,
 * using the token held by UserInfoUtils. onHandleIntent only calls connectRongIm. Every connect
 * outcome (bad token, success or error) ends by calling initRongCloud on the RongCloudEvent
 * instance, and a successful connection also refreshes the cached info for the current user.
 */
package com.taldabex.guanjia.global.func.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.taldabex.guanjia.global.business.im.event.RongCloudEvent;
import com.selvevio.sdk.log.LogUtil;
import com.selvevio.sdk.utils.UserInfoUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

/**
 * 说明： 融云初始化
 */
public class RongIMInitService extends IntentService {

    public RongIMInitService() {
        super("RongIMInitService");
    }

    private void connectRongIm() {
        final String rongCloudToken = UserInfoUtils.getInstance().getRongImToken();
        // Logs only whether a token exists and masks its value.
        LogUtil.d("RongIMClient rongCloudToken:  " + (TextUtils.isEmpty(rongCloudToken) ? "empty" : "***"));
        // Skips connecting when no token is stored or the client already reports CONNECTED, so
        // repeated starts do not reconnect.
        if (!TextUtils.isEmpty(rongCloudToken) && !(RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED))) {
            RongIM.connect(rongCloudToken, new RongIMClient.ConnectCallback() {
                /**
                 * Token 错误
                 */
                @Override
                public void onTokenIncorrect() {

                    RongCloudEvent.getInstance(RongIMInitService.this.getApplicationContext()).initRongCloud();
                }

                @Override
                public void onSuccess(String userId) {
                    LogUtil.d("RongIMClient.userId:  " + userId);

                    RongCloudEvent.getInstance(RongIMInitService.this.getApplicationContext()).initRongCloud();
                    String avatar = UserInfoUtils.getInstance().getUserAvatar();
                    // Caches the current user's name and avatar under the returned user id; a null
                    // avatar becomes a null portrait Uri instead of being parsed.
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, UserInfoUtils.getInstance().getUserName(), avatar == null ? null : Uri.parse(avatar)));

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    LogUtil.d("RongIMClient.ErrorCode:  " + errorCode.getValue() + "  :  " + errorCode.getMessage());
                    RongCloudEvent.getInstance(RongIMInitService.this.getApplicationContext()).initRongCloud();
                }
            });
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        connectRongIm();
    }
}
