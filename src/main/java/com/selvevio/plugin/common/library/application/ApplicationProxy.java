/*
 * Holds the host Application for the plugin common module and offers shared helpers around it.
 * getSingleInstance creates the one instance on first use. init must run before the other members,
 * since it stores the Application, sets the static PACKAGE that getMetaValue and PluginInfo use,
 * and initialises the file utilities. The context, display, metadata and permission helpers all
 * read the stored Application. logOut and writeNFC reach the host app by broadcasting an intent
 * with a fixed action and an "action" extra naming the operation.
 */
package com.selvevio.plugin.common.library.application;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.selvevio.plugin.common.library.utils.FilePublicUtils;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.plugin.common.library.utils.QdLog;

import java.io.IOException;
import java.io.InputStream;

/**
 * 代理
 */
public class ApplicationProxy {

    private static final String TAG = "ApplicationProxy";
    private boolean mIsApi;
    private Application mApplication;
    /**
     * Filled by getSingleInstance on first call and kept for the life of the process.
     */
    public static ApplicationProxy INSTACE;
    private boolean mIsFirstPage = true;

    public static final String TD_CHANNEL_ID = "TD_CHANNEL_ID";
    /**
     * Stays null until init runs; getMetaValue looks up this package's manifest data.
     */
    public static String PACKAGE;
    private ApplicationProxy() {
    }

    public static ApplicationProxy getSingleInstance() {
        if (INSTACE == null) {
            INSTACE = new ApplicationProxy();
        }

        return INSTACE;
    }

    /**
     * Returns this so setup can be chained, for example init(...).setLoginAction(...).
     */
    public ApplicationProxy init(boolean isApi, Application application) {
        this.mIsApi = isApi;
        this.mApplication = application;
        PACKAGE = this.mApplication.getPackageName();

       FileUtils.init();

        FilePublicUtils.init();

        // this.PACKAGE reads the static field just set from the Application, so PluginInfo gets
        // the same package name.
        PluginInfo.getSingleInstance().packageName = this.PACKAGE;

        return this;

    }

    public Context getApplicationContext() {
        if(mApplication == null){
            QdLog.i(TAG, "plugin common module\u7684 pplication \u6ca1\u6709\u521d\u59cb\u5316");
        }

        return mApplication.getApplicationContext();
    }


    public Context getContext() {

        if(mApplication == null){
            QdLog.i(TAG, "plugin common module\u7684 application \u6ca1\u6709\u521d\u59cb\u5316");
        }

        return mApplication;
    }


    /**
     * RGB_565 stores 2 bytes per pixel and no alpha, so a 100x100 image takes 20,000 bytes rather
     * than 40,000 with ARGB_8888. The stream is closed in finally whether or not decoding
     * succeeds.
     */
    public Bitmap readBitmap(int id){
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        //获取资源图片
        InputStream is = null;
        if(getContext()!=null&&getContext().getResources()!=null){
            is = getContext().getResources().openRawResource(id);
        }
        try {
            return BitmapFactory.decodeStream(is,null,opt);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the display's density scale factor, for example 2.0 when one dp maps to two pixels.
     */
    public float getDesity() {
        WindowManager wm = (WindowManager) mApplication.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.density;
    }

    /**
     * Height of the default display in pixels, as reported by the deprecated Display.getHeight.
     */
    public int getScreenHeight() {
        WindowManager wm = (WindowManager) mApplication.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    /**
     * Reads a string from the app's manifest meta-data. It returns null when there is no context,
     * the package is not found, there is no meta-data, or the key is missing. Bundle.getString
     * also returns null when the stored value is not a String, for example an integer meta-data
     * value.
     */
    public String getMetaValue(String key) {
        Bundle metaData = null;
        String apiKey =null;
        if(getContext() ==null){
            return null ;
        }
        PackageManager packageManager = getContext().getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(PACKAGE, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (null != applicationInfo){
            metaData = applicationInfo.metaData;
        }
        if (null != metaData){
            apiKey = metaData.getString(key);
        }
        return apiKey;
    }

    /**
     * LOLLIPOP_MR1 is API 22, so this is true from API 23 (M) on, where permissions are granted at
     * run time.
     */
    public boolean canMakeSmores() {
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    public boolean isApi() {
        return mIsApi;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean hasPermission(String permission) {
        // Below API 23 this is true without a check, since permissions were granted at install.
        // The short-circuit keeps checkSelfPermission, an API 23 method, from running on older
        // devices.
        return !canMakeSmores() || mApplication.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Stores the action in static PluginInfo state and returns this for chaining.
     */
    public ApplicationProxy setLoginAction(String loginAction) {
        PluginInfo.loginAction = loginAction;
        return this;
    }

    /**
     * 加在app中时， 退出登录
     * @param context
     */
    public void logOut(Context context) {
        // With a null context nothing is broadcast and only an error is logged.
        if(context!=null){
            Intent mIntent = new Intent();
            mIntent.setAction("com.taldabex.guanjia.PluginAction");
            mIntent.putExtra("action", "pluginLogout");
            context.sendBroadcast(mIntent);
            whetherDeleteData();
        }else{
            Log.e(TAG, "logOut context is null");
        }
    }

    private void whetherDeleteData(){
    }

    /**
     * The payload travels in the "nfc_content" extra; the receiver on the host side does the
     * actual write.
     */
    public void writeNFC(Context context, String data){
        if(context!=null){
            Intent mIntent = new Intent();
            mIntent.setAction("com.taldabex.guanjia.PluginAction");
            mIntent.putExtra("action", "NFCWriteOperation");
            mIntent.putExtra("nfc_content",  data);
            context.sendBroadcast(mIntent);
        }else{
            Log.e(TAG, "writeNFC context is null");
        }
    }

    public boolean ismIsFirstPage() {
        return mIsFirstPage;
    }

    /**
     * The flag starts true and is only stored here; callers decide what it means.
     */
    public void setmIsFirstPage(boolean mIsFirstPage) {
        this.mIsFirstPage = mIsFirstPage;
    }

}
