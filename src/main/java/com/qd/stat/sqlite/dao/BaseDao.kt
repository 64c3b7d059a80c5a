/*
 * Stores one app and device information record (BaseInfo) in a SQLite table and reads it back. The
 * companion object holds the column names, which build the create and drop SQL and the query
 * column list. addOrUpdateBaseInfo turns a BaseInfo into ContentValues, then calls getBaseInfo. If
 * a row already exists it updates that row by Id; otherwise it inserts a new row.
 * getLatestBaseInfo reports the same lookup through a callback, and parseBase turns a cursor row
 * back into a BaseInfo.
 */
package com.qd.stat.sqlite.dao

import android.content.ContentValues
import android.database.Cursor

import com.qd.stat.bean.BaseInfo
import com.qd.stat.sqlite.SQLiteHelper
import com.qd.stat.sqlite.SqlCallback
import com.qd.stat.sqlite.idao.IBaseDao

/**
 * BaseInfo表
 */
class BaseDao(mSQLiteHelper: SQLiteHelper): CompatDao(mSQLiteHelper), IBaseDao{


    /**
     * These column names feed sqlCreate, TABLE_COLUMNS, parseBase and addOrUpdateBaseInfo.
     * Renaming one changes all of these together, but a table that already exists keeps the column
     * names it was created with.
     */
    companion object {
        //<editor-fold desc="表结构">
        val COLUMNS_ID = "Id"
        private val COLUMNS_USER_ID = "UserId"
        private val COLUMNS_PROJECT_ID = "ProjectId"
        private val COLUMNS_LOG_SOURCE_END = "LogSourceEnd"
        private val COLUMNS_LOG_VERSION = "LogVersion"
        val COLUMNS_CHANNEL = "ApplicationChannel"
        val COLUMNS_KEY = "ApplicationKey"
        val COLUMNS_NAME = "ApplicationName"
        val COLUMNS_PACKAGE_NAME = "ApplicationPackageName"
        val COLUMNS_VERSION = "ApplicationVersion"
        private val COLUMNS_ROM_ID = "RomId"
        private val COLUMNS_ROM_NAME = "RomName"
        val COLUMNS_DEVICE_BRAND = "DeviceBrand"
        val COLUMNS_DEVICE_ID = "DeviceId"
        val COLUMNS_DEVICE_MODEL = "DeviceModel"
        val COLUMNS_MOBILE_OPERATOR = "MobileOperator"
        val COLUMNS_SDK_VERSION = "SDKVersion"
        val COLUMNS_SYSTEM_NAME = "SystemName"
        val COLUMNS_SYSTEM_VERSION = "SystemVersion"
        private val COLUMNS_ADDITIONAL_INFO = "AdditionalInfo"

        private val BASE_INFO_TABLE = "BaseInfoTable"

        /**
         * This is the column list passed to queryLastData. It must include every column that
         * parseBase reads. getColumnIndex returns -1 for a column that is not in the cursor, and
         * the get call that follows then fails.
         */
        val TABLE_COLUMNS = arrayOf(
            COLUMNS_ID,
            COLUMNS_USER_ID,
            COLUMNS_PROJECT_ID,
            COLUMNS_LOG_SOURCE_END,
            COLUMNS_LOG_VERSION,
            COLUMNS_CHANNEL,
            COLUMNS_KEY,
            COLUMNS_NAME,
            COLUMNS_PACKAGE_NAME,
            COLUMNS_VERSION,
            COLUMNS_ROM_ID,
            COLUMNS_ROM_NAME,
            COLUMNS_DEVICE_BRAND,
            COLUMNS_DEVICE_ID,
            COLUMNS_DEVICE_MODEL,
            COLUMNS_MOBILE_OPERATOR,
            COLUMNS_SDK_VERSION,
            COLUMNS_SYSTEM_NAME,
            COLUMNS_SYSTEM_VERSION,
            COLUMNS_ADDITIONAL_INFO
        )



        // 创建表SQL
        val sqlCreate = "create table $BASE_INFO_TABLE (" +
                "$COLUMNS_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                "$COLUMNS_USER_ID VARCHAR(255)," +
                "$COLUMNS_PROJECT_ID VARCHAR(255)," +
                "$COLUMNS_LOG_SOURCE_END VARCHAR(255)," +
                "$COLUMNS_LOG_VERSION VARCHAR(255)," +
                "$COLUMNS_CHANNEL VARCHAR(255)," +
                "$COLUMNS_KEY VARCHAR(255)," +
                "$COLUMNS_NAME VARCHAR(255)," +
                "$COLUMNS_PACKAGE_NAME VARCHAR(255)," +
                "$COLUMNS_VERSION VARCHAR(255)," +
                "$COLUMNS_ROM_ID VARCHAR(255)," +
                "$COLUMNS_ROM_NAME VARCHAR(255)," +
                "$COLUMNS_DEVICE_BRAND VARCHAR(255)," +
                "$COLUMNS_DEVICE_ID VARCHAR(255)," +
                "$COLUMNS_DEVICE_MODEL VARCHAR(255)," +
                "$COLUMNS_MOBILE_OPERATOR VARCHAR(255)," +
                "$COLUMNS_SDK_VERSION VARCHAR(255)," +
                "$COLUMNS_SYSTEM_NAME VARCHAR(255)," +
                "$COLUMNS_SYSTEM_VERSION VARCHAR(255)," +
                "$COLUMNS_ADDITIONAL_INFO TEXT)"

        // 删除表SQL
        val sqlDrop = "drop table if exists $BASE_INFO_TABLE"
        //</editor-fold>
    }

