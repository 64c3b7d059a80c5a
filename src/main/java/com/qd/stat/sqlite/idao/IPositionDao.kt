/*
 * Adds, batch-deletes and reads PositionInfo records, all or between a begin and end time; results
 * come through a SqlCallback, with reads as a mutable list.
 */
package com.qd.stat.sqlite.idao

import com.qd.stat.bean.PositionInfo
import com.qd.stat.sqlite.SqlCallback

/** 位置表 */
interface IPositionDao {
    fun addPositionInfo(positionInfo: PositionInfo, callback: SqlCallback<Boolean>)
    fun deletePosition(list: MutableList<PositionInfo>, callback: SqlCallback<Boolean>)
    fun getAllPosition(callback: SqlCallback<MutableList<PositionInfo>>)
    fun getPositionList(beginTime: Long, endTime: Long, callback: SqlCallback<MutableList<PositionInfo>>)
}
