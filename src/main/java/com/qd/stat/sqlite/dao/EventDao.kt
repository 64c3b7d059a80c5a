/*
 * Stores event tracking records in an SQLite table and reads them back, with each operation
 * delegating to a CompatDao helper and reporting through a SqlCallback. The companion object
 * builds the table name, the column names and the create and drop statements once. Writes copy
 * EventInfo fields into ContentValues, and reads turn each cursor row into an EventInfo through
 * parseEvent. Deletion is keyed by row Id, so records given to deleteEvent must carry the _id they
 * were read with. Every method calls onSuccess right after its helper call returns.
 */
package com.qd.stat.sqlite.dao

import android.content.ContentValues
import android.database.Cursor

import com.qd.stat.bean.EventInfo
import com.qd.stat.sqlite.SQLiteHelper
import com.qd.stat.sqlite.SqlCallback
import com.qd.stat.sqlite.idao.IEventDao

/**
 * 事件埋点类
 * @package com.qd.stat.sqlite.dao
 */
class EventDao(mSQLiteHelper: SQLiteHelper) : CompatDao(mSQLiteHelper), IEventDao {

    companion object {
        private val EVENT_INFO_TABLE: String
        private val COLUMNS_ID: String
        private val COLUMNS_EVENT_ID: String
        private val COLUMNS_HAPPEN_TIME: String
        private val COLUMNS_ADDITIONAL_INFO: String
        private val COLUMNS_CLICK_AREA_ID: String
        private val COLUMNS_PLATFORM_CHANNEL: String
        private val COLUMNS_LOG_SOURCE: String

        private val TABLE_COLUMNS: Array<String>

        val sqlCreate: String
        val sqlDrop: String

        init {
            EVENT_INFO_TABLE = "EventInfoTable"
            COLUMNS_ID = "Id"
            COLUMNS_EVENT_ID = "EventId"
            COLUMNS_HAPPEN_TIME = "EventHappenTime"
            COLUMNS_ADDITIONAL_INFO = "AdditionalInfo"
            COLUMNS_CLICK_AREA_ID = "ClickAreaID"
            COLUMNS_PLATFORM_CHANNEL = "PlatFormChannel"
            COLUMNS_LOG_SOURCE = "LogSource"

            TABLE_COLUMNS = arrayOf(COLUMNS_ID, COLUMNS_EVENT_ID, COLUMNS_CLICK_AREA_ID,
                COLUMNS_PLATFORM_CHANNEL, COLUMNS_LOG_SOURCE, COLUMNS_HAPPEN_TIME, COLUMNS_ADDITIONAL_INFO)

            // The Id column is spelled literally here rather than through COLUMNS_ID, so renaming
            // one means editing both; the other names must match exactly, since parseEvent and the
            // ContentValues keys look columns up by these strings.
            sqlCreate = "create table $EVENT_INFO_TABLE" +
                "(Id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "$COLUMNS_EVENT_ID VARCHAR(255)," +
                "$COLUMNS_CLICK_AREA_ID VARCHAR(255)," +
                "$COLUMNS_PLATFORM_CHANNEL VARCHAR(255)," +
                "$COLUMNS_LOG_SOURCE VARCHAR(255)," +
                "$COLUMNS_HAPPEN_TIME INTEGER," +
                "$COLUMNS_ADDITIONAL_INFO TEXT)"
            // With if exists, the drop succeeds even when the table was never created.
            sqlDrop = "drop table if exists $EVENT_INFO_TABLE"
        }
    }

    /**
     * 解析事件
     * @param cursor Cursor
     * @return EventInfo
     */
    private fun parseEvent(cursor: Cursor): EventInfo {
        // Reads only the row the cursor sits on and never moves it, so the caller must position
        // the cursor first. A column absent from the result makes getColumnIndex return -1.
        return EventInfo().apply {
            _id = cursor.getInt(cursor.getColumnIndex(COLUMNS_ID))
            eventId = cursor.getString(cursor.getColumnIndex(COLUMNS_EVENT_ID))
            clickAreaID = cursor.getString(cursor.getColumnIndex(COLUMNS_CLICK_AREA_ID))
            platFormChannel = cursor.getString(cursor.getColumnIndex(COLUMNS_PLATFORM_CHANNEL))
            logSource = cursor.getString(cursor.getColumnIndex(COLUMNS_LOG_SOURCE))
            eventHappenTime = cursor.getLong(cursor.getColumnIndex(COLUMNS_HAPPEN_TIME))

            // The stored text came from additionalStr on insert and is assigned here to
            // additional.
            additional = cursor.getString(cursor.getColumnIndex(COLUMNS_ADDITIONAL_INFO))
        }
    }

    /**
     * 添加事件埋点
     * @param eventInfo EventInfo
     */
    override fun addEventInfo(eventInfo: EventInfo, callback: SqlCallback<Boolean>) {
        // Id is left out so the AUTOINCREMENT key assigns it; the happen time goes in as a Long to
        // the INTEGER column.
        val values = ContentValues().apply {
            put(COLUMNS_EVENT_ID, eventInfo.eventId)
            put(COLUMNS_CLICK_AREA_ID, eventInfo.clickAreaID)
            put(COLUMNS_PLATFORM_CHANNEL, eventInfo.platFormChannel)
            put(COLUMNS_LOG_SOURCE, eventInfo.logSource)
            put(COLUMNS_HAPPEN_TIME, eventInfo.eventHappenTime)

            put(COLUMNS_ADDITIONAL_INFO, eventInfo.additionalStr)
        }
        callback.onSuccess(super.insert(EVENT_INFO_TABLE, values))
    }

    /**
     * 删除事件埋点
     * @param list List<EventInfo>
     */
    override fun deleteEvent(list: List<EventInfo>, callback: SqlCallback<Boolean>) {
        // Ids become strings, e.g. records with _id 3 and 7 give ["3", "7"], passed to the helper
        // as an array.
        val strList = mutableListOf<String>()
        for (info in list) {
            strList.add("${info._id}")
        }
        return callback.onSuccess(super.delete(EVENT_INFO_TABLE, strList.toTypedArray()))
    }

    /**
     * 获取所有事件埋点
     */
    override fun getAllEvent(callback: SqlCallback<List<EventInfo>>) {
        val eventList = mutableListOf<EventInfo>()
        super.queryTableData(EVENT_INFO_TABLE, object : IQueryCallback {
            override fun parseCursor(cursor: Cursor) {
                // moveToNext starts before the first row and returns false past the last, so each
                // row is parsed once, or none for an empty result.
                while (cursor.moveToNext()) {
                    eventList.add(parseEvent(cursor))
                }
            }
        })
        // eventList is filled only inside parseCursor, so it holds rows here only if
        // queryTableData ran that callback before returning.
        callback.onSuccess(eventList)
    }

    /**
     * 按[endTime]删除并查询事件列表
     * @param beginTime Long
     * @param endTime Long
     */
    override fun getEventList(beginTime: Long, endTime: Long, callback: SqlCallback<List<EventInfo>>) {
        val appList = mutableListOf<EventInfo>()
        // The helper gets the happen-time column with endTime as its bound, plus the Id column.
        super.deleteAndQueryData(EVENT_INFO_TABLE, COLUMNS_HAPPEN_TIME, endTime, COLUMNS_ID, object : IQueryCallback {
            override fun parseCursor(cursor: Cursor) {
                while (cursor.moveToNext()) {
                    appList.add(parseEvent(cursor))
                }
            }
        })
        // Like getAllEvent, the list holds rows only if parseCursor ran before deleteAndQueryData
        // returned.
        callback.onSuccess(appList)
    }

}
