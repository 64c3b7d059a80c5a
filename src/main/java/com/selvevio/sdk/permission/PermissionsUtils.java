/*
 * Singleton that requests a group of runtime permissions and holds one pending callback between
 * the request and its result. chekPermissions stores the callback and calls passPermissons at once
 * if nothing is missing; otherwise it requests only the missing permissions under REQUEST_CODE.
 * The host Activity must forward its onRequestPermissionsResult here. The stored callback is
 * cleared before it runs, so each request gets at most one answer, and a new request made before
 * the result arrives replaces the earlier callback.
 */
package com.selvevio.sdk.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请一组权限：全部已授权时立即回调 passPermissons；否则申请，结果由
 * onRequestPermissionsResult 交回给最近一次申请的回调。
 */
public class PermissionsUtils {
    public static final String CALL_PHONE = Manifest.permission.CALL_PHONE;
    public static final String ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    public static final String ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private static final int REQUEST_CODE = 0x101;
    private static PermissionsUtils instance;
    /**
     * The pending callback; it is null whenever no request is waiting for an answer.
     */
    private IPermissionsResult mPermissionsResult;

    public interface IPermissionsResult {
        void passPermissons();

        void forbitPermissons();
    }

    private PermissionsUtils() {
    }

    public static PermissionsUtils getInstance() {
        if (instance == null) {
            synchronized (PermissionsUtils.class) {
                if (instance == null) {
                    instance = new PermissionsUtils();
                }
            }
        }
        return instance;
    }

    public void chekPermissions(Activity context, IPermissionsResult permissionsResult, String... permissions) {
        // Stored before the check so the request path can find it later; any later call overwrites
        // it.
        mPermissionsResult = permissionsResult;
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            // Cleared on immediate success, so a later result that arrives with REQUEST_CODE
            // cannot call this callback a second time.
            mPermissionsResult = null;
            permissionsResult.passPermissons();
        } else {
            ActivityCompat.requestPermissions(context, denied.toArray(new String[denied.size()]), REQUEST_CODE);
        }
    }

    /**
     * 只处理本类发起的申请；任何一项被拒即回调 forbitPermissons
     */
    public void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {
        // Ignores results for other request codes, and results that arrive when no callback is
        // pending, such as one already answered.
        if (requestCode != REQUEST_CODE || mPermissionsResult == null) {
            return;
        }
        IPermissionsResult result = mPermissionsResult;
        // Cleared before the callback runs, so a callback that calls chekPermissions again keeps
        // its newly stored callback.
        mPermissionsResult = null;
        // An empty grantResults array counts as denied.
        boolean granted = grantResults.length > 0;
        for (int grantResult : grantResults) {
            // One denial is enough to fail the whole group. For example, [GRANTED, DENIED] leads
            // to forbitPermissons.
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            result.passPermissons();
        } else {
            result.forbitPermissons();
        }
    }
}
