/*
 * Checks that DefaultSpUtils round-trips values. A map stored with putObject and a list stored
 * with putList come back equal. putObject with null makes getObject return null. getList gives
 * null for a key holding a plain string. The Robolectric application is registered with
 * BaseApplication first.
 */
package com.selvevio.sdk;

import android.app.Application;

import com.selvevio.sdk.base.BaseApplication;
import com.selvevio.sdk.utils.DefaultSpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class DefaultSpUtilsTest {

    @Test
    public void objectsAndListsSurviveAndNullRemoves() {
        BaseApplication.getInstance((Application) RuntimeEnvironment.getApplication());
        DefaultSpUtils sp = DefaultSpUtils.getInstance();
        HashMap<String, String> user = new HashMap<>();
        user.put("id", "u1");
        sp.putObject("user", user);
        sp.putList("rooms", new ArrayList<>(Arrays.asList("r1", "r2")));

        assertEquals(user, sp.getObject("user"));
        List<String> rooms = sp.getList("rooms");
        assertEquals(Arrays.asList("r1", "r2"), rooms);

        sp.putObject("user", null);
        assertNull(sp.getObject("user"));
        // A plain string overwrites "rooms", and getList must then return null rather than the old
        // list.
        sp.putString("rooms", "not an object");
        assertNull(sp.getList("rooms"));
    }
}
