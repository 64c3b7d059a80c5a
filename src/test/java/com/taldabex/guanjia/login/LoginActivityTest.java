package com.taldabex.guanjia.login;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.sun.net.httpserver.HttpServer;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

        phone.setText("13800000000");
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
