/*
 * Opens a per-user greenDAO database and hands out one shared DaoMaster and DaoSession.
 * getInstance builds the singleton, whose constructor creates the open helper, then the master,
 * then the session. Each accessor uses double-checked locking on DbManager.class. The first user
 * id wins: later calls with another id get the existing objects until clearInstance resets them.
 */
package com.selvevio.sdk.database;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.selvevio.sdk.base.ApplicationUtil;
import com.selvevio.sdk.database.daoentity.DaoMaster;
import com.selvevio.sdk.database.daoentity.DaoSession;
import com.selvevio.sdk.log.LogUtil;

/**
 * 数据库管理类
 */

public class DbManager {
    private static final String TAG = "DbManager";
    private static DbManager mDbManager;
    public final static boolean ENCRYPTED = true;//是否加密
    public final static String DB_NAME = "contact";//数据库名
    public static String DB_LIST = "DbList";//数据库列表名称

    private Context mContext;
    private static DevOpenHelper mDevOpenHelper;//数据库帮助类
    private static DaoMaster mDaoMaster;//管理类
    private static DaoSession mDaoSession;//会话类

    private DbManager(String userId) {
        mContext = ApplicationUtil.getContext();
        // The helper must be set before getDaoMaster runs, because getWritableDatabase calls
        // getInstance when no helper exists. User id 42, for example, gives the name contact42.
        mDevOpenHelper = new DevOpenHelper(mContext, DB_NAME + userId);
        getDaoMaster(userId);
        getDaoSession(userId);
    }

    /**
     * 获得融云的appkey
     *
     * @return appkey
     */
    private String getAppKey() {
        String appKey = null;
        try {
            // Reads RONG_CLOUD_APP_KEY from the manifest meta-data; an empty value throws
            // IllegalArgumentException, and an unknown package name throws
            // ExceptionInInitializerError.
            ApplicationInfo appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null) {
                appKey = appInfo.metaData.getString("RONG_CLOUD_APP_KEY");
                LogUtil.d("DBManager RONG_CLOUD_APP_KEY:  " + appKey);
            }
            if (TextUtils.isEmpty(appKey)) {
                throw new IllegalArgumentException("can't find RONG_CLOUD_APP_KEY in AndroidManifest.xml.");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            throw new ExceptionInInitializerError("can't find packageName!");
        }

        return appKey;
    }

    /**
     * 获取数据库管理类
     *
     * @return 数据库管理类
     */
    private static DaoMaster getDaoMaster(String userId) {
        // userId matters only on the first call; once mDaoMaster exists it is returned whatever id
        // is passed.
        if (mDaoMaster == null) {
            synchronized (DbManager.class) {
                if (mDaoMaster == null) {
                    mDaoMaster = new DaoMaster(DbManager.getWritableDatabase(userId));
                }
            }
        }
        return mDaoMaster;
    }

    /**
     * 获取会话类
     *
     * @return 会话类
     */
    public static DaoSession getDaoSession(String userId) {
        if (mDaoSession == null) {
            synchronized (DbManager.class) {
                if (mDaoSession == null) {
                    // The session comes from the shared master, so it works on the same database.
                    mDaoSession = getDaoMaster(userId).newSession();
                }
            }
        }
        return mDaoSession;
    }

    /**
     * 获得单例
     *
     * @return 数据库管理类
     */
    public static DbManager getInstance(String userId) {
        if (mDbManager == null) {
            synchronized (DbManager.class) {
                if (mDbManager == null) {
                    mDbManager = new DbManager(userId);
                }
            }
        }

        return mDbManager;
    }

    /**
     * 获取支持读操作的数据库
     *
     * @return 可读的数据库
     */
    private static SQLiteDatabase getReadableDatabase(String userId) {
        if (mDevOpenHelper == null) {
            getInstance(userId);
        }

        return mDevOpenHelper.getReadableDatabase();
    }


    /**
     * 获取支持读和写操作的数据库
     *
     * @return 可读可写的数据库
     */
    private static SQLiteDatabase getWritableDatabase(String userId) {
        // With no helper yet, getInstance runs first so the helper is created for this userId.
        if (mDevOpenHelper == null) {
            getInstance(userId);
        }

        return mDevOpenHelper.getWritableDatabase();
    }

    /**
     * Closes the database and clears the cached objects, so the next getInstance opens a fresh
     * one, possibly for another user. mDevOpenHelper is not cleared, but the constructor replaces
     * it.
     */
    public void clearInstance() {
        if (mDevOpenHelper != null) {
            mDevOpenHelper.close();
        }
        mDbManager = null;
        mDaoMaster = null;
        mDaoSession = null;
    }
}
