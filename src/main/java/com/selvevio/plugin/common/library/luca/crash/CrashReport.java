/*
 * Configures crash log handling through one shared instance and starts the upload service. The
 * setters return the same instance so calls can be chained before init. init then fills in a
 * default log directory if none was given and passes the stored saver to CrashHandler, so
 * setLogSaver must run before init for that saver to be used. upload later uses the wifi-only flag
 * and the current network to decide whether to start UploadService.
 */
package com.selvevio.plugin.common.library.luca.crash;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.selvevio.plugin.common.library.net.NetWorkUtils;
import com.selvevio.plugin.common.library.utils.FileUtils;

public class CrashReport {

    private static CrashReport mLogReport;
    private boolean mWifiOnly = false;
    private String mROOT;
    private ISave mLogSaver;

    private CrashReport() {

    }

    /**
     * Creates the single instance on first use; the second null check inside the lock stops two
     * threads that both saw null from each building an object.
     */
    public static CrashReport getInstance() {
        if (mLogReport == null) {
            synchronized (CrashReport.class) {
                if (mLogReport == null) {
                    mLogReport = new CrashReport();
                }
            }
        }
        return mLogReport;
    }

    public String getROOT() {
        return mROOT;
    }

    public void init(Context context) {

        // Fills the directory only when setLogDir has not already set one, so a custom directory
        // must be set before init to be kept.
        if (TextUtils.isEmpty(mROOT)) {
            mROOT = FileUtils.getBaseFile().getAbsolutePath();
        }

        CrashHandler.getInstance().init(mLogSaver);
    }

    /**
     * Selects the base and then rebuilds the report URLs, so this must run before any code reads
     * those URLs.
     */
    public CrashReport setBaseUrl(boolean isRelease) {
        if (isRelease) {
            LucaConstant.BASE_URL = LucaConstant.API_BASEURL;
        } else {
            LucaConstant.BASE_URL = LucaConstant.QA_BASEURL;
        }
        LucaConstant.initReportUrl();
        return this;
    }

    public CrashReport setLogDir(Context context, String dir) {
        if (TextUtils.isEmpty(dir)) {
            mROOT = FileUtils.getBaseFile().getAbsolutePath();
        } else {
            mROOT = dir;
        }
        return this;
    }

    public CrashReport setLogSaver(ISave logSaver) {
        mLogSaver = logSaver;
        return this;
    }

    public CrashReport setWifiOnly(boolean wifiOnly) {
        mWifiOnly = wifiOnly;
        return this;
    }

    /**
     * The service is skipped only when mWifiOnly is set and the device is not on a working wifi
     * connection. In every other case it is started.
     */
    public void upload(Context context) {
        if (mWifiOnly && (!NetWorkUtils.isNetOK(context) || !isWifi(context))) {
            return;
        }

        Intent uploadService = new Intent(context, UploadService.class);
        context.startService(uploadService);

    }

    private static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and the absence of an active network both count as not
        // being on wifi.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
