/*
 * Callback for an already-granted permission; it offers no denial method.
 */
package com.selvevio.sdk.permission;

/**
 * 权限申请结果：已授权时回调
 */
public interface IMaterialPermissionsResult {
    void onPermissionResultSuccess();
}
