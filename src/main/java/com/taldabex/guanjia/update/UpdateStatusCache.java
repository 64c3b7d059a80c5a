/*
 * Keeps two in-memory yes/no flags, update check and resource load, separately for each user.
 */
package com.taldabex.guanjia.update;

import com.selvevio.sdk.utils.UserInfoUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Description : 升级状态缓存
 */
public class UpdateStatusCache {
    /**
     * Keys are the current user id plus a suffix, so switching users gives separate flags; nothing
     * is persisted.
     */
    private Map<String, Boolean> flags = new HashMap<>();

    public void setCheckUpdate(boolean needUpdate) {
        flags.put(UserInfoUtils.getInstance().getId() + "_checkUpdate",  needUpdate);
    }

    public void setResourceStatus(boolean hasLoad) {
        flags.put(UserInfoUtils.getInstance().getId() + "_resourceStatus",  hasLoad);
    }

    public boolean isCheckUpdate() {
        Boolean b = flags.get(UserInfoUtils.getInstance().getId() + "_checkUpdate");
        // A flag never set for this user reads as false.
        return b != null && b;
    }

    public boolean isResourceStatus() {
        Boolean b = flags.get(UserInfoUtils.getInstance().getId() + "_resourceStatus");
        return b != null && b;
    }
}
