/*
 * Adds, batch-deletes and reads NetworkInfo records, all of them or those between a begin and end
 * time, answering each call through a SqlCallback.
 */
package com.qd.stat.sqlite.idao

import com.qd.stat.bean.NetworkInfo
import com.qd.stat.sqlite.SqlCallback

/** 网络变化表 */
interface INetworkDao {
    fun addNetworkInfo(networkInfo: NetworkInfo, callback: SqlCallback<Boolean>)
    fun deleteNetwork(list: List<NetworkInfo>, callback: SqlCallback<Boolean>)
    fun getAllNetwork(callback: SqlCallback<List<NetworkInfo>>)
    fun getNetworkList(beginTime: Long, endTime: Long, callback: SqlCallback<List<NetworkInfo>>)
}
