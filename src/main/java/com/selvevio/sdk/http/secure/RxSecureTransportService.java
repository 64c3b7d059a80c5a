/*
 * Supplies the per-request key and content transforms for secure transport. getSecretkey draws a
 * random 16-character key. encodeSecretKey and decodeSecretkey turn that key into Base64 for the
 * header and back. encodeContent and decodeContent run AES with the key's UTF-8 bytes and carry
 * the ciphertext as Base64. Both directions must use the same raw key string, and one shared
 * instance is created lazily under the class lock.
 */
package com.selvevio.sdk.http.secure;

import android.util.Base64;

import com.selvevio.sdk.framework.http.secure.ISecureTransportService;

import java.nio.charset.Charset;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * EasyHttp 的安全传输：每个请求生成 16 位随机密钥，内容用 AES/ECB/PKCS5Padding 加密后 Base64；
 * 密钥以 Base64 放在请求头 transport-security-token。响应带同名头时按相同方式解出内容。
 */
public class RxSecureTransportService implements ISecureTransportService {
    public static final String HEADER = "transport-security-token";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Holds 62 ASCII characters, each one byte in UTF-8, so a 16-character key gives exactly 16
     * bytes, which is a 128-bit AES key.
     */
    private static final String KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static RxSecureTransportService instance;
    private final SecureRandom random = new SecureRandom();

    private RxSecureTransportService() {
    }

    public static synchronized RxSecureTransportService getInstance() {
        if (instance == null) {
            instance = new RxSecureTransportService();
        }
        return instance;
    }

    @Override
    public String getSecretkey() {
        StringBuilder sb = new StringBuilder(16);
        // The count must stay at 16, 24 or 32, because an AES SecretKeySpec needs a key of that
        // many bytes; any other length makes Cipher.init throw.
        for (int i = 0; i < 16; i++) {
            sb.append(KEY_CHARS.charAt(random.nextInt(KEY_CHARS.length())));
        }
        return sb.toString();
    }

    @Override
    public String encodeSecretKey(String secretKey) {
        // NO_WRAP keeps the Base64 text on a single line, so it fits in a header value.
        return Base64.encodeToString(secretKey.getBytes(UTF8), Base64.NO_WRAP);
    }

    @Override
    public String decodeSecretkey(String secretKey) {
        return new String(Base64.decode(secretKey, Base64.NO_WRAP), UTF8);
    }

    @Override
    public String encodeContent(String content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The key string's bytes are used directly as the AES key, with no derivation step, so
        // both sides must use the identical string.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(UTF8), "AES"));
        return Base64.encodeToString(cipher.doFinal(content.getBytes(UTF8)), Base64.NO_WRAP);
    }

    @Override
    public String decodeContent(String content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(UTF8), "AES"));
        // Reverses encodeContent: Base64-decode, decrypt, then read as UTF-8. A wrong key or
        // altered content usually makes doFinal throw, and that exception is passed on to the
        // caller.
        return new String(cipher.doFinal(Base64.decode(content, Base64.NO_WRAP)), UTF8);
    }
}
