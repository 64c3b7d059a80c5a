/*
 * Static helpers for Android runtime permissions: check them, request the missing ones, and show a
 * Toast naming a denied permission. The single-permission overload calls back at once only when
 * the permission is already granted. Otherwise it requests with REQUEST_CODE_PERMISSION and does
 * not keep the callback, so the caller's onRequestPermissionsResult must handle the outcome. The
 * varargs overload requests only the missing permissions under the caller's request code and
 * returns whether all were already granted.
 */
package com.selvevio.sdk.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * 危险权限的检查与申请。已授权时直接回调；未授权时向系统申请，结果由界面的
 * onRequestPermissionsResult 处理（拒绝时用 permissionsMessage 提示）。
 */
public class MaterialPermissions {
    /**
     * The request code used by the single-permission overload; the host's
     * onRequestPermissionsResult must compare against it to recognise that request's result.
     */
    public static final int REQUEST_CODE_PERMISSION = 0x100;

    private MaterialPermissions() {
    }

    private static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 已授权时立即回调 onPermissionResultSuccess，否则发起申请
     */
    public static void checkDangerousPermissions(Activity activity, String permission, IMaterialPermissionsResult result) {
        if (isGranted(activity, permission)) {
            // A null result is allowed; in that case an already-granted permission produces no
            // callback at all.
            if (result != null) {
                result.onPermissionResultSuccess();
            }
        } else {
            // The request is asynchronous, and result is not stored anywhere, so it is never
            // called after the user answers the dialog.
            ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE_PERMISSION);
        }
    }

    /**
     * 全部已授权时返回 true；否则用 requestCode 申请未授权的那些并返回 false
     */
    public static boolean checkDangerousPermissions(Activity activity, int requestCode, String... permissions) {
        // Collects only the denied permissions, so granted ones are not asked again. For example,
        // if CAMERA is granted and RECORD_AUDIO is not, only RECORD_AUDIO is requested and the
        // method returns false.
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(activity, permission)) {
                denied.add(permission);
            }
        }
        // Also true when no permissions were passed in, because the denied list is then empty.
        if (denied.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[denied.size()]), requestCode);
        return false;
    }

    /**
     * 权限被拒绝时提示用户去设置中打开
     */
    public static void permissionsMessage(Context context, String permission) {
        // A null context shows nothing.
        if (context == null) {
            return;
        }
        Toast.makeText(context, "未获得" + permissionName(permission) + "权限，请在设置中打开", Toast.LENGTH_SHORT).show();
    }

    /**
     * Maps a permission to a short display name for the Toast. Storage read and write share one
     * label, fine and coarse location share another, and any permission not listed gets the
     * generic label.
     */
    static String permissionName(String permission) {
        if (Manifest.permission.CAMERA.equals(permission)) {
            return "相机";
        } else if (Manifest.permission.CALL_PHONE.equals(permission)) {
            return "电话";
        } else if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
            return "录音";
        } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)
                || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            return "存储";
        } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)
                || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
            return "定位";
        }
        return "相关";
    }
}
