/*
 * Process-wide singleton that keeps the downloaded patch code in the default shared preferences
 * under one key. getPatchCode turns a missing value into an empty string, and clearPatch writes an
 * empty string, so after clearing, a read gives the same result as if no code had ever been
 * stored.
 */
package com.taldabex.guanjia.framework.tinker.util;

import com.selvevio.sdk.utils.DefaultSpUtils;

/**
 * 记录已下载的补丁号：与服务端的 patchCode 比较，决定是否下载新补丁。
 */
public class TinkerPatchHelper {

    private static final String KEY_PATCH_CODE = "tinker_patch_code";

    private static TinkerPatchHelper instance;

    public static synchronized TinkerPatchHelper getInstance() {
        if (instance == null) {
            instance = new TinkerPatchHelper();
        }
        return instance;
    }

    /**
     * 没有补丁时返回空串。
     */
    public String getPatchCode() {
        String patchCode = DefaultSpUtils.getInstance().getString(KEY_PATCH_CODE);
        return patchCode == null ? "" : patchCode;
    }

    public void setPatchCode(String patchCode) {
        DefaultSpUtils.getInstance().putString(KEY_PATCH_CODE, patchCode);
    }

    /**
     * 补丁清除后，忘掉记录的补丁号。
     */
    public void clearPatch() {
        DefaultSpUtils.getInstance().putString(KEY_PATCH_CODE, "");
    }
}
