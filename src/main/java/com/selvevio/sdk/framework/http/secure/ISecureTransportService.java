/*
 * Declares the transport-security contract used by body requests and QDCall: make a secret key,
 * encode or decode it, and encrypt or decrypt content with it.
 */
package com.selvevio.sdk.framework.http.secure;

/**
 * 安全传输：生成密钥、密钥编解码、内容加解密
 */
public interface ISecureTransportService {
    String getSecretkey() throws Exception;

    String encodeSecretKey(String secretKey);

    String decodeSecretkey(String secretKey);

    String encodeContent(String content, String key) throws Exception;

    String decodeContent(String content, String key) throws Exception;
}
