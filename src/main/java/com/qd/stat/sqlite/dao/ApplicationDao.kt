/*
 * Stores application open and close times in one SQLite table, using the same CompatDao helpers as
 * the account table. Writes build ContentValues from an ApplicationInfo and report the helper's
 * Boolean result through the callback. Reads collect rows with parseApplication inside an
 * IQueryCallback and then deliver the list. Every read depends on that parser finding the Id,
 * open, close and additional columns by name.
 */
package com.qd.stat.sqlite.dao

import android.content.ContentValues
import android.database.Cursor
import com.qd.stat.bean.ApplicationInfo
import com.qd.stat.sqlite.SQLiteHelper
import com.qd.stat.sqlite.SqlCallback
import com.qd.stat.sqlite.idao.IApplicationDao

class ApplicationDao(mSQLiteHelper: SQLiteHelper) : CompatDao(mSQLiteHelper), IApplicationDao {
    companion object {
        private val APPLICATION_INFO_TABLE = "ApplicationInfoTable"

        private val COLUMNS_ID = "Id"
        private val COLUMNS_OPEN_TIME = "ApplicationOpenTime"
        private val COLUMNS_CLOSE_TIME = "ApplicationCloseTime"
        private val COLUMNS_ADDITIONAL_INFO = "AdditionalInfo"
        private val TABLE_COLUMNS = arrayOf(COLUMNS_ID,COLUMNS_OPEN_TIME,
                COLUMNS_CLOSE_TIME,COLUMNS_ADDITIONAL_INFO)
        /**
         * Id is left to AUTOINCREMENT, so inserts leave it out. Open and close times are INTEGER
         * columns that are read back as Long.
         */
        val sqlCreate = "create table " + APPLICATION_INFO_TABLE + "(" +
                "${COLUMNS_ID} INTEGER PRIMARY KEY AUTOINCREMENT," +
                "${COLUMNS_OPEN_TIME} INTEGER," +
                "${COLUMNS_CLOSE_TIME} INTEGER," +
                "${COLUMNS_ADDITIONAL_INFO} TEXT)"
        val sqlDrop = "drop table if exists " + APPLICATION_INFO_TABLE

    }

    /**
     * Converts the cursor's current row only. The caller's loop is what moves the cursor.
     */
    private fun parseApplication(cursor: Cursor): ApplicationInfo {
        val applicationInfo = ApplicationInfo()
        applicationInfo._id = cursor.getInt(cursor.getColumnIndex(COLUMNS_ID))
        applicationInfo.applicationOpenTime =
            cursor.getLong(cursor.getColumnIndex(COLUMNS_OPEN_TIME))
        applicationInfo.applicationCloseTime =
            cursor.getLong(cursor.getColumnIndex(COLUMNS_CLOSE_TIME))
        applicationInfo.additional = cursor.getString(cursor.getColumnIndex(COLUMNS_ADDITIONAL_INFO))
        return applicationInfo
    }

    override fun addApplicationInfo(
        applicationInfo: ApplicationInfo,
        callback: SqlCallback<Boolean>
    ) {
        val values = ContentValues()
        values.put(COLUMNS_OPEN_TIME, applicationInfo.applicationOpenTime)
        values.put(COLUMNS_CLOSE_TIME, applicationInfo.applicationCloseTime)
        // The text column receives additionalStr, while parseApplication fills additional from it.
        values.put(COLUMNS_ADDITIONAL_INFO, applicationInfo.additionalStr)
        callback.onSuccess(insert(APPLICATION_INFO_TABLE, values))
    }

    /**
     * Only each item's _id is used, and all other fields are ignored. For example, ids 4 and 9
     * become ["4", "9"] for the helper.
     */
    override fun deleteApplication(
        list: MutableList<ApplicationInfo>,
        callback: SqlCallback<Boolean>
    ) {
        val ids = mutableListOf<String>()
        list.forEach {
            ids.add("${it._id}")
        }
        callback.onSuccess(delete(APPLICATION_INFO_TABLE, ids.toTypedArray()))
    }

    override fun getAllApplication(callback: SqlCallback<List<ApplicationInfo>?>) {
        val appList = mutableListOf<ApplicationInfo>()
        // appList is filled from inside parseCursor, so onSuccess gets whatever rows were parsed
        // by the time queryTableData returns. With no rows, the list is empty rather than null.
        queryTableData(APPLICATION_INFO_TABLE, object : IQueryCallback {
            override fun parseCursor(cursor: Cursor) {
                while (cursor.moveToNext()) {
                    appList.add(parseApplication(cursor))
                }
            }
        })
        callback.onSuccess(appList)
    }

    override fun getApplicationList(
        beginTime: Long,
        endTime: Long,
        callback: SqlCallback<List<ApplicationInfo>?>
    ) {
        val appList = mutableListOf<ApplicationInfo>()
        // The open-time column is passed along with endTime, and Id is passed as the last column
        // argument.
        deleteAndQueryData(APPLICATION_INFO_TABLE, COLUMNS_OPEN_TIME, endTime, COLUMNS_ID, object : IQueryCallback {
            override fun parseCursor(cursor: Cursor) {
                while (cursor.moveToNext()) {
                    appList.add(parseApplication(cursor))
                }
            }
        })
        callback.onSuccess(appList)
    }

    override fun updateApplicationInfo(
        applicationInfo: ApplicationInfo,
        callback: SqlCallback<Boolean>
    ) {
        val values = ContentValues()
        values.put(COLUMNS_OPEN_TIME, applicationInfo.applicationOpenTime)
        values.put(COLUMNS_CLOSE_TIME, applicationInfo.applicationCloseTime)
        values.put(COLUMNS_ADDITIONAL_INFO, applicationInfo.additionalStr)
        // The update matches on open time rather than Id. An entry with applicationOpenTime 1500
        // rewrites every row whose ApplicationOpenTime is "1500", so changing the open time on the
        // object targets different rows.
        callback.onSuccess(
            update(
                APPLICATION_INFO_TABLE,
                values,
                "$COLUMNS_OPEN_TIME = ?",
                arrayOf(applicationInfo.applicationOpenTime.toString())
            )
        )
    }

}
