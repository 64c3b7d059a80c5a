/*
 * Symmetric encryption and decryption of UTF-8 text. Both directions derive the same key from the
 * key string, so text encrypted with one key string decrypts only with that same string.
 */
package com.taldabex.guanjia.framework.http.secure.utils;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 内容加解密：AES（ECB/PKCS5Padding），128 位密钥取密钥串 UTF-8 字节的 MD5，密文以 Base64（无换行）表示。
 */
public class ContentCipher {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String encrypt(String content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
        return Base64.encodeToString(cipher.doFinal(content.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    public static String decrypt(String content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
        // The input must be NO_WRAP Base64 of the ciphertext; a wrong key usually fails the
        // padding check and throws.
        return new String(cipher.doFinal(Base64.decode(content, Base64.NO_WRAP)), "UTF-8");
    }

    private static SecretKeySpec keySpec(String key) throws Exception {
        // MD5 always yields 16 bytes, so a key string of any length becomes a valid AES-128 key.
        byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
        return new SecretKeySpec(digest, "AES");
    }
}
