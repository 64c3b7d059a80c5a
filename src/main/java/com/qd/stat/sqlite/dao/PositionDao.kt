/*
 * Stores position-change records (longitude, latitude, change time, extra text) in a single SQLite
 * table, following the same pattern as the page table's access code. Writes use ContentValues,
 * each cursor row is read back through parsePosition, CompatDao runs every statement, and
 * SqlCallback.onSuccess receives each result. Unlike the page table, this table's name is publicly
 * readable from the companion, alongside its create and drop statements.
 */
package com.qd.stat.sqlite.dao

import android.content.ContentValues
import android.database.Cursor

import com.qd.stat.bean.PositionInfo
import com.qd.stat.sqlite.SQLiteHelper
import com.qd.stat.sqlite.SqlCallback
import com.qd.stat.sqlite.idao.IPositionDao

class PositionDao(mSQLiteHelper:SQLiteHelper): CompatDao(mSQLiteHelper), IPositionDao {

    companion object {
        /**
         * Readable from outside the class, but it can only be set inside the companion.
         */
        var POSITION_INFO_TABLE: String = "PositionInfoTable"
            private set
        private var COLUMNS_ID: String = "Id"
        private var COLUMNS_LONGITUDE: String = "Longitude"
        private var COLUMNS_LATITUDE: String = "Latitude"
        private var COLUMNS_CHANGE_TIME: String = "PositionChangeTime"
        private var COLUMNS_ADDITIONAL_INFO: String = "AdditionalInfo"
        private val TABLE_COLUMNS: Array<String> = arrayOf(
                COLUMNS_ID, COLUMNS_LONGITUDE,
                COLUMNS_LATITUDE, COLUMNS_CHANGE_TIME,
                COLUMNS_ADDITIONAL_INFO
        )
        /**
         * Coordinates are stored as VARCHAR text rather than numbers, and they are written and
         * read back as strings with no conversion; the change time is INTEGER.
         */
        var sqlCreate =
            "create table " + POSITION_INFO_TABLE + "(Id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "$COLUMNS_LONGITUDE VARCHAR(255)," +
                    "$COLUMNS_LATITUDE VARCHAR(255)," +
                    "$COLUMNS_CHANGE_TIME INTEGER," +
                    "$COLUMNS_ADDITIONAL_INFO TEXT)"
            private set
        var sqlDrop = "drop table if exists $POSITION_INFO_TABLE"
            private set
    }
    /**
     * Reads each column by name from the cursor's current row; positioning the cursor is the
     * caller's job. The additional field is filled from the column that addPositionInfo fills from
     * additionalStr.
     */
    private fun parsePosition(cursor: Cursor): PositionInfo {
        var positionInfo = PositionInfo()
        positionInfo._id = cursor.getInt(cursor.getColumnIndex(COLUMNS_ID))
        positionInfo.longitude = cursor.getString(cursor.getColumnIndex(COLUMNS_LONGITUDE))
        positionInfo.latitude = cursor.getString(cursor.getColumnIndex(COLUMNS_LATITUDE))
        positionInfo.positionChangeTime = cursor.getLong(cursor.getColumnIndex(COLUMNS_CHANGE_TIME))
        positionInfo.additional = cursor.getString(cursor.getColumnIndex(COLUMNS_ADDITIONAL_INFO))
        return positionInfo
    }
    /**
     * Id is omitted so SQLite assigns it, and this class has no update path. Each call therefore
     * adds a new row, even for a position identical to one already stored.
     */
    override fun addPositionInfo(positionInfo: PositionInfo, callback: SqlCallback<Boolean>) {
        val contentValue = ContentValues()
        contentValue.put(COLUMNS_LONGITUDE,positionInfo.longitude)
        contentValue.put(COLUMNS_LATITUDE,positionInfo.latitude)
        contentValue.put(COLUMNS_CHANGE_TIME,positionInfo.positionChangeTime)
        contentValue.put(COLUMNS_ADDITIONAL_INFO,positionInfo.additionalStr)
        callback.onSuccess(super.insert(POSITION_INFO_TABLE,contentValue))
    }

    override fun deletePosition(
        list: MutableList<PositionInfo>,
        callback: SqlCallback<Boolean>
    ) {
        // Each record's _id becomes a string argument for CompatDao.delete, so only records read
        // back through parsePosition point at stored rows.
        var valueList = mutableListOf<String>()
        list.forEach {
            valueList.add(it._id.toString())
        }
        callback.onSuccess(super.delete(POSITION_INFO_TABLE,valueList.toTypedArray()))
    }

    override fun getAllPosition(callback: SqlCallback<MutableList<PositionInfo>>) {
        var positonList = mutableListOf<PositionInfo>()
        // The list is filled inside parseCursor and passed to the callback as soon as
        // queryTableData returns.
        super.queryTableData(POSITION_INFO_TABLE,object :CompatDao.IQueryCallback{
            override fun parseCursor(cursor: Cursor) {
                while (cursor.moveToNext()){
                    positonList.add(parsePosition(cursor))
                }
            }
        })
        callback.onSuccess(positonList)
    }

    override fun getPositionList(
        beginTime: Long,
        endTime: Long,
        callback: SqlCallback<MutableList<PositionInfo>>
    ) {
        var appList = mutableListOf<PositionInfo>()
        // Only the change-time column, endTime and the Id column reach the base call; beginTime is
        // not forwarded.
        super.deleteAndQueryData(POSITION_INFO_TABLE, COLUMNS_CHANGE_TIME,endTime,
        COLUMNS_ID,object :CompatDao.IQueryCallback{
                override fun parseCursor(cursor: Cursor) {
                    while (cursor.moveToNext()){
                        appList.add(parsePosition(cursor))
                    }
                }
            })
        callback.onSuccess(appList)
    }
}
