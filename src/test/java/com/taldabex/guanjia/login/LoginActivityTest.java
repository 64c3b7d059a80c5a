package com.taldabex.guanjia.login;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.taldabex.guanjia.home.activity.GjMainActivity;
import com.taldabex.guanjia.login.activity.LoginActivity;
import com.taldabex.guanjia.login.utils.LoginJumpUtil;
import com.selvevio.bean.guanjia.UserInfoBean;
import com.selvevio.sdk.http.EasyHttp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LoginActivityTest {
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // the agreement link request on resume goes to loopback
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        EasyHttp.getInstance().setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void loginButtonFollowsInputAndAgreement() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.et_phone_number);
        EditText password = activity.findViewById(R.id.et_password);
        CheckBox agreement = activity.findViewById(R.id.cb_agreement_status);
        TextView login = activity.findViewById(R.id.tv_login);

        agreement.setChecked(true);
        phone.setText("13800000000");
        password.setText("x");
        password.setText("");
        assertFalse(login.isEnabled());

        password.setText("secret1");
        assertTrue(login.isEnabled());

        // more than 30 characters is refused
        password.setText("0123456789012345678901234567890");
        assertFalse(login.isEnabled());

        password.setText("secret1");
        agreement.setChecked(false);
        assertFalse(login.isEnabled());
        agreement.setChecked(true);
        assertTrue(login.isEnabled());
    }

    @Test
    public void loginWithSeededUserOpensMainScreen() throws Exception {
        StubServer backEnd = StubServer.start(0);
        try {
            EasyHttp.getInstance().setBaseUrl(backEnd.url());
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.et_phone_number)).setText("13800000001");
            ((EditText) activity.findViewById(R.id.et_password)).setText("Gj123456");
            activity.findViewById(R.id.tv_login).performClick();

            Intent next = null;
            long deadline = System.currentTimeMillis() + 10000;
            while (next == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
                next = shadowOf(activity).getNextStartedActivity();
            }
            assertNotNull("login started nothing", next);
            assertEquals(GjMainActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            backEnd.stop();
        }
    }

    @Test
    public void userInitStatusPicksTheLoginStep() {
        assertEquals(0, LoginJumpUtil.getUserInitStatus(null));
        UserInfoBean user = new UserInfoBean();
        user.setInfoInputStatus(0);
        user.setPerspectiveTag(2);
        assertEquals(2, LoginJumpUtil.getUserInitStatus(user));
        user.setPerspectiveTag(1);
        assertEquals(1, LoginJumpUtil.getUserInitStatus(user));
        user.setInfoInputStatus(1);
        assertEquals(3, LoginJumpUtil.getUserInitStatus(user));
        user.setInfoInputStatus(2);
        assertEquals(0, LoginJumpUtil.getUserInitStatus(user));
    }
}
