package com.selvevio.plugin.common.library.utils;

/**
 * The module (business) that is uploading now, set by each plug-in's login and offline upload
 * (1 CRM, 2 elevator, 3 FM, 4 master data, 5 quality, 8 new tasks). LFUploadManager reads it to
 * tell whether uploaded pictures carry their width and height.
 */
public class EnumModuleUtils {

    private static volatile EnumModuleUtils instance;

    private int moduleValue;

    private EnumModuleUtils() {
    }

    public static EnumModuleUtils getInstance() {
        if (instance == null) {
            synchronized (EnumModuleUtils.class) {
                if (instance == null) {
                    instance = new EnumModuleUtils();
                }
            }
        }
        return instance;
    }

    public int getModuleValue() {
        return moduleValue;
    }

    public void setModuleValue(int moduleValue) {
        this.moduleValue = moduleValue;
    }
}
