/*
 * Stores BaseInfo by add-or-update and reads back the latest one, reporting through a SqlCallback.
 */
package com.qd.stat.sqlite.idao

import com.qd.stat.bean.BaseInfo
import com.qd.stat.sqlite.SqlCallback

/** 基础信息表 */
interface IBaseDao {
    fun addOrUpdateBaseInfo(baseInfo: BaseInfo, callback: SqlCallback<Boolean>)
    fun getLatestBaseInfo(callback: SqlCallback<BaseInfo>)
}
