/*
 * Keeps request headers in insertion order; a null key or value is silently skipped, and merging
 * another set overwrites same-named entries. Two static helpers build header values from the
 * device: an Accept-Language string from the default locale, and a User-Agent from the system
 * property or from the Android release and model, with control and non-ASCII characters escaped.
 */
package com.selvevio.sdk.framework.http3.request.bean;

import android.os.Build;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * 请求头集合，按加入顺序保存，同名覆盖
 */
public class HttpHeaders implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * A repeated name keeps its original position in the LinkedHashMap but takes the new value.
     */
    public LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }

    public void put(HttpHeaders headers) {
        if (headers != null && headers.headersMap != null) {
            headersMap.putAll(headers.headersMap);
        }
    }

    public String remove(String key) {
        return headersMap.remove(key);
    }

    public void clear() {
        headersMap.clear();
    }

    public boolean isEmpty() {
        return headersMap.isEmpty();
    }

    /**
     * 如 zh-CN,zh;q=0.8
     */
    public static String getAcceptLanguage() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        StringBuilder sb = new StringBuilder(language);
        // Without a country only the language is returned, for example "en".
        if (!TextUtils.isEmpty(country)) {
            sb.append('-').append(country).append(',').append(language).append(";q=0.8");
        }
        return sb.toString();
    }

    /**
     * 取系统 http.agent，没有时按系统版本与机型拼出
     */
    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        if (TextUtils.isEmpty(agent)) {
            agent = "Dalvik/2.1.0 (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
        }
        // okhttp 不接受头中的非 ASCII 字符
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < agent.length(); i++) {
            char c = agent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return headersMap.toString();
    }
}
