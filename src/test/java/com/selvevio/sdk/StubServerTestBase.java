package com.selvevio.sdk;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import stub.server.StubServer;

/**
 * The server stand-in of one test class: started before its tests, the app's base URL pointed at it. A CRM
 * subclass keeps a Robolectric sandbox of its own (the plug-in's URLs are set once a process).
 */
public abstract class StubServerTestBase {
    protected static StubServer server;
    private static String baseUrl;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
        baseUrl = System.setProperty("gj.baseUrl", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        if (baseUrl != null) {
            System.setProperty("gj.baseUrl", baseUrl);
        }
    }
}
