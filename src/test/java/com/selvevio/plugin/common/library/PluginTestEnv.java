package com.selvevio.plugin.common.library;

import android.app.Application;

import com.selvevio.bean.guanjia.UserInfoBean;
import com.selvevio.plugin.common.library.application.ApplicationProxy;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.BackEndTestEnv;
import com.selvevio.sdk.base.ApplicationUtil;
import com.selvevio.sdk.base.BaseApplication;
import com.selvevio.sdk.utils.UserInfoUtils;

import org.robolectric.RuntimeEnvironment;

/**
 * What the host leaves behind before a plug-in screen opens, for every plug-in's tests: the
 * application for the shared code, the offline folders and the host user.
 */
public final class PluginTestEnv {

    private PluginTestEnv() {
    }

    public static void init() {
        BackEndTestEnv.freshEventBus();
        Application app = RuntimeEnvironment.getApplication();
        BaseApplication.getInstance(app);
        ApplicationUtil.init(app);
        ApplicationProxy.getSingleInstance().init(false, app);
        // offline files live under this test's application directory
        FileUtils.init();
    }

    /** The host user, as the host hands it to a plug-in's entry in "plugin_gjuser_json". */
    public static UserInfoBean hostUser(String id, String mobile, String name) {
        init();
        UserInfoBean user = new UserInfoBean();
        user.setId(id);
        user.setMobile(mobile);
        user.setName(name);
        UserInfoUtils.getInstance().setUserInfo(user);
        return user;
    }
}
