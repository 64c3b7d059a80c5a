/*
 * Checks and requests Android runtime permissions. Most checks go through
 * ApplicationProxy.hasPermission; when a permission is missing they call
 * Activity.requestPermissions with a distinct request code and return false at once. The user's
 * answer is not returned here. It arrives later in the activity's permission result callback,
 * where the code identifies the request and verifyPermissions can check the grant array.
 */
package com.selvevio.plugin.common.library.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.selvevio.plugin.common.library.application.ApplicationProxy;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    public static final String noPermissionMessage = "权限访问被拒绝，请到设置-应用程序-小丁管家手动开启权限或重新安装APP";
    /**
     * Each request code is distinct, so the result callback can tell which request it is
     * answering.
     */
    public static final int ALLPERMISSION = 179;
    public static final int READ_EXTERNAL_STORAGE = 180;
    public static final int ACCESS_FINE_LOCATION = 181;
    public static final int CAMERA = 182;
    public static final int CALL_PHONE = 183;
    public static final int RECORD_AUDIO = 184;
    public static final int WRITE_EXTERNAL_STORAGE = 200;

    /**
     * 返回被拒绝的权限
     * @param activity
     * @param permissions
     * @return
     */
    public static List<String> findDeniedPermissions(Activity activity, String[] permissions){
        List<String> denyPermissions =new ArrayList<>();
        for(String value:permissions){
            // A permission also counts as denied when the platform says a rationale should be
            // shown, even if the first check passed.
            if(ContextCompat.checkSelfPermission(activity,value)!= PackageManager.PERMISSION_GRANTED||
                    ActivityCompat.shouldShowRequestPermissionRationale(activity,value)){
                denyPermissions.add(value);
            }
        }
        return denyPermissions;
    }
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean isHaveAllPermission(Activity activity, boolean ifRequest){
        // All five must be held for true. If any one is missing, the request below asks for all
        // five together, including those already granted.
        if(
           ApplicationProxy.getSingleInstance().hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
           &&
           ApplicationProxy.getSingleInstance().hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
           &&
           ApplicationProxy.getSingleInstance().hasPermission(Manifest.permission.CAMERA)
           &&
           ApplicationProxy.getSingleInstance().hasPermission(Manifest.permission.CALL_PHONE)
           &&
           ApplicationProxy.getSingleInstance().hasPermission(Manifest.permission.RECORD_AUDIO)
          ){
            return true;
        }else{
            String[] permission=new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.RECORD_AUDIO
            };
            // With ifRequest false this is a pure check and no dialog is shown.
            if(ifRequest){
                activity.requestPermissions(permission,ALLPERMISSION);
            }
            return false;
        }
    }
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean isHaveLocationPermission(Activity activity, boolean ifRequest){
        if(ApplicationProxy.getSingleInstance().hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)){
            return true;
        }else{
            String[] permission=new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION
            };
            if(ifRequest){
                activity.requestPermissions(permission,ACCESS_FINE_LOCATION);
            }
            return false;
        }
    }
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean isHaveReadPermission(Activity activity){

        if(ApplicationProxy.getSingleInstance().hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)){
            return true;
        }else{
            String[] permission=new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE
            };
            // Unlike the two methods above, this and the write, camera and microphone checks
            // always request when the permission is missing; they take no flag to suppress it.
            activity.requestPermissions(permission,READ_EXTERNAL_STORAGE);
            return false;
        }
    }
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean isHaveWritePermission(Activity activity){

        if( ApplicationProxy.getSingleInstance().hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            return true;
        }else{
            String[] permission=new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            activity.requestPermissions(permission,WRITE_EXTERNAL_STORAGE);
            return false;
        }
    }
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean isHavePhotoPermission(Activity activity){

        if( ApplicationProxy.getSingleInstance().hasPermission(Manifest.permission.CAMERA)){
            return true;
        }else{
            String[] permission=new String[]{
                Manifest.permission.CAMERA
            };
            activity.requestPermissions(permission,CAMERA);
            return false;
        }
    }
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean isHavePhonePermission(Context activity){
        // Only checks and never requests, so it accepts any Context, not just an Activity. It uses
        // ContextCompat directly rather than ApplicationProxy.
        return(ContextCompat.checkSelfPermission(activity,Manifest.permission.CALL_PHONE)== PackageManager.PERMISSION_GRANTED);
    }
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean isHaveMicrophonePermission(Activity activity){
         if(ApplicationProxy.getSingleInstance().hasPermission(Manifest.permission.RECORD_AUDIO)){
            return true;
        }else{
            String[] permission=new String[]{
                Manifest.permission.RECORD_AUDIO
            };
            activity.requestPermissions(permission,RECORD_AUDIO);
            return false;
        }
    }
    /**
     * 所有权限都已授予时返回 true
     * @param grantResults
     * @return
     */
    public static boolean verifyPermissions(int[] grantResults) {
        // An empty result array has no failing entry and so returns true.
        for (int result : grantResults)
            if (result != PackageManager.PERMISSION_GRANTED)
                return false;
        return true;
    }
    /**
     * A permission set that can be passed to findDeniedPermissions or
     * PermissionsChecker.lacksPermissions.
     */
    public static final String[] LOCATION_PERMISSIONS = {
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE
    };
}
