/*
 * Routes each ISqliteHandle call to one of seven DAOs built over a single SQLiteHelper, adapting
 * callback and list types along the way. Account and application reads wrap the callback with
 * listOf, and page and position reads with mutableListOf. Event and network reads pass the
 * callback through unchanged, so only the first four reads apply the empty-list rule. Application,
 * page and position deletes give the DAO a copy made by toMutableList.
 */
package com.qd.stat.sqlite

import android.content.Context
import com.qd.stat.bean.AccountInfo
import com.qd.stat.bean.ApplicationInfo
import com.qd.stat.bean.BaseInfo
import com.qd.stat.bean.EventInfo
import com.qd.stat.bean.NetworkInfo
import com.qd.stat.bean.PageInfo
import com.qd.stat.bean.PositionInfo
import com.qd.stat.sqlite.dao.AccountDao
import com.qd.stat.sqlite.dao.ApplicationDao
import com.qd.stat.sqlite.dao.BaseDao
import com.qd.stat.sqlite.dao.EventDao
import com.qd.stat.sqlite.dao.NetworkDao
import com.qd.stat.sqlite.dao.PageDao
import com.qd.stat.sqlite.dao.PositionDao
import com.qd.stat.sqlite.idao.IAccountDao
import com.qd.stat.sqlite.idao.IApplicationDao
import com.qd.stat.sqlite.idao.IBaseDao
import com.qd.stat.sqlite.idao.IEventDao
import com.qd.stat.sqlite.idao.INetworkDao
import com.qd.stat.sqlite.idao.IPageDao
import com.qd.stat.sqlite.idao.IPositionDao

/**
 * 数据库操作实现：把每张表交给它的 Dao，列表结果为空时回调空列表
 */
class SqliteHandle(context: Context) : ISqliteHandle {
    /**
     * applicationContext keeps the helper from holding on to the Context passed in, such as an
     * Activity.
     */
    private val sqLiteHelper = SQLiteHelper(context.applicationContext)
    /**
     * All seven DAOs are built over this one helper instance.
     */
    private val baseDao: IBaseDao = BaseDao(sqLiteHelper)
    private val accountDao: IAccountDao = AccountDao(sqLiteHelper)
    private val applicationDao: IApplicationDao = ApplicationDao(sqLiteHelper)
    private val pageDao: IPageDao = PageDao(sqLiteHelper)
    private val eventDao: IEventDao = EventDao(sqLiteHelper)
    private val positionDao: IPositionDao = PositionDao(sqLiteHelper)
    private val networkDao: INetworkDao = NetworkDao(sqLiteHelper)

    /**
     * Adapts a caller callback that expects a non-null List into a DAO callback of List<T>?.
     * Example: if the DAO passes null, the caller receives emptyList with size 0. Inside this
     * class, this name hides the standard listOf.
     */
    private fun <T> listOf(callback: SqlCallback<List<T>>): SqlCallback<List<T>?> {
        return SqlCallback { t -> callback.onSuccess(t ?: emptyList()) }
    }

    /**
     * Used for DAOs that deliver a MutableList<T>. The list reaches the caller typed as a
     * read-only List, with the same ?: rule as listOf.
     */
    private fun <T> mutableListOf(callback: SqlCallback<List<T>>): SqlCallback<MutableList<T>> {
        return SqlCallback { t -> callback.onSuccess(t ?: emptyList()) }
    }

    /**
     * Each override is an expression body that returns the DAO call's Unit, so this class only
     * hands the call over.
     */
    override fun addOrUpdateBaseInfo(baseInfo: BaseInfo, callback: SqlCallback<Boolean>) =
        baseDao.addOrUpdateBaseInfo(baseInfo, callback)

    override fun getLatestBaseInfo(callback: SqlCallback<BaseInfo>) = baseDao.getLatestBaseInfo(callback)

    override fun addAccountInfo(accountInfo: AccountInfo, callback: SqlCallback<Boolean>) =
        accountDao.addAccountInfo(accountInfo, callback)

    override fun updateAccountInfo(accountInfo: AccountInfo, callback: SqlCallback<Boolean>) =
        accountDao.updateAccountInfo(accountInfo, callback)

    override fun deleteAccount(list: List<AccountInfo>, callback: SqlCallback<Boolean>) =
        accountDao.deleteAccount(list, callback)

