/*
 * Stores and reads two quality-module settings through the shared DefaultSpUtils instance: an
 * organisation id under "qmOrganId" and a CRM flag under "qmCrmState".
 */
package com.calsalia.quality.intent;

import com.selvevio.sdk.utils.DefaultSpUtils;

public class QualityPreferences {

    public static void saveOrganId(String organId) {
        DefaultSpUtils.getInstance().putString("qmOrganId", organId);
    }

    public static String getOrganId() {
        return DefaultSpUtils.getInstance().getString("qmOrganId");
    }

    /**
     * 保存crm状态
     * @param state crm状态
     */
    public static void saveCrmState(boolean state) {
        DefaultSpUtils.getInstance().putBoolean("qmCrmState", state);
    }
    public static boolean isCrmState() {
        // Reads false until saveCrmState has stored a value.
        return DefaultSpUtils.getInstance().getBoolean("qmCrmState", false);
    }
}
