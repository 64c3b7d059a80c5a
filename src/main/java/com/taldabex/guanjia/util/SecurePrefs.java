/*
 * Stores a string encrypted in the default preferences through two entries. realkey maps to a key
 * string from SecureTransportService2, and that key string maps to the content encrypted with its
 * decoded form. Reading follows the same chain back. Any exception is printed, so a write may stop
 * part way and a read returns null.
 */
package com.taldabex.guanjia.util;

import com.taldabex.guanjia.http.secure.SecureTransportService2;
import com.selvevio.sdk.utils.DefaultSpUtils;

public class SecurePrefs {
    private DefaultSpUtils prefs;

    public SecurePrefs() {
        prefs = DefaultSpUtils.getInstance();
    }

    public void putEncrypted(String realkey, String value) {
        try {
            String secertKey = SecureTransportService2.getInstance().getSecretkey();
            // Written before encryption, so a failure below still leaves realkey pointing at the
            // new key string.
            prefs.putString(realkey, secertKey);

            String secertKey2 = SecureTransportService2.getInstance().decodeSecretkey(secertKey);
            String encrypted = SecureTransportService2.getInstance().encodeContent(value, secertKey2);
            prefs.putString(secertKey, encrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getEncrypted(String realkey) {
        String result = null;
        try {
            String secertKey = prefs.getString(realkey);
            String encrypted = prefs.getString(secertKey);
            String secertKey2 = SecureTransportService2.getInstance().decodeSecretkey(secertKey);
            result = SecureTransportService2.getInstance().decodeContent(encrypted, secertKey2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
