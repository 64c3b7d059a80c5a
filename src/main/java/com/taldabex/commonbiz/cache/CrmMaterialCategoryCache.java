package com.taldabex.commonbiz.cache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.taldabex.commonbiz.bean.CrmMaterialCategoryBean;
import com.selvevio.plugin.common.library.utils.FileUtils;

/**
 * The material categories, belongings and prices that the CRM and FM logins fetch, kept as the
 * JSON of CrmMaterialCategoryBean.DataBean in the signed-in user's offline folder. Every read
 * parses a fresh copy, so the selection flags of one selection screen never reach the next.
 */
public class CrmMaterialCategoryCache {

    private static final String FOLDER = "crm/material/category";
    private static final String FILE_NAME = "materialCategory";

    private CrmMaterialCategoryCache() {
    }

    /**
     * The cached data, or null when nothing is cached, no user is signed in or the file does not
     * parse.
     */
    public static CrmMaterialCategoryBean.DataBean getCategoryData() {
        String folder = FileUtils.getOfflinePath(FOLDER);
        if (folder == null) {
            return null;
        }
        String json = FileUtils.readFile(new String[]{folder}, FILE_NAME);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, CrmMaterialCategoryBean.DataBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Stores the JSON of a CrmMaterialCategoryBean.DataBean, replacing what was cached. Returns
     * false when nothing was written (empty JSON or no user signed in).
     */
    public static boolean saveMaterialCategory(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        String folder = FileUtils.getOfflinePath(FOLDER);
        if (folder == null) {
            return false;
        }
        return FileUtils.writeFile(new String[]{folder}, FILE_NAME, json);
    }

    public static void clearCache() {
        String folder = FileUtils.getOfflinePath(FOLDER);
        if (folder != null) {
            FileUtils.deleteFile(new String[]{folder});
        }
    }
}
