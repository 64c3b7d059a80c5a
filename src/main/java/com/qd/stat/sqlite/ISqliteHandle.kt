/*
 * Every method returns nothing and reports its result through SqlCallback, which lets a caller run
 * each method on another thread. Each event table has add, delete, a ranged list and a full list.
 * Base info has only add-or-update and a read of the latest row.
 */
package com.qd.stat.sqlite

import com.qd.stat.bean.AccountInfo
import com.qd.stat.bean.ApplicationInfo
import com.qd.stat.bean.BaseInfo
import com.qd.stat.bean.EventInfo
import com.qd.stat.bean.NetworkInfo
import com.qd.stat.bean.PageInfo
import com.qd.stat.bean.PositionInfo

/**
 * 统计数据库的全部操作，结果都经回调返回
 */
interface ISqliteHandle {
    fun addOrUpdateBaseInfo(baseInfo: BaseInfo, callback: SqlCallback<Boolean>)
    fun getLatestBaseInfo(callback: SqlCallback<BaseInfo>)

    /**
     * Account, application and page rows also have an update, used to write the sign-off or close
     * time into a row added earlier.
     */
    fun addAccountInfo(accountInfo: AccountInfo, callback: SqlCallback<Boolean>)
    fun updateAccountInfo(accountInfo: AccountInfo, callback: SqlCallback<Boolean>)
    fun deleteAccount(list: List<AccountInfo>, callback: SqlCallback<Boolean>)
    /**
     * beginTime and endTime bound the rows of a ranged list, matching the range that uploadData
     * takes.
     */
    fun getAccountList(beginTime: Long, endTime: Long, callback: SqlCallback<List<AccountInfo>>)
    fun getAllAccount(callback: SqlCallback<List<AccountInfo>>)
    /**
     * Returns a single account rather than a list.
     */
    fun getLastAccountInfo(callback: SqlCallback<AccountInfo>)

    fun addApplicationInfo(applicationInfo: ApplicationInfo, callback: SqlCallback<Boolean>)
    fun updateApplicationInfo(applicationInfo: ApplicationInfo, callback: SqlCallback<Boolean>)
    fun deleteApplication(list: List<ApplicationInfo>, callback: SqlCallback<Boolean>)
    fun getApplicationList(beginTime: Long, endTime: Long, callback: SqlCallback<List<ApplicationInfo>>)
    fun getAllApplication(callback: SqlCallback<List<ApplicationInfo>>)

    fun addPageInfo(pageInfo: PageInfo, callback: SqlCallback<Boolean>)
    fun updatePageInfo(pageInfo: PageInfo, callback: SqlCallback<Boolean>)
    fun deletePage(list: List<PageInfo>, callback: SqlCallback<Boolean>)
    fun getPageList(beginTime: Long, endTime: Long, callback: SqlCallback<List<PageInfo>>)
    fun getAllPageData(callback: SqlCallback<List<PageInfo>>)

    /**
     * Event, position and network rows have no update: they are only added, listed and deleted.
     */
    fun addEventInfo(eventInfo: EventInfo, callback: SqlCallback<Boolean>)
    fun deleteEvent(list: List<EventInfo>, callback: SqlCallback<Boolean>)
    fun getEventList(beginTime: Long, endTime: Long, callback: SqlCallback<List<EventInfo>>)
    fun getAllEvent(callback: SqlCallback<List<EventInfo>>)

    fun addPositionInfo(positionInfo: PositionInfo, callback: SqlCallback<Boolean>)
    fun deletePosition(list: List<PositionInfo>, callback: SqlCallback<Boolean>)
    fun getPositionList(beginTime: Long, endTime: Long, callback: SqlCallback<List<PositionInfo>>)
    fun getAllPosition(callback: SqlCallback<List<PositionInfo>>)

    fun addNetworkInfo(networkInfo: NetworkInfo, callback: SqlCallback<Boolean>)
    fun deleteNetwork(list: List<NetworkInfo>, callback: SqlCallback<Boolean>)
    fun getNetworkList(beginTime: Long, endTime: Long, callback: SqlCallback<List<NetworkInfo>>)
    fun getAllNetwork(callback: SqlCallback<List<NetworkInfo>>)
}
