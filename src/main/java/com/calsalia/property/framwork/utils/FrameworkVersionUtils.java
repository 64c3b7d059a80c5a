package com.calsalia.property.framwork.utils;

import android.text.TextUtils;

import com.selvevio.sdk.base.BaseApplication;
import com.selvevio.sdk.log.LogUtil;
import com.selvevio.sdk.utils.PackageUtil;

/**
 * 检查基础框架包版本工具类
 */

public class FrameworkVersionUtils {
    /**
     * Valid when the version name is non-empty and at or above "1.0.0" by number, so its major
     * number is at least 1 ("1.0" and "1.0.0" are the same version).
     */
    public static boolean isFrameworkVersionValid(){
        String qdVersionName = PackageUtil.getVersionName(BaseApplication.getApplication());
        boolean isValid = !TextUtils.isEmpty(qdVersionName);
        String major = qdVersionName.split("\\.")[0];
        if (!major.matches("\\d{1,9}") || Integer.parseInt(major) < 1){
            isValid = false;
        }
        LogUtil.d(isValid + "====框架包版本号=="+"qdVersion"+"===="+qdVersionName);
        return isValid;
    }
}
