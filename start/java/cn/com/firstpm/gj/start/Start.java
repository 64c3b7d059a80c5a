package cn.com.firstpm.gj.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import stub.server.StubServer;

/**
 * The README's start command: starts the back-end stand-in on loopback, points the app at it through its
 * base-URL setting (system property gj.baseUrl) and runs the app in its host, Robolectric, from its launcher
 * as a tap on its icon would; {@link StartRun} prints what each screen shows. This is the start, not a test.
 */
public class Start {

    public static void main(String[] args) {
        StubServer server = StubServer.start(0);
        System.setProperty("gj.baseUrl", server.url());
        System.out.println("server stand-in: " + server.url());
        Result result;
        try {
            result = new JUnitCore().run(Request.method(StartRun.class, "launch"));
        } finally {
            server.stop();
        }
        for (Failure failure : result.getFailures()) {
            System.out.println("the start failed: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
