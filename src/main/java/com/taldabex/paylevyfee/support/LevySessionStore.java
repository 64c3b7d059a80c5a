/*
 * Keeps the logged-in user id and the current community id in the default shared-preference store,
 * under the keys currentLoginId and levyRegionId. saveCurrentLoginId copies the id from
 * UserInfoUtils at the moment it is called, and clearSession removes both keys together.
 */
package com.taldabex.paylevyfee.support;

import com.selvevio.sdk.utils.DefaultSpUtils;
import com.selvevio.sdk.utils.UserInfoUtils;

public class LevySessionStore {
    /**
     * 获取当前登录人id
     */
    public static String getCurrentLoginId() {
        return DefaultSpUtils.getInstance().getString("currentLoginId");
    }

    /**
     * 保存当前登录人id
     */
    public static void saveCurrentLoginId() {
        DefaultSpUtils.getInstance().putString("currentLoginId", UserInfoUtils.getInstance().getId());
    }

    /**
     * 保存当前小区编号
     */
    public static void saveLevyRegionId(String regionId) {
        DefaultSpUtils.getInstance().putString("levyRegionId", regionId);
    }

    /**
     * 获取当前小区编号
     */
    public static String getLevyRegionId() {
        return DefaultSpUtils.getInstance().getString("levyRegionId");
    }

    /**
     * 清除session
     */
    public static void clearSession() {
        DefaultSpUtils.getInstance().remove("currentLoginId");
        DefaultSpUtils.getInstance().remove("levyRegionId");
    }
}
