/*
 * Builds a random alphanumeric key of the requested length, each character drawn uniformly from 62
 * symbols.
 */
package com.taldabex.guanjia.framework.http.secure.utils;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * 生成随机密钥：字母和数字组成的字符串。
 */
public class KeyGenerator {

    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    public static String generate(int length) throws NoSuchAlgorithmException {
        // Throws NoSuchAlgorithmException when no provider offers SHA1PRNG.
        SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
        StringBuilder key = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            key.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return key.toString();
    }
}
