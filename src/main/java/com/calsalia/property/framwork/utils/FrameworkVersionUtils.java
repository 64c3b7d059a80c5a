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
     * Valid when the version name is non-empty and sorts at or above "1.0.0" by plain string
     * comparison, not numeric comparison.
     */
    public static boolean isFrameworkVersionValid(){
        String qdVersionName = PackageUtil.getVersionName(BaseApplication.getApplication());
        boolean isValid = !TextUtils.isEmpty(qdVersionName);
        if (qdVersionName.compareTo("1.0.0") < 0){
            isValid = false;
        }
        LogUtil.d(isValid + "====框架包版本号=="+"qdVersion"+"===="+qdVersionName);
        return isValid;
    }
}
