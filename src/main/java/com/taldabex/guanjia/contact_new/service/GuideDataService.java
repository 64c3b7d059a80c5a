/*
 * Background service that fetches the launch guide screen list over HTTP and hands it to the rest
 * of the app as a sticky EventBus event, not through a binder. Each start command either stops the
 * service, when the intent's guideFlag extra is 7, or fires a new request. The reply arrives later
 * through the callback, and a list is posted only when the response and its list are both
 * non-null. Because the event is sticky, a subscriber that registers after the response arrives
 * still receives the latest list.
 */
package com.taldabex.guanjia.contact_new.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.taldabex.guanjia.home.bean.GuideResponseBean;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 启动引导数据服务
 */

public class GuideDataService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service runs only when it is started.
        return null;
    }


    public void requestSplashScreens() {
        EasyHttp.post(ApiUrls.SPLASH_SCREENS)
                .accessToken(false)
                .execute(new SimpleCallBack<GuideResponseBean>() {
                    @Override
                    public void onSuccess(GuideResponseBean guideResponseBeanResponseBodyData) {
                        if (guideResponseBeanResponseBodyData != null
                                && guideResponseBeanResponseBodyData.getSplashScreenList() != null) {
                            List<GuideResponseBean.GuideData> guides = guideResponseBeanResponseBodyData.getSplashScreenList();
                            // The event is posted as a sticky List, so a later post replaces it
                            // and subscribers must subscribe to a List to receive it.
                            EventBus.getDefault().postSticky(guides);
                        }
                    }

                    // Failures are ignored and no event is posted, so subscribers keep whatever
                    // sticky list they already had, or none.
                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing guideFlag extra defaults to 0, which falls through to a new request.
        int flag = intent.getIntExtra("guideFlag", 0);
        if (flag == 7) {
            stopSelf();
        } else {
            requestSplashScreens();
        }
        // START_REDELIVER_INTENT asks the system to restart a killed service with the same intent,
        // so the request or the stop is repeated.
        return Service.START_REDELIVER_INTENT;
    }
}
