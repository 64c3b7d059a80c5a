/*
 * Static helpers that turn request beans into OkHttp parts: a query string appended to a URL, a
 * Request.Builder preloaded with headers, and a form or multipart body. Each method reads only its
 * arguments and keeps no state, so they can be called in any order.
 */
package com.selvevio.sdk.framework.http3.utils;

import com.selvevio.sdk.framework.http3.request.bean.HttpHeaders;
import com.selvevio.sdk.framework.http3.request.bean.HttpParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 拼 url 查询串、组请求头与请求体
 */
public class HttpUtils {
    private HttpUtils() {
    }

    /**
     * 查询参数以 UTF-8 编码后接到 url 后；url 已有 ? 时用 & 接续
     */
    public static String createUrlFromParams(String url, Map<String, List<String>> params) {
        // A null or empty map returns url unchanged, so no stray ? is added.
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        sb.append(url.indexOf('?') > 0 ? '&' : '?');
        try {
            for (Map.Entry<String, List<String>> entry : params.entrySet()) {
                for (String value : entry.getValue()) {
                    // Only values are URL-encoded in form style, so a space becomes +. Keys are
                    // appended as given. Each value of a multi-valued key becomes its own
                    // key=value pair, e.g. {id:[1,2]} gives id=1&id=2.
                    sb.append(entry.getKey()).append('=').append(URLEncoder.encode(value, "UTF-8")).append('&');
                }
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this only wraps the checked
            // exception.
            throw new IllegalStateException(e);
        }
        // Drops the & after the last pair. When every value list is empty, it drops the separator
        // added above instead, which leaves the URL as it was.
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    public static Request.Builder appendHeaders(HttpHeaders headers) {
        Request.Builder builder = new Request.Builder();
        // With no headers the caller gets a bare builder and still sets URL and method.
        if (headers == null || headers.isEmpty()) {
            return builder;
        }
        Headers.Builder headerBuilder = new Headers.Builder();
        for (Map.Entry<String, String> entry : headers.headersMap.entrySet()) {
            headerBuilder.add(entry.getKey(), entry.getValue());
        }
        builder.headers(headerBuilder.build());
        return builder;
    }

    /**
     * 没有文件参数时为表单，有文件时为 multipart
     */
    public static RequestBody generateRequestBody(HttpParams params) {
        // params must not be null. The body type depends only on whether any file was added: text
        // fields alone give an application/x-www-form-urlencoded body.
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    builder.add(entry.getKey(), value);
                }
            }
            return builder.build();
        }
        // Text fields go in as parts first, then one file part per FileWrapper, all under the
        // multipart/form-data type.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                builder.addFormDataPart(entry.getKey(), value);
            }
        }
        for (Map.Entry<String, List<HttpParams.FileWrapper>> entry : params.fileParamsMap.entrySet()) {
            for (HttpParams.FileWrapper wrapper : entry.getValue()) {
                // Each file part uses the wrapper's file name and content type, and the file bytes
                // are read when the body is written.
                builder.addFormDataPart(entry.getKey(), wrapper.fileName, RequestBody.create(wrapper.contentType, wrapper.file));
            }
        }
        return builder.build();
    }
}