    /**
     * Example: getAccountList(0, 100, cb) asks the DAO for rows in that range, and cb always gets
     * a non-null list.
     */
    override fun getAccountList(beginTime: Long, endTime: Long, callback: SqlCallback<List<AccountInfo>>) =
        accountDao.getAccountList(beginTime, endTime, listOf(callback))

    override fun getAllAccount(callback: SqlCallback<List<AccountInfo>>) = accountDao.getAllAccount(listOf(callback))

    override fun getLastAccountInfo(callback: SqlCallback<AccountInfo>) = accountDao.getLastAccountInfo(callback)

    override fun addApplicationInfo(applicationInfo: ApplicationInfo, callback: SqlCallback<Boolean>) =
        applicationDao.addApplicationInfo(applicationInfo, callback)

    override fun updateApplicationInfo(applicationInfo: ApplicationInfo, callback: SqlCallback<Boolean>) =
        applicationDao.updateApplicationInfo(applicationInfo, callback)

    /**
     * toMutableList gives the DAO a new list, so changes the DAO makes to it do not reach the
     * caller's list.
     */
    override fun deleteApplication(list: List<ApplicationInfo>, callback: SqlCallback<Boolean>) =
        applicationDao.deleteApplication(list.toMutableList(), callback)

    override fun getApplicationList(beginTime: Long, endTime: Long, callback: SqlCallback<List<ApplicationInfo>>) =
        applicationDao.getApplicationList(beginTime, endTime, listOf(callback))

    override fun getAllApplication(callback: SqlCallback<List<ApplicationInfo>>) =
        applicationDao.getAllApplication(listOf(callback))

    override fun addPageInfo(pageInfo: PageInfo, callback: SqlCallback<Boolean>) = pageDao.addPageInfo(pageInfo, callback)

    override fun updatePageInfo(pageInfo: PageInfo, callback: SqlCallback<Boolean>) =
        pageDao.updatePageInfo(pageInfo, callback)

    override fun deletePage(list: List<PageInfo>, callback: SqlCallback<Boolean>) =
        pageDao.deletePage(list.toMutableList(), callback)

    /**
     * Page reads use mutableListOf because the page DAO reports a MutableList.
     */
    override fun getPageList(beginTime: Long, endTime: Long, callback: SqlCallback<List<PageInfo>>) =
        pageDao.getPageList(beginTime, endTime, mutableListOf(callback))

    override fun getAllPageData(callback: SqlCallback<List<PageInfo>>) = pageDao.getAllPageData(mutableListOf(callback))

    override fun addEventInfo(eventInfo: EventInfo, callback: SqlCallback<Boolean>) =
        eventDao.addEventInfo(eventInfo, callback)

    /**
     * Account, event and network deletes pass the caller's own list, not a copy.
     */
    override fun deleteEvent(list: List<EventInfo>, callback: SqlCallback<Boolean>) = eventDao.deleteEvent(list, callback)

    /**
     * No empty-list substitution here, unlike the account, application, page and position reads.
     */
    override fun getEventList(beginTime: Long, endTime: Long, callback: SqlCallback<List<EventInfo>>) =
        eventDao.getEventList(beginTime, endTime, callback)

    override fun getAllEvent(callback: SqlCallback<List<EventInfo>>) = eventDao.getAllEvent(callback)

    override fun addPositionInfo(positionInfo: PositionInfo, callback: SqlCallback<Boolean>) =
        positionDao.addPositionInfo(positionInfo, callback)

    override fun deletePosition(list: List<PositionInfo>, callback: SqlCallback<Boolean>) =
        positionDao.deletePosition(list.toMutableList(), callback)

    override fun getPositionList(beginTime: Long, endTime: Long, callback: SqlCallback<List<PositionInfo>>) =
        positionDao.getPositionList(beginTime, endTime, mutableListOf(callback))

    override fun getAllPosition(callback: SqlCallback<List<PositionInfo>>) =
        positionDao.getAllPosition(mutableListOf(callback))

    override fun addNetworkInfo(networkInfo: NetworkInfo, callback: SqlCallback<Boolean>) =
        networkDao.addNetworkInfo(networkInfo, callback)

    override fun deleteNetwork(list: List<NetworkInfo>, callback: SqlCallback<Boolean>) =
        networkDao.deleteNetwork(list, callback)

    override fun getNetworkList(beginTime: Long, endTime: Long, callback: SqlCallback<List<NetworkInfo>>) =
        networkDao.getNetworkList(beginTime, endTime, callback)

    override fun getAllNetwork(callback: SqlCallback<List<NetworkInfo>>) = networkDao.getAllNetwork(callback)
}
