/*
 * Records network type changes in an SQLite table and reads them back, delegating each operation
 * to a CompatDao helper and reporting through a SqlCallback. The companion object fixes the table
 * and column names and the create and drop statements. Inserts map NetworkInfo to ContentValues,
 * reads map each row back through parseNetwork, and deletes match rows by their _id.
 */
package com.qd.stat.sqlite.dao

import android.content.ContentValues
import android.database.Cursor

import com.qd.stat.bean.NetworkInfo
import com.qd.stat.sqlite.SQLiteHelper
import com.qd.stat.sqlite.SqlCallback
import com.qd.stat.sqlite.idao.INetworkDao

/**
 * 网络埋点类
 */
class NetworkDao(mSQLiteHelper: SQLiteHelper) : CompatDao(mSQLiteHelper), INetworkDao {

    companion object {
        private val NETWORK_INFO_TABLE: String
        private val COLUMNS_ID: String
        private val COLUMNS_NETWORK_TYPE: String
        private val COLUMNS_CHANGE_TIME: String
        private val COLUMNS_ADDITIONAL_INFO: String
        private val TABLE_COLUMNS: Array<String>

        val sqlCreate: String
        val sqlDrop: String

        init {
            NETWORK_INFO_TABLE = "NetworkInfoTable"
            COLUMNS_ID = "Id"
            COLUMNS_NETWORK_TYPE = "NetworkType"
            COLUMNS_CHANGE_TIME = "NetworkChangeTime"
            COLUMNS_ADDITIONAL_INFO = "AdditionalInfo"
            TABLE_COLUMNS = arrayOf(COLUMNS_ID, COLUMNS_NETWORK_TYPE, COLUMNS_CHANGE_TIME, COLUMNS_ADDITIONAL_INFO)
            // Id is written literally rather than through COLUMNS_ID, so both must change
            // together; parseNetwork and the insert find columns by these exact strings.
            sqlCreate = "create table $NETWORK_INFO_TABLE" +
                "(Id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "$COLUMNS_NETWORK_TYPE VARCHAR(255)," +
                "$COLUMNS_CHANGE_TIME INTEGER," +
                "$COLUMNS_ADDITIONAL_INFO TEXT)"
            // If exists lets the drop run even when the table is absent.
            sqlDrop = "drop table if exists $NETWORK_INFO_TABLE"
        }
    }

    /**
     * 解析网络
     * @param cursor Cursor
     * @return NetworkInfo
     */
    private fun parseNetwork(cursor: Cursor): NetworkInfo {
        // Reads the row the cursor currently points at without advancing it; callers move the
        // cursor first. getColumnIndex returns -1 for a column missing from the result.
        return NetworkInfo().apply {
            _id = cursor.getInt(cursor.getColumnIndex(COLUMNS_ID))
            networkType = cursor.getString(cursor.getColumnIndex(COLUMNS_NETWORK_TYPE))
            networkChangeTime = cursor.getLong(cursor.getColumnIndex(COLUMNS_CHANGE_TIME))

            // The text was stored from additionalStr and is assigned here to additional.
            additional = cursor.getString(cursor.getColumnIndex(COLUMNS_ADDITIONAL_INFO))
        }
    }

    /**
     * 添加网络
     * @param networkInfo NetworkInfo
     */
    override fun addNetworkInfo(networkInfo: NetworkInfo, callback: SqlCallback<Boolean>) {
        // No Id is put, so the AUTOINCREMENT key numbers the row; the change time is stored as a
        // Long in an INTEGER column.
        val values = ContentValues().apply {
            put(COLUMNS_NETWORK_TYPE, networkInfo.networkType)
            put(COLUMNS_CHANGE_TIME, networkInfo.networkChangeTime)
            put(COLUMNS_ADDITIONAL_INFO, networkInfo.additionalStr)
        }
        callback.onSuccess(super.insert(NETWORK_INFO_TABLE, values))
    }

    /**
     * 删除网络
     * @param list List<NetworkInfo>
     */
    override fun deleteNetwork(list: List<NetworkInfo>, callback: SqlCallback<Boolean>) {
        // Each record's _id becomes a string, e.g. ids 4 and 9 give ["4", "9"].
        val strList = mutableListOf<String>()
        for (info in list) {
            strList.add("${info._id}")
        }
        callback.onSuccess(super.delete(NETWORK_INFO_TABLE, strList.toTypedArray()))
    }

    /**
     * 获取所有的网络埋点
     */
    override fun getAllNetwork(callback: SqlCallback<List<NetworkInfo>>) {
        val netWorkList = mutableListOf<NetworkInfo>()
        super.queryTableData(NETWORK_INFO_TABLE, object : IQueryCallback {
            override fun parseCursor(cursor: Cursor) {
                // Loops until moveToNext returns false, parsing every row once; an empty result
                // adds nothing.
                while (cursor.moveToNext()) {
                    netWorkList.add(parseNetwork(cursor))
                }
            }
        })
        // netWorkList is filled only by parseCursor, so it has rows here only if queryTableData
        // invoked that callback before returning.
        callback.onSuccess(netWorkList)
    }

    /**
     * 按[endTime]删除并查询网络埋点
     * @param beginTime Long
     * @param endTime Long
     */
    override fun getNetworkList(beginTime: Long, endTime: Long, callback: SqlCallback<List<NetworkInfo>>) {
        val appList = mutableListOf<NetworkInfo>()
        // Passes the change-time column with endTime as its bound and the Id column to the helper.
        super.deleteAndQueryData(
            NETWORK_INFO_TABLE,
            COLUMNS_CHANGE_TIME,
            endTime,
            COLUMNS_ID,
            object : IQueryCallback {
                override fun parseCursor(cursor: Cursor) {
                    while (cursor.moveToNext()) {
                        appList.add(parseNetwork(cursor))
                    }
                }
            })
        callback.onSuccess(appList)
    }
}
