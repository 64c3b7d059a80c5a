package com.taldabex.commonbiz;

import com.selvevio.plugin.common.library.PluginTestEnv;
import com.taldabex.commonbiz.cache.CrmMaterialCategoryCache;

/**
 * What the host sets up before a plug-in screen opens: the application for the shared code, and
 * a signed-in user (the offline caches are per user). Seeds the material cache as the logins do.
 */
public final class CommonBizTestEnv {

    /**
     * Two categories; "水管" has no specs, "阀门" one spec; two ascriptions.
     */
    public static final String CATEGORIES = "{\"materielShowType\":1,"
            + "\"materielTypeList\":["
            + "{\"materielType\":1,\"materielTypeName\":\"水电\",\"materielList\":["
            + "{\"materielId\":11,\"materielMemo\":\"水管\",\"materielPrice\":\"10\"},"
            + "{\"materielId\":12,\"materielMemo\":\"阀门\",\"materielPrice\":\"30\","
            + "\"specsList\":[{\"specsId\":7,\"specsName\":\"DN20\",\"specsPrice\":35.5}]}]},"
            + "{\"materielType\":2,\"materielTypeName\":\"五金\",\"materielList\":["
            + "{\"materielId\":21,\"materielMemo\":\"螺丝\",\"materielPrice\":\"1\"}]}],"
            + "\"materielBelongList\":[{\"ascription\":1,\"ascriptionName\":\"业主\"},"
            + "{\"ascription\":2,\"ascriptionName\":\"公司\"}]}";

    private CommonBizTestEnv() {
    }

    public static void signIn() {
        PluginTestEnv.hostUser("u1", null, null);
    }

    public static void seedCategories() {
        CrmMaterialCategoryCache.saveMaterialCategory(CATEGORIES);
    }
}
