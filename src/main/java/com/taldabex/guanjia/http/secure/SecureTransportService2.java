/*
 * Lazily created singleton that implements the SDK's secure transport interface by delegating to
 * ContentCipher, SecretKeyCodec and KeyGenerator. The methods work in pairs: getSecretkey makes a
 * key, encodeSecretKey and decodeSecretkey convert the key, and encodeContent and decodeContent
 * apply it to content. Every method is synchronized on the single instance, so concurrent callers
 * run one at a time.
 */
package com.taldabex.guanjia.http.secure;

import com.taldabex.guanjia.framework.http.secure.utils.ContentCipher;
import com.taldabex.guanjia.framework.http.secure.utils.KeyGenerator;
import com.taldabex.guanjia.framework.http.secure.utils.SecretKeyCodec;
import com.selvevio.sdk.framework.http.secure.ISecureTransportService;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

/**
 * 安全传输业务组件
 * <p>
 * 安全传输业务组件设计功能：
 * 1、产生密钥
 * 2、密钥编码&解码
 * 3、内容加密&解密
 */
public class SecureTransportService2 implements ISecureTransportService {

    /**
     * Declared volatile so the double-checked lock in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile SecureTransportService2 instance;

    public static SecureTransportService2 getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (SecureTransportService2.class) {
                if (instance == null) {
                    instance = new SecureTransportService2();
                }
            }
        }
        return instance;
    }

    /**
     * 使用密钥解密内容
     */
    @Override
    public synchronized String decodeContent(String content, String key) throws Exception {
        // Cipher failures propagate to the caller as exceptions instead of being caught here.
        return ContentCipher.decrypt(content, key);
    }

    /**
     * 解密密钥
     */
    @Override
    public synchronized String decodeSecretkey(String secretKey) {
        // If decoding throws UnsupportedEncodingException, this initial value is returned instead
        // of an exception.
        String key = "";
        try {
            key = SecretKeyCodec.decode(secretKey);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return key;
    }

    /**
     * 使用密钥加密内容
     */
    @Override
    public synchronized String encodeContent(String content, String key) throws Exception {
        return ContentCipher.encrypt(content, key);
    }

    /**
     * 加密密钥
     */
    @Override
    public synchronized String encodeSecretKey(String secretKey) {
        String key = "";
        try {
            key = SecretKeyCodec.encode(secretKey);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return key;
    }

    /**
     * 生成密钥
     */
    @Override
    public synchronized String getSecretkey() throws NoSuchAlgorithmException {
        return KeyGenerator.generate(16);
    }

}
