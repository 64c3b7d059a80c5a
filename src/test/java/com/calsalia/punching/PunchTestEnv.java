package com.calsalia.punching;

import com.calsalia.punching.launch.PunchLauncher;
import com.selvevio.bean.guanjia.UserInfoBean;
import com.selvevio.plugin.common.library.PluginTestEnv;
import com.selvevio.sdk.BackEndTestEnv;

import stub.server.StubServer;

/**
 * The server stand-in (one a run: the launcher prefixes the plug-in's paths once), launched as the
 * host's EnvSelector does, and the host user signed in on it as the host's login leaves it.
 */
public final class PunchTestEnv {
    public static final String MOBILE = "13800000001";
    public static StubServer server;

    private PunchTestEnv() {
    }

    public static UserInfoBean signIn() throws Exception {
        PluginTestEnv.init();
        if (server == null) {
            server = StubServer.start(0);
            PunchLauncher.launch(MOBILE, 0, server.url());
        }
        return BackEndTestEnv.signIn(server, MOBILE);
    }
}
