/*
 * Implements the SDK's transport-encryption contract. getSecretkey makes a per-request key,
 * encodeSecretKey and decodeSecretkey move it into and out of its Base64 form, and encodeContent
 * and decodeContent encrypt and decrypt bodies with the AES key that keySpec derives from it.
 * Every public method is synchronized on the instance, so calls on one service run one at a time.
 * encodeContent and decodeContent must be given the same key text, because keySpec hashes whatever
 * string it receives.
 */
package com.selvevio.plugin.common.library.secure;

import android.util.Base64;

import com.selvevio.sdk.framework.http.secure.ISecureTransportService;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 安全传输 of the plug-ins' requests, the same scheme as the host's: a random key of 16 letters
 * and digits; the key travels Base64-encoded (UTF-8, no line breaks); content is AES/ECB/PKCS5
 * under the MD5 of the key, Base64-encoded.
 */
public class SecureTransportService implements ISecureTransportService {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    /**
     * CHARS holds 62 symbols, so each of the 16 picks is uniform over them through nextInt(62).
     */
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    @Override
    public synchronized String getSecretkey() throws NoSuchAlgorithmException {
        // If no provider offers SHA1PRNG, getInstance throws NoSuchAlgorithmException, and the
        // method passes it on to the caller.
        SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
        StringBuilder key = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            key.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return key.toString();
    }

    /**
     * An encoding failure gives "".
     */
    @Override
    public synchronized String encodeSecretKey(String secretKey) {
        try {
            // A 16-character ASCII key gives 16 UTF-8 bytes, which encode to 24 Base64 characters
            // on a single line.
            return Base64.encodeToString(secretKey.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public synchronized String decodeSecretkey(String secretKey) {
        try {
            // Text that is not valid Base64 makes Base64.decode throw IllegalArgumentException,
            // which is not caught here.
            return new String(Base64.decode(secretKey, Base64.NO_WRAP), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public synchronized String encodeContent(String content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
        // PKCS5 pads to whole 16-byte blocks. For example, 20 bytes of content become 32 cipher
        // bytes, which Base64 turns into 44 characters.
        return Base64.encodeToString(cipher.doFinal(content.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    @Override
    public synchronized String decodeContent(String content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
        return new String(cipher.doFinal(Base64.decode(content, Base64.NO_WRAP)), "UTF-8");
    }

    private static SecretKeySpec keySpec(String key) throws Exception {
        // An MD5 digest is always 16 bytes, so the AES key is 128-bit whatever the length of key.
        byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
        return new SecretKeySpec(digest, "AES");
    }
}
