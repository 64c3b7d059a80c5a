package com.calsalia.sc;

import com.calsalia.sc.signin.ScLocalStore;
import com.selvevio.plugin.common.library.PluginTestEnv;
import com.selvevio.plugin.common.library.user.ScUserInfo;
import com.selvevio.sdk.BackEndTestEnv;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.utils.UserInfoUtils;

import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/**
 * A fresh server stand-in and the host user signed in on it, as the host's login leaves EasyHttp
 * (base URL, session header) and the stored user.
 */
public final class ScTestEnv {
    public static final String MOBILE = "13800000001";

    private ScTestEnv() {
    }

    public static StubServer start() throws Exception {
        PluginTestEnv.init();
        EasyHttp.init(RuntimeEnvironment.getApplication());
        return BackEndTestEnv.startSignedIn(MOBILE);
    }

    /** What the plug-in's entry stores after its sign-in: the patrol user of organ t1. */
    public static void storeScUser() {
        ScUserInfo sc = new ScUserInfo();
        sc.setUserId(UserInfoUtils.getInstance().getUserInfo().getId());
        sc.setOrganId("t1");
        sc.setTelphone(MOBILE);
        ScLocalStore.getInstance().saveScUserInfo(sc);
    }
}