    /**
     * Cursor 转换为 Object
     */
    private fun parseBase(cursor: Cursor): BaseInfo {
        // Reads whatever row the cursor is on, so the caller must move the cursor first;
        // getBaseInfo does this with moveToFirst.
        val baseInfo= BaseInfo()
        // Stores the autoincrement key so addOrUpdateBaseInfo can target this exact row in its
        // update.
        baseInfo._id = cursor.getInt(cursor.getColumnIndex(COLUMNS_ID))
        baseInfo.userId = cursor.getString(cursor.getColumnIndex(COLUMNS_USER_ID))
        baseInfo.projectId = cursor.getString(cursor.getColumnIndex(COLUMNS_PROJECT_ID))
        baseInfo.logSourceEnd = cursor.getString(cursor.getColumnIndex(COLUMNS_LOG_SOURCE_END))
        baseInfo.logVersion = cursor.getString(cursor.getColumnIndex(COLUMNS_LOG_VERSION))
        baseInfo.applicationChannel = cursor.getString(cursor.getColumnIndex(COLUMNS_CHANNEL))
        baseInfo.applicationKey = cursor.getString(cursor.getColumnIndex(COLUMNS_KEY))
        baseInfo.applicationName = cursor.getString(cursor.getColumnIndex(COLUMNS_NAME))
        baseInfo.applicationPackageName = cursor.getString(cursor.getColumnIndex(COLUMNS_PACKAGE_NAME))
        baseInfo.applicationVersion = cursor.getString(cursor.getColumnIndex(COLUMNS_VERSION))
        baseInfo.romId = cursor.getString(cursor.getColumnIndex(COLUMNS_ROM_ID))
        baseInfo.romName = cursor.getString(cursor.getColumnIndex(COLUMNS_ROM_NAME))
        baseInfo.deviceBrand = cursor.getString(cursor.getColumnIndex(COLUMNS_DEVICE_BRAND))
        baseInfo.deviceId = cursor.getString(cursor.getColumnIndex(COLUMNS_DEVICE_ID))
        baseInfo.deviceModel = cursor.getString(cursor.getColumnIndex(COLUMNS_DEVICE_MODEL))
        baseInfo.mobileOperator = cursor.getString(cursor.getColumnIndex(COLUMNS_MOBILE_OPERATOR))
        baseInfo.sdkVersion = cursor.getString(cursor.getColumnIndex(COLUMNS_SDK_VERSION))
        baseInfo.systemName = cursor.getString(cursor.getColumnIndex(COLUMNS_SYSTEM_NAME))
        baseInfo.systemVersion = cursor.getString(cursor.getColumnIndex(COLUMNS_SYSTEM_VERSION))
        // The stored text is written from additionalStr but read back into additional.
        baseInfo.additional = cursor.getString(cursor.getColumnIndex(COLUMNS_ADDITIONAL_INFO))
        return baseInfo
    }

