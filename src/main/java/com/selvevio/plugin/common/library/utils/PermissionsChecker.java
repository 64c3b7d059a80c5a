/*
 * Finds which of the given permissions the context does not hold and asks for all of them in one
 * system request. The request uses fixed code 2, so the answer comes back through that activity's
 * permission result callback. The missing list is an instance field, so one checker should not be
 * used from two threads at once.
 */
package com.selvevio.plugin.common.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionsChecker {
    private final Context mContext;
    /**
     * Missing permissions gathered here are cleared at the start of each call to
     * lacksPermissions.
     */
    private List<String> permissions;

    /**
     * The context must be an Activity for lacksPermissions to work, because that method casts it
     * to issue the request.
     */
    public PermissionsChecker(Context context) {
        mContext = context;
        permissions = new ArrayList<>();
    }

    /**
     * 判断是否缺少权限
     * @param permission
     * @return
     */
    public boolean lacksPermission(String permission) {
        // True only for PERMISSION_DENIED; any other result counts as held.
        return ContextCompat.checkSelfPermission(mContext, permission)
                == PackageManager.PERMISSION_DENIED;
    }

    /**
     * 缺少权限时, 请求权限
     * @param permissions
     */
    public void lacksPermissions(String[] permissions) {

        /**
         * 检测所有权限
         */
        this.permissions.clear();
        for (int i = 0; i < permissions.length; i++) {
            if(lacksPermission(permissions[i])){
                this.permissions.add(permissions[i]);
            }
        }
        /**
         * 如果有未同意的权限,进入弹窗添加权限
         */
        if (this.permissions.size() > 0) {
            // Copies the list into an array because requestPermissions takes a String array.
            String[] newPermissions = new String[this.permissions.size()];
            for (int i = 0; i < this.permissions.size(); i++) {
                newPermissions[i] = this.permissions.get(i);
            }
            // No request is made when nothing is missing. Request code 2 is what the activity's
            // callback must match.
            ActivityCompat.requestPermissions((Activity) this.mContext, newPermissions, 2);
        }
    }


}
