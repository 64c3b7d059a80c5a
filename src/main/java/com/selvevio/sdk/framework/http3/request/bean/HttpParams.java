/*
 * Collects request parameters in insertion order: text values in urlParamsMap, where one key may
 * hold several values, and files in fileParamsMap. The number, char and boolean overloads convert
 * with String.valueOf and go through the String put, so they share its replace-or-append rule and
 * null handling. Merging another HttpParams copies its map entries, replacing whole lists for keys
 * already present and sharing the list objects with the source. File params always append and get
 * a MIME type guessed from the file name.
 */
package com.selvevio.sdk.framework.http3.request.bean;

import java.io.File;
import java.io.Serializable;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

/**
 * 请求参数：普通参数（一个键可有多值）与文件参数。
 * put 的 isReplace 省略或为 true 时替换该键已有的值，为 false 时追加。
 */
public class HttpParams implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Public and mutable; request builders read it directly to build query strings, form bodies
     * and cache keys.
     */
    public LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public LinkedHashMap<String, List<FileWrapper>> fileParamsMap = new LinkedHashMap<>();

    public void put(HttpParams params) {
        if (params == null) {
            return;
        }
        if (params.urlParamsMap != null && !params.urlParamsMap.isEmpty()) {
            // putAll makes both objects hold the same list, so a later append through either one
            // shows in both.
            urlParamsMap.putAll(params.urlParamsMap);
        }
        if (params.fileParamsMap != null && !params.fileParamsMap.isEmpty()) {
            fileParamsMap.putAll(params.fileParamsMap);
        }
    }

    public void put(Map<String, String> params, boolean... isReplace) {
        if (params == null || params.isEmpty()) {
            return;
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The same isReplace flag applies to every entry.
            put(entry.getKey(), entry.getValue(), isReplace);
        }
    }

    public void put(String key, String value, boolean... isReplace) {
        // An explicit null array counts as replace. For example put("a","1") then
        // put("a","2",false) leaves [1, 2], and a following put("a","3") leaves [3].
        boolean replace = isReplace == null || isReplace.length == 0 || isReplace[0];
        // A null key or value is ignored before any list is created, so no empty entry appears.
        if (key == null || value == null) {
            return;
        }
        List<String> values = urlParamsMap.get(key);
        if (values == null) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        if (replace) {
            values.clear();
        }
        values.add(value);
    }

    public void put(String key, int value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(String key, long value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(String key, float value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(String key, double value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(String key, char value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(String key, boolean value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void putUrlParams(String key, List<String> values) {
        if (key != null && values != null && !values.isEmpty()) {
            for (String value : values) {
                // Always appends, never clearing values already under the key.
                put(key, value, false);
            }
        }
    }

    /**
     * 追加一个文件参数（同名可多个）
     */
    public void put(String key, File file) {
        if (key == null || file == null) {
            return;
        }
        List<FileWrapper> files = fileParamsMap.get(key);
        if (files == null) {
            files = new ArrayList<>();
            fileParamsMap.put(key, files);
        }
        // The part name is the File's own name and the MIME type comes from its extension.
        files.add(new FileWrapper(file, file.getName(), guessMimeType(file.getName())));
    }

    /**
     * Removes the key from both maps.
     */
    public void remove(String key) {
        urlParamsMap.remove(key);
        fileParamsMap.remove(key);
    }

    public void clear() {
        urlParamsMap.clear();
        fileParamsMap.clear();
    }

    private static MediaType guessMimeType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        // '#' is stripped before the lookup, and an unknown type falls back to
        // application/octet-stream.
        String contentType = fileNameMap.getContentTypeFor(path.replace("#", ""));
        return MediaType.parse(contentType == null ? "application/octet-stream" : contentType);
    }

    /**
     * 文件参数
     */
    public static class FileWrapper implements Serializable {
        private static final long serialVersionUID = 1L;
        public File file;
        public String fileName;
        /**
         * transient, so after deserialization contentType is null.
         */
        public transient MediaType contentType;

        public FileWrapper(File file, String fileName, MediaType contentType) {
            this.file = file;
            this.fileName = fileName;
            this.contentType = contentType;
        }
    }

    @Override
    public String toString() {
        // File params are shown by key only.
        return "urlParams=" + urlParamsMap + " fileParams=" + fileParamsMap.keySet();
    }
}