    /**
     * 新增或者修改设备信息
     */
    override fun addOrUpdateBaseInfo(baseInfo: BaseInfo, callback: SqlCallback<Boolean>) {
        // Id is never put here. SQLite assigns it on insert, and an update leaves the existing Id
        // unchanged.
        val cv = ContentValues()
        cv.put(COLUMNS_USER_ID, baseInfo.userId)
        cv.put(COLUMNS_PROJECT_ID, baseInfo.projectId)
        cv.put(COLUMNS_LOG_SOURCE_END, baseInfo.logSourceEnd)
        cv.put(COLUMNS_LOG_VERSION, baseInfo.logVersion)
        cv.put(COLUMNS_CHANNEL, baseInfo.applicationChannel)
        cv.put(COLUMNS_KEY, baseInfo.applicationKey)
        cv.put(COLUMNS_NAME, baseInfo.applicationName)
        cv.put(COLUMNS_PACKAGE_NAME, baseInfo.applicationPackageName)
        cv.put(COLUMNS_VERSION, baseInfo.applicationVersion)
        cv.put(COLUMNS_ROM_ID, baseInfo.romId)
        cv.put(COLUMNS_ROM_NAME, baseInfo.romName)
        cv.put(COLUMNS_DEVICE_BRAND, baseInfo.deviceBrand)
        cv.put(COLUMNS_DEVICE_ID, baseInfo.deviceId)
        cv.put(COLUMNS_DEVICE_MODEL, baseInfo.deviceModel)
        cv.put(COLUMNS_MOBILE_OPERATOR, baseInfo.mobileOperator)
        cv.put(COLUMNS_SDK_VERSION, baseInfo.sdkVersion)
        cv.put(COLUMNS_SYSTEM_NAME, baseInfo.systemName)
        cv.put(COLUMNS_SYSTEM_VERSION, baseInfo.systemVersion)
        cv.put(COLUMNS_ADDITIONAL_INFO, baseInfo.additionalStr)
        //获取 最新版本的 基础信息
        val lastBaseInfo=getBaseInfo()
        // Once a row exists, each later save overwrites it instead of adding a new row. For
        // example, if the latest row has Id 7, the update runs with the clause "Id = ?" and the
        // argument "7".
        val result= if(lastBaseInfo!=null){
            //更新版本的基础信息
            super.update(BASE_INFO_TABLE, cv, "$COLUMNS_ID = ?", arrayOf(lastBaseInfo._id.toString()))
        }else{
            //保存基础信息
            val insertRawId=super.insert(BASE_INFO_TABLE, cv)
            // Whatever insert returns is passed to the callback as is, just like the update
            // branch's return value.
            insertRawId
        }
        // The callback runs synchronously on the caller's thread. Any exception thrown by insert
        // or update escapes before this line runs.
        callback.onSuccess(result)
    }


    /**
     * A synchronous lookup that returns null when the table has no rows. It depends on
     * queryLastData calling parseCursor before it returns. If the callback ran later, this method
     * would already have returned null.
     */
    fun getBaseInfo(): BaseInfo?{
        var lastBaseInfo:BaseInfo?=null
        // Captured and filled in by the anonymous callback, because parseCursor cannot return a
        // value.
        super.queryLastData(BASE_INFO_TABLE ,BaseDao.TABLE_COLUMNS, object  : CompatDao.IQueryCallback {
            override fun parseCursor(cursor: Cursor) {
                // moveToFirst returns false on an empty result, which leaves lastBaseInfo null.
                // Only the first row is parsed, so which row counts as the latest depends on the
                // query inside queryLastData.
                if (cursor.moveToFirst()) {
                    lastBaseInfo = parseBase(cursor)
                }
            }
        })
        return lastBaseInfo
    }

    /**
     * 获取最新版本的基础信息
     */
    override fun getLatestBaseInfo(callback: SqlCallback<BaseInfo>) {
        // When no row has been saved yet, result is null, and that null is passed straight to
        // onSuccess.
        val result=getBaseInfo()
        callback.onSuccess(result)
    }
}
