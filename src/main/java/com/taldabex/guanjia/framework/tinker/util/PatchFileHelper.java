/*
 * Lazily creates one shared Tinker ApplicationLike around the running Application. It is built
 * from whatever GJApplicationUtils.getApplication returns on the first call and then kept, so that
 * first call must come after the Application is stored.
 */
package com.taldabex.guanjia.framework.tinker.util;

import com.taldabex.guanjia.framework.application.GJApplicationUtils;
import com.tencent.tinker.entry.ApplicationLike;

/**
 * 补丁相关：清除补丁时需要的 ApplicationLike（包着当前 Application）。
 */
public class PatchFileHelper {

    private static ApplicationLike applicationLike;

    /**
     * 首次调用时用 GJApplicationUtils 保存的 Application 创建，之后复用。
     */
    public static synchronized ApplicationLike getApplicationLike() {
        if (applicationLike == null) {
            applicationLike = new ApplicationLike(GJApplicationUtils.getApplication());
        }
        return applicationLike;
    }
}
