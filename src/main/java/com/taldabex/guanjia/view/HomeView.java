/*
 * Callbacks a home screen implements to receive app configuration, update check results, resource
 * locations, and unread counts for chat and system messages, with string messages on failure.
 */
package com.taldabex.guanjia.view;

import com.taldabex.guanjia.mvp.MvpView;
import com.taldabex.guanjia.home.bean.ResourceLocationBean;
import com.taldabex.guanjia.login.bean.UpdateBean;
import com.selvevio.bean.guanjia.AppConfigBean;

public interface HomeView extends MvpView {

    void updateAppConfig(AppConfigBean appConfig);

    void onAppUpdate(UpdateBean updateBean);

    void onAppUpdateFailure(String msg);

    public void getResourceLocation(ResourceLocationBean data);
    public void getResourceLocationFailure(String msg);

    void getImMessageUnReadCountSuccess(int msgCount);


    void getSystemMessageUnReadCountSuccess(int unreadCount);
}
