package com.taldabex.guanjia.message;

import org.junit.After;
import org.junit.Before;

import stub.server.StubServer;

/** Host screens' tests: before each, the server stand-in starts and the user signs in on it (MessageTestEnv). */
public abstract class SignedInTestBase {
    protected StubServer server;

    @Before
    public void setUp() throws Exception {
        server = MessageTestEnv.signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }
}
