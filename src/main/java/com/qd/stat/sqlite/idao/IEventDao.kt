/*
 * Adds, batch-deletes and reads EventInfo records, either all of them or those within a begin and
 * end time, passing each result to a SqlCallback.
 */
package com.qd.stat.sqlite.idao

import com.qd.stat.bean.EventInfo
import com.qd.stat.sqlite.SqlCallback

/** 事件表 */
interface IEventDao {
    fun addEventInfo(eventInfo: EventInfo, callback: SqlCallback<Boolean>)
    fun deleteEvent(list: List<EventInfo>, callback: SqlCallback<Boolean>)
    fun getAllEvent(callback: SqlCallback<List<EventInfo>>)
    fun getEventList(beginTime: Long, endTime: Long, callback: SqlCallback<List<EventInfo>>)
}
