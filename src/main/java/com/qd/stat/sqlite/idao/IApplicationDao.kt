/*
 * Declares storage operations for ApplicationInfo records: add, update, delete a batch, read all
 * of them, or read those between two times. Each result arrives through a SqlCallback rather than
 * as a return value.
 */
package com.qd.stat.sqlite.idao

import com.qd.stat.bean.ApplicationInfo
import com.qd.stat.sqlite.SqlCallback

/** 应用表 */
interface IApplicationDao {
    fun addApplicationInfo(applicationInfo: ApplicationInfo, callback: SqlCallback<Boolean>)
    fun deleteApplication(list: MutableList<ApplicationInfo>, callback: SqlCallback<Boolean>)
    fun getAllApplication(callback: SqlCallback<List<ApplicationInfo>?>)
    fun getApplicationList(beginTime: Long, endTime: Long, callback: SqlCallback<List<ApplicationInfo>?>)
    fun updateApplicationInfo(applicationInfo: ApplicationInfo, callback: SqlCallback<Boolean>)
}
