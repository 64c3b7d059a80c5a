/*
 * Carries one request's settings: url, tag, params, headers, cache time, debug flag, retry
 * bookkeeping, secure transport and download or upload targets. Most members are plain accessors.
 * getCacheTime turns the stored day count into seconds. setRetryRequestPath derives retryHashCode
 * by rendering the current params onto the retry path with getHttpUrlForGet, so params must be set
 * before the retry path for the hash to include them.
 */
package com.selvevio.sdk.framework.http.request.bean;

import android.util.Pair;

import com.selvevio.sdk.framework.bean.BaseBean;
import com.selvevio.sdk.framework.http.secure.ISecureTransportService;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class RequestParams extends BaseBean {
    private static final long serialVersionUID = 3059076793037022494L;

    private Map<String, String> params;
    private Map<String, String> heads;
    private String tag;
    private String url; // 请求路径
    private int cacheTime = -1; // 缓存时间，单位天，-1时原样返回
    private boolean debugMode; // 测试模式
    private Integer retrySkipType; // 重试保留类型
    public String retryTaskCacheName;
    public String retryHashCode; // 重试请求hash
    private String retryRequestPath; //重传地址

    /**
     * Transient, so Java serialization skips it and a deserialized copy holds null.
     */
    private transient ISecureTransportService secureTransportService;

    private String destFileDir;//目标文件位置：文件下载
    private String destFileName;//目标文件名称：文件下载

    private Pair<String, File>[] uploadFiles; /*文件上传*/

    /**
     * Stored value is in days; for example 2 returns 2 * 86400 = 172800 seconds, 0 returns 0, and
     * -1 passes through as -1.
     */
    public int getCacheTime() {
        if (cacheTime == -1) {
            return cacheTime;
        }
        // 天换算为秒
        return cacheTime * 86400;
    }

    public String getDestFileDir() {
        return destFileDir;
    }

    public String getDestFileName() {
        return destFileName;
    }

    public Map<String, String> getHeads() {
        return heads;
    }

    public String getHttpUrlForGet(Map<String, String> params, String url) {
        String getStr = "";
        if (params != null) {
            StringBuffer sb = null;
            for (String key : params.keySet()) {
                // Two requests that differ only in timestamp or pageNo therefore produce the same
                // string.
                if ("timestamp".equals(key) || "pageNo".equals(key)) {
                    continue;
                }
                String value = params.get(key);
                // The first kept key opens the query with "?", and each later one is joined with
                // "&".
                if (sb == null) {
                    sb = new StringBuffer();
                    sb.append("?");
                } else {
                    sb.append("&");
                }
                sb.append(key);
                sb.append("=");
                sb.append(value);
            }

            if (sb != null) {
                getStr = sb.toString();
            }
        }

        return url + getStr;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getRetryHashCode() {
        return retryHashCode;
    }

    public String getRetryRequestPath() {
        return retryRequestPath;
    }

    public Integer getRetrySkipType() {
        return retrySkipType;
    }

    public String getRetryTaskCacheName() {
        return retryTaskCacheName;
    }

    public ISecureTransportService getSecureTransportService() {
        return secureTransportService;
    }

    public String getTag() {
        return tag;
    }

    public Pair<String, File>[] getUploadFiles() {
        return uploadFiles;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setCacheTime(int cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setDestFileDir(String destFileDir) {
        this.destFileDir = destFileDir;
    }

    public void setDestFileName(String destFileName) {
        this.destFileName = destFileName;
    }

    /**
     * The map is created on first use; a repeated key overwrites, unlike the Builder's identity
     * maps.
     */
    public void setHead(String keyStr, String valueStr) {
        if (heads == null) {
            heads = new HashMap<>();
        }
        heads.put(keyStr, valueStr);
    }

    public void setHeads(Map<String, String> heads) {
        this.heads = heads;
    }

    /**
     * Adds one entry, creating the map on first use; it does not recompute retryHashCode.
     */
    public void setParams(String keyStr, String valueStr) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(keyStr, valueStr);
    }

    public void setRetryHashCode(String retryHashCode) {
        this.retryHashCode = retryHashCode;
    }

    public void setRetryRequestPath(String retryRequestPath) {
        this.retryRequestPath = retryRequestPath;
        // The hash uses params as they are now; params changed later leave it stale.
        this.retryHashCode = getHttpUrlForGet(this.params, retryRequestPath);
    }

    public void setRetrySkipType(Integer retrySkipType) {
        this.retrySkipType = retrySkipType;
    }

    public void setRetryTaskCacheName(String retryTaskCacheName) {
        this.retryTaskCacheName = retryTaskCacheName;
    }

    public void setSecureTransportService(ISecureTransportService secureTransportService) {
        this.secureTransportService = secureTransportService;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUploadFiles(Pair<String, File>... uploadFiles) {
        this.uploadFiles = uploadFiles;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Replaces the whole map, null included, without recomputing retryHashCode.
     */
    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
