package com.calsalia.fm;

import android.content.Context;
import android.net.ConnectivityManager;

import com.alibaba.fastjson.JSON;
import com.calsalia.fm.utils.FmUserPrefs;
import com.selvevio.bean.guanjia.UserInfoBean;
import com.selvevio.plugin.common.library.PluginTestEnv;
import com.selvevio.plugin.common.library.user.FmOrderUserBean;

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
        return PluginTestEnv.hostUser("u2", PHONE, "李工");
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
