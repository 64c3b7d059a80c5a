package com.calsalia.fm;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.alibaba.fastjson.JSON;
import com.calsalia.fm.utils.FmUserPrefs;
import com.selvevio.bean.guanjia.UserInfoBean;
import com.selvevio.plugin.common.library.application.ApplicationProxy;
import com.selvevio.plugin.common.library.user.FmOrderUserBean;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.base.ApplicationUtil;
import com.selvevio.sdk.utils.UserInfoUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * What the host and the FM login leave behind: the application for the shared code, the host
 * user, and (after a login) the FM user. Tests run without a network, so the plug-in's client
 * answers from its offline files.
 */
public final class FmTestEnv {
    public static final String PHONE = "13800000002";

    private FmTestEnv() {
    }

    /** The host user, as the host hands it to the entry activity in "plugin_gjuser_json". */
    public static UserInfoBean hostUser() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationUtil.init(app);
        ApplicationProxy.getSingleInstance().init(false, app);
        // Offline files live under this test's application directory.
        FileUtils.init();
        UserInfoBean user = new UserInfoBean();
        user.setId("u2");
        user.setMobile(PHONE);
        user.setName("李工");
        UserInfoUtils.getInstance().setUserInfo(user);
        return user;
    }

    public static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** The FM user that an earlier login on this phone stored. */
    public static FmOrderUserBean storeFmUser() {
        FmOrderUserBean fmUser = new FmOrderUserBean();
        fmUser.setUserId("f2");
        fmUser.setName("李工");
        fmUser.setPhone(PHONE);
        fmUser.setOrganId("o1");
        fmUser.setIfNewIcon(2);
        FmUserPrefs.saveFmUserInfo(JSON.toJSONString(fmUser));
        return fmUser;
    }
}
