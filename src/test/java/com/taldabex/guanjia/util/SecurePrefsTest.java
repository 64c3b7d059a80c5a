/*
 * Stores a value through SecurePrefs.putEncrypted and checks it in two ways: raw preferences must
 * not hold the plain text, and getEncrypted must return it.
 */
package com.taldabex.guanjia.util;

import com.selvevio.sdk.utils.DefaultSpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SecurePrefsTest {

    @Test
    public void savedPasswordIsStoredEncryptedAndReadBack() {
        SecurePrefs prefs = new SecurePrefs();
        prefs.putEncrypted("loginS", "pass-密码-1");

        // The raw entry under loginS holds another key, and the stored value sits under that key.
        String key = DefaultSpUtils.getInstance().getString("loginS");
        assertNotEquals("pass-密码-1", DefaultSpUtils.getInstance().getString(key));
        assertEquals("pass-密码-1", prefs.getEncrypted("loginS"));
    }
}
