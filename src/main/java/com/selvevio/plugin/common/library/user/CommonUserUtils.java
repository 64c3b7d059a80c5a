/*
 * Static shortcuts that each read one string from the DefaultSpUtils singleton under a fixed key,
 * so the key names are kept in one place.
 */
package com.selvevio.plugin.common.library.user;

import com.selvevio.sdk.utils.DefaultSpUtils;

/**
 * 公用方法获取本地保存的信息
 */

public class CommonUserUtils {

    /**
     * Each getter passes its own literal key, and a writer elsewhere must use exactly the same
     * spelling to be read back here.
     */
    public static String getSecretLoginPhone(){
        return DefaultSpUtils.getInstance().getString("secretLoginPhone");
    }

    public static String getQdUserId(){
        return DefaultSpUtils.getInstance().getString("qdUserId");
    }

    public static String getScOrganId(){
        return DefaultSpUtils.getInstance().getString("scOrganId");
    }

    public static String getQmOrganId(){
        return DefaultSpUtils.getInstance().getString("qmOrganId");
    }
}
