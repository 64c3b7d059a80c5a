/*
 * Records analytics activity (app open and close, page visits, custom events, network and position
 * changes, user sign-in and sign-off) in a local SQLite store, and uploads the rows from a time
 * range to a server. The recording methods build a bean and write it through sqliteHandler. Open
 * app, account and page records are also kept in memory, so a later close or sign-off updates the
 * same row. uploadData starts seven asynchronous queries, and each callback calls uploadCache;
 * only the last one to arrive merges the results and hands them to initUpload, which sends the
 * portion chosen by uploadPolicy while dropAndUp repeats with the remainder until the whole bean
 * has been sent. Rows are deleted after each successful send, and isUploading blocks overlapping
 * runs.
 */
package com.qd.stat.data

import android.content.Context
import android.os.Build

import com.qd.stat.QdStatistics
import com.qd.stat.bean.AccountInfo
import com.qd.stat.bean.ApplicationInfo
import com.qd.stat.bean.BaseInfo
import com.qd.stat.bean.EventInfo
import com.qd.stat.bean.NetworkInfo
import com.qd.stat.bean.PageInfo
import com.qd.stat.bean.PositionInfo
import com.qd.stat.callback.IOutCallBack
import com.qd.stat.datamerger.IUploadDataMerger
import com.qd.stat.datamerger.UploadDataMerger
import com.qd.stat.datamerger.bean.DataBean
import com.qd.stat.policy.UploadPolicy
import com.qd.stat.sqlite.ISqliteHandle
import com.qd.stat.sqlite.SqlCallback
import com.qd.stat.sqlite.SqliteHandle
import com.qd.stat.sqlite.SqliteProxy
import com.qd.stat.upload.IUploadManager
import com.qd.stat.upload.UploadCallback
import com.qd.stat.upload.UploadManager
import com.qd.stat.upload.bean.RequestData
import com.qd.stat.utils.getApplicationName
import com.qd.stat.utils.getDeviceId
import com.qd.stat.utils.getMobileOperator
import com.qd.stat.utils.getRomId
import com.qd.stat.utils.getSDK_VERSON
import com.qd.stat.utils.logD

/**
 * 数据管理实现类
 */
class DataHandle(var context: Context, var appKey: String, var appChannel: String?, var logSourceEnd: String?) : IDataHandle {
    private val Tag = "DataHandle"
    // 数据库操作类
    var sqliteHandler: ISqliteHandle = SqliteProxy(SqliteHandle(context)).get()
    // 数据合并
    private var uploadDataMerger: IUploadDataMerger = UploadDataMerger()
    // 数据上传
    private var uploadManager: IUploadManager = UploadManager()

    /**
     * Decides through halfData how much of a DataBean goes into one request. The success callback
     * compares that result with the full bean to know whether the request was the final one.
     */
    private var uploadPolicy: UploadPolicy = UploadPolicy()

    // 当前应用数据
    private var applicationInfo: ApplicationInfo? = null
    // 当前账户数据
    private var accountInfo: AccountInfo? = null
    // 存放页面数据
    private val pageMap = HashMap<String, PageInfo>()

    /**
     * Each flag is cleared when its range query starts and set in that query's callback.
     * uploadCache proceeds only when all six are true, and doLastUpSuccess clears them after a
     * complete upload.
     */
    private var isGetAccount = false
    private var isGetApplication = false
    private var isGetEvent = false
    private var isGetNetwork = false
    private var isGetPage = false
    private var isGetPosition = false

    /**
     * Set from the start of uploadData until either a full upload succeeds or any request fails.
     * While it is set, further uploadData calls return at once.
     */
    private var isUploading = false

    /**
     * Kept from uploadData because dropAndUp, which sends the remainder, receives no runnable of
     * its own. It reaches the caller only after the final request succeeds.
     */
    private var uploadRunnable: Runnable? = null

    /**
     * Results of the latest range queries, held until the upload finishes. doLastUpSuccess saves
     * cacheBase and deletes rows by these lists, so they must stay set between uploadCache and the
     * last successful request.
     */
    private var cacheBase: BaseInfo? = null
    private var cacheApplication: List<ApplicationInfo>? = null
    private var cachePage: List<PageInfo>? = null
    private var cacheEvent: List<EventInfo>? = null
    private var cachePosition: List<PositionInfo>? = null
    private var cacheNetwork: List<NetworkInfo>? = null
    private var cacheAccount: List<AccountInfo>? = null


    /**
     * 数据库回调接口默认实现
     */
    private val defaultSqlCallBack = object : SqlCallback<Boolean> {
        // Write and delete results are not used, so the recording and cleanup calls that pass this
        // callback are fire-and-forget.
        override fun onSuccess(t: Boolean?) {
        }
    }

    /**
     * 初始化
     * 在数据库获取最后一条用户信息
     */
    init {
        // Restores the most recent account from the database, so onUserSignOff can close a sign-in
        // made in an earlier session. The value arrives through a callback, so accountInfo stays
        // null until that callback has run.
        sqliteHandler.getLastAccountInfo(object : SqlCallback<AccountInfo> {
            override fun onSuccess(t: AccountInfo?) {
                accountInfo = t
            }
        })
    }

    /**
     * Deletes uploaded account rows but keeps a first entry that is still logged in, so an open
     * sign-in stays in the table and can be updated later. Kotlin's list minus an element drops
     * only its first matching occurrence: for [A logged in, B, C], only B and C are deleted.
     */
    private fun deleteAccount(accountList: List<AccountInfo>?) {
        if (accountList == null || accountList.isEmpty()) {
            return
        }
        // 仍处于登录状态的账户不删除
        val arr: List<AccountInfo>
        if (accountList[0].isLogin()) {
            arr = accountList - accountList[0]
        } else {
            arr = accountList
        }
        sqliteHandler.deleteAccount(arr, defaultSqlCallBack)
    }

    /**
     * Applies the same rule as deleteAccount to applications. If the first record is not closed,
     * it stays so onCloseApplication can still update its row; for [X open, Y], only Y is deleted.
     */
    private fun deleteApplication(applicationList: List<ApplicationInfo>?) {
        if (applicationList == null || applicationList.isEmpty()) {
            return
        }
        // 未关闭的应用记录不删除
        val arr: List<ApplicationInfo>
        if (!applicationList[0].isClose()) {
            arr = applicationList - applicationList[0]
        } else {
            arr = applicationList
        }
        sqliteHandler.deleteApplication(arr, defaultSqlCallBack)
    }

    /**
     * Events, network changes and positions have no open state, so every uploaded row is removed.
     * A null or empty list makes no database call.
     */
    private fun deleteEvent(eventList: List<EventInfo>?) {
        if (eventList == null || eventList.isEmpty()) {
            return
        }
        sqliteHandler.deleteEvent(eventList, defaultSqlCallBack)
    }

    private fun deleteNetwork(networkList: List<NetworkInfo>?) {
        if (networkList == null || networkList.isEmpty()) {
            return
        }
        sqliteHandler.deleteNetwork(networkList, defaultSqlCallBack)
    }

    /**
     * Unlike accounts and applications, the page checked here is the last in the list. If it is
     * still open, it is kept so onPageEnd can update its close time; for [P1 closed, P2 open],
     * only P1 is deleted.
     */
    private fun deletePage(pageList: List<PageInfo>?) {
        if (pageList == null || pageList.isEmpty()) {
            return
        }
        // 最后一个未关闭的页面不删除
        val arr: List<PageInfo>
        if (!pageList[pageList.size - 1].isClose()) {
            arr = pageList - pageList[pageList.size - 1]
        } else {
            arr = pageList
        }
        sqliteHandler.deletePage(arr, defaultSqlCallBack)
    }

    private fun deletePosition(positionList: List<PositionInfo>?) {
        if (positionList == null || positionList.isEmpty()) {
            return
        }
        sqliteHandler.deletePosition(positionList, defaultSqlCallBack)
    }

    /**
     * Runs after the final request succeeds. It saves the base info that was uploaded, deletes the
     * rows held in the cache lists (each delete helper keeps a still-open record), then clears
     * every flag so the next uploadData starts fresh. The !! calls rely on uploadCache having
     * confirmed that all queries returned.
     */
    private fun doLastUpSuccess() {
        updateBaseInfo(cacheBase!!)
        deleteApplication(cacheApplication!!)
        deletePage(cachePage!!)
        deleteEvent(cacheEvent!!)
        deletePosition(cachePosition!!)
        deleteNetwork(cacheNetwork!!)
        deleteAccount(cacheAccount!!)

        isGetAccount = false
        isGetApplication = false
        isGetEvent = false
        isGetNetwork = false
        isGetPage = false
        isGetPosition = false
        isUploading = false
    }

    /**
     * Called when the request held only part of the data. It deletes the rows just sent, builds a
     * new bean from what is left of each list, and uploads that through initUpload, which may
     * split it again. Example: 10 source events with 4 sent gives drop(4), the remaining 6.
     */
    private fun dropAndUp(sourceDataBean: DataBean, sourceHalfData: DataBean, header: Map<String, String>) {
        deleteApplication(sourceHalfData.applicationInfo)
        deletePage(sourceHalfData.pageInfoTable)
        deleteEvent(sourceHalfData.eventInfo)
        deletePosition(sourceHalfData.positionInfo)
        deleteNetwork(sourceHalfData.networkInfo)
        deleteAccount(sourceHalfData.accountInfo)
        val dataBean = DataBean()
        dataBean.baseInfo = cacheBase
        // A list is carried over only when both lists exist and the sent part is shorter.
        // Otherwise the new bean keeps whatever DataBean() gives that field.
        if (sourceDataBean.applicationInfo != null && sourceHalfData.applicationInfo != null
                && sourceDataBean.applicationInfo!!.size > sourceHalfData.applicationInfo!!.size) {
            dataBean.applicationInfo =
                    sourceDataBean.applicationInfo!!.drop(sourceHalfData.applicationInfo!!.size)
        }
        if (sourceDataBean.pageInfoTable != null && sourceHalfData.pageInfoTable != null
                && sourceDataBean.pageInfoTable!!.size > sourceHalfData.pageInfoTable!!.size) {
            dataBean.pageInfoTable =
                    sourceDataBean.pageInfoTable!!.drop(sourceHalfData.pageInfoTable!!.size)
        }
        if (sourceDataBean.eventInfo != null && sourceHalfData.eventInfo != null
                && sourceDataBean.eventInfo!!.size > sourceHalfData.eventInfo!!.size) {
            dataBean.eventInfo =
                    sourceDataBean.eventInfo!!.drop(sourceHalfData.eventInfo!!.size)
        }
        if (sourceDataBean.positionInfo != null && sourceHalfData.positionInfo != null
                && sourceDataBean.positionInfo!!.size > sourceHalfData.positionInfo!!.size) {
            dataBean.positionInfo =
                    sourceDataBean.positionInfo!!.drop(sourceHalfData.positionInfo!!.size)
        }
        if (sourceDataBean.networkInfo != null && sourceHalfData.networkInfo != null
                && sourceDataBean.networkInfo!!.size > sourceHalfData.networkInfo!!.size) {
            dataBean.networkInfo =
                    sourceDataBean.networkInfo!!.drop(sourceHalfData.networkInfo!!.size)
        }
        if (sourceDataBean.accountInfo != null && sourceHalfData.accountInfo != null
                && sourceDataBean.accountInfo!!.size > sourceHalfData.accountInfo!!.size) {
            dataBean.accountInfo =
                    sourceDataBean.accountInfo!!.drop(sourceHalfData.accountInfo!!.size)
        }
        // The cycle ends when halfData returns a bean equal to its input. That success then goes
        // through doLastUpSuccess.
        initUpload(header, dataBean, uploadRunnable)
    }

    /**
     * Clearing the flag first means uploadCache counts this list only after the new query's
     * callback. Each of the six list getters follows this pattern and ends by calling uploadCache.
     */
    private fun getAccountList(beginTime: Long, endTime: Long, runnable: Runnable? = null) {
        isGetAccount = false
        sqliteHandler.getAccountList(beginTime, endTime, object : SqlCallback<List<AccountInfo>> {
            override fun onSuccess(t: List<AccountInfo>) {
                cacheAccount = t
                isGetAccount = true
                uploadCache(runnable)
            }
        })
    }

    private fun getApplicationList(beginTime: Long, endTime: Long, runnable: Runnable? = null) {
        isGetApplication = false
        sqliteHandler.getApplicationList(beginTime, endTime, object : SqlCallback<List<ApplicationInfo>> {
            override fun onSuccess(t: List<ApplicationInfo>) {
                cacheApplication = t
                isGetApplication = true
                uploadCache(runnable)
            }
        })
    }

    private fun getEventList(beginTime: Long, endTime: Long, runnable: Runnable? = null) {
        isGetEvent = false
        sqliteHandler.getEventList(beginTime, endTime, object : SqlCallback<List<EventInfo>> {
            override fun onSuccess(t: List<EventInfo>) {
                cacheEvent = t
                isGetEvent = true
                uploadCache(runnable)
            }
        })
    }

    /**
     * Loads the stored base info, or a new one when none exists, and overwrites its app, device
     * and system fields with current values before passing it on. Fields not set here, such as
     * userId and projectId, keep their stored values.
     */
    private fun getLatestBaseInfo(callback: SqlCallback<BaseInfo>) {
        sqliteHandler.getLatestBaseInfo(object : SqlCallback<BaseInfo> {
            override fun onSuccess(t: BaseInfo?) {
                val baseInfo = t ?: BaseInfo()
                baseInfo.logSourceEnd = (logSourceEnd)
                baseInfo.logVersion = ("V3.2")
                baseInfo.applicationChannel = (appChannel)
                baseInfo.applicationKey = (appKey)
                baseInfo.applicationName = (getApplicationName(context))
                baseInfo.applicationPackageName = (context.applicationInfo.packageName)
                val pm = context.packageManager
                // Reads versionName from this app's own package; flag 0 requests no extra package
                // details.
                val pi = pm.getPackageInfo(context.packageName, 0)
                baseInfo.applicationVersion = (pi.versionName)
                baseInfo.romId = (getRomId())
                baseInfo.romName = (Build.MANUFACTURER)
                baseInfo.deviceBrand = (Build.BRAND)
                baseInfo.deviceId = (getDeviceId(context))
                baseInfo.deviceModel = (Build.MODEL)
                baseInfo.mobileOperator = (getMobileOperator(context))
                baseInfo.sdkVersion = (getSDK_VERSON())
                baseInfo.systemVersion = (Build.VERSION.RELEASE)
                baseInfo.systemName = ("Android")
                callback.onSuccess(baseInfo)
            }
        })
    }

    private fun getNetworkList(beginTime: Long, endTime: Long, runnable: Runnable? = null) {
        isGetNetwork = false
        sqliteHandler.getNetworkList(beginTime, endTime, object : SqlCallback<List<NetworkInfo>> {
            override fun onSuccess(t: List<NetworkInfo>) {
                cacheNetwork = t
                isGetNetwork = true
                uploadCache(runnable)
            }
        })
    }

    private fun getPageList(beginTime: Long, endTime: Long, runnable: Runnable? = null) {
        isGetPage = false
        sqliteHandler.getPageList(beginTime, endTime, object : SqlCallback<List<PageInfo>> {
            override fun onSuccess(t: List<PageInfo>) {
                cachePage = t
                isGetPage = true
                uploadCache(runnable)
            }
        })
    }

    private fun getPositionList(beginTime: Long, endTime: Long, runnable: Runnable? = null) {
        isGetPosition = false
        sqliteHandler.getPositionList(beginTime, endTime, object : SqlCallback<List<PositionInfo>> {
            override fun onSuccess(t: List<PositionInfo>) {
                cachePosition = t
                isGetPosition = true
                uploadCache(runnable)
            }
        })
    }

    /**
     * Either kind of failure only clears isUploading. The rows stay in the database, so a later
     * uploadData covering the same range can pick them up again.
     */
    private fun goUpLoad(requestBean: RequestData, sourceDataBean: DataBean, sourceHalfData: DataBean, header: Map<String, String>, runnable: Runnable? = null) {
        uploadManager.upload(requestBean, object : UploadCallback {
            override fun onError(code: Int, errMsg: String?) {
                isUploading = false
            }

            override fun onNetWorkError(code: Int) {
                isUploading = false
            }

            override fun onSuccess() {
                // The data is complete only when halfData returned a bean equal to the full one.
                // Only then are the cached rows cleaned up and the caller's runnable run;
                // otherwise the remainder is sent first.
                if (sourceDataBean == sourceHalfData) {
                    doLastUpSuccess()
                    runnable?.run()
                } else {
                    dropAndUp(sourceDataBean, sourceHalfData, header)
                }
            }
        })
    }

    /**
     * Each pass sends what uploadPolicy.halfData keeps of the bean, merged with the header into a
     * RequestData. The full bean travels alongside it so the success callback can work out what is
     * left.
     */
    private fun initUpload(header: Map<String, String>, sourceDataBean: DataBean, runnable: Runnable? = null) {
        val sourceHalfData = uploadPolicy.halfData(sourceDataBean)
        val requestBean = uploadDataMerger.getUploadData(header, sourceHalfData)
        goUpLoad(requestBean, sourceDataBean, sourceHalfData, header, runnable)
    }

    /**
     * Called with cacheBase after a complete upload, so the stored base info matches the values
     * that were sent.
     */
    private fun updateBaseInfo(baseInfo: BaseInfo) {
        sqliteHandler.addOrUpdateBaseInfo(baseInfo, defaultSqlCallBack)
    }

    /**
     * 上传结果产生器
     */
    private fun uploadCache(runnable: Runnable? = null) {
        // Each of the six query callbacks calls this, and it only proceeds once every list has
        // arrived. The base info is part of this check, so cacheBase is set when the header is
        // built.
        if (cacheBase != null && isGetAccount && isGetApplication && isGetEvent && isGetNetwork && isGetPage && isGetPosition) {
            // Merges the seven query results into one DataBean.
            val dataBean = uploadDataMerger.getDataBean(cacheBase, cacheApplication, cachePage, cacheEvent, cachePosition, cacheNetwork, cacheAccount)
            // The header gets AK from the application key and SDKV from the SDK version. A key is
            // left out when its value is null.
            val header = java.util.HashMap<String, String>()
            cacheBase?.let {
                it.applicationKey?.let {
                    header.put("AK", it)
                }
                it.sdkVersion?.let {
                    header.put("SDKV", it)
                }
            }
            initUpload(header, dataBean, runnable)
        }
    }

    /**
     * Each getAll method passes every row of one table to the caller's getActDbTableList. It
     * applies no time range and deletes nothing, unlike the upload path.
     */
    override fun getAllAccountInfo(callBack: IOutCallBack<AccountInfo>) {
        sqliteHandler.getAllAccount(object : SqlCallback<List<AccountInfo>> {
            override fun onSuccess(t: List<AccountInfo>) {
                callBack.getActDbTableList(t)
            }
        })
    }

    override fun getAllApplication(callBack: IOutCallBack<ApplicationInfo>) {
        sqliteHandler.getAllApplication(object : SqlCallback<List<ApplicationInfo>> {
            override fun onSuccess(t: List<ApplicationInfo>) {
                callBack.getActDbTableList(t)
            }
        })
    }

    override fun getAllEventInfo(callBack: IOutCallBack<EventInfo>) {
        sqliteHandler.getAllEvent(object : SqlCallback<List<EventInfo>> {
            override fun onSuccess(t: List<EventInfo>) {
                callBack.getActDbTableList(t)
            }
        })
    }

    override fun getAllNetworkInfo(callBack: IOutCallBack<NetworkInfo>) {
        sqliteHandler.getAllNetwork(object : SqlCallback<List<NetworkInfo>> {
            override fun onSuccess(t: List<NetworkInfo>) {
                callBack.getActDbTableList(t)
            }
        })
    }

    override fun getAllPageInfo(callBack: IOutCallBack<PageInfo>) {
        sqliteHandler.getAllPageData(object : SqlCallback<List<PageInfo>> {
            override fun onSuccess(t: List<PageInfo>) {
                callBack.getActDbTableList(t)
            }
        })
    }

    override fun getAllPositionInfo(callBack: IOutCallBack<PositionInfo>) {
        sqliteHandler.getAllPosition(object : SqlCallback<List<PositionInfo>> {
            override fun onSuccess(t: List<PositionInfo>) {
                callBack.getActDbTableList(t)
            }
        })
    }

    /**
     * Updates the record created by onOpenApplication with the close time and extra info; with no
     * record in memory, it only logs. applicationInfo is kept afterwards, so the next
     * onOpenApplication can check isClose on it.
     */
    override fun onCloseApplication(closeTime: Long, additionalInfo: MutableMap<String, String>?) {
        applicationInfo?.let {
            it.applicationCloseTime = (closeTime)
            it.mergeAdditional(additionalInfo)
            sqliteHandler.updateApplicationInfo(it, defaultSqlCallBack)
        } ?: logD(Tag, "onCloseApplication error(应用未打开)")
    }

    /**
     * Events are written at once and hold no in-memory state. They leave the database only after
     * an upload.
     */
    override fun onEvent(eventId: String?, clickAreaId: String?, platformChannel: String?,
                         logSource: String?, happenTime: Long, additionalInfo: MutableMap<String, String>?) {
        val eventInfo = EventInfo()
        eventInfo.eventId = (eventId)
        eventInfo.clickAreaID = (clickAreaId)
        eventInfo.platFormChannel = (platformChannel)
        eventInfo.logSource = (logSource)
        eventInfo.eventHappenTime = (happenTime)
        eventInfo.mergeAdditional(additionalInfo)

        sqliteHandler.addEventInfo(eventInfo, defaultSqlCallBack)
    }

    override fun onNetworkChange(networkStatus: String, changeTime: Long, additionalInfo: MutableMap<String, String>?) {
        val networkInfo = NetworkInfo()
        networkInfo.networkType = (networkStatus)
        networkInfo.networkChangeTime = (changeTime)
        networkInfo.mergeAdditional(additionalInfo)

        sqliteHandler.addNetworkInfo(networkInfo, defaultSqlCallBack)
    }

    /**
     * A previous record that is still open is only logged and dropped from memory; its database
     * row is not closed here. The new record starts with its close time equal to its open time
     * until onCloseApplication sets the real one.
     */
    override fun onOpenApplication(openTime: Long, additionalInfo: MutableMap<String, String>?) {
        applicationInfo?.let {
            if (!it.isClose()) {
                logD(Tag, "onOpenApplication error(应用未关闭)")
                applicationInfo = null
            }
        }
        applicationInfo = ApplicationInfo()
        applicationInfo?.let {
            it.applicationOpenTime = (openTime)
            it.applicationCloseTime = (openTime)
            it.mergeAdditional(additionalInfo)
            sqliteHandler.addApplicationInfo(it, defaultSqlCallBack)
        }
    }

    /**
     * Only a page that is in pageMap and not yet closed can be ended. The entry is removed
     * afterwards, so a second onPageEnd for the same id only logs.
     */
    override fun onPageEnd(pageId: String, closeTime: Long, additionalInfo: MutableMap<String, String>?) {
        if (!pageMap.containsKey(pageId) || pageMap[pageId] == null || pageMap[pageId]!!.isClose()) {
            logD(Tag, "onPageEnd error(页面 ${pageId} 未打开)")
            return
        }
        val pageInfo = pageMap[pageId]!!
        pageInfo.pageCloseTime = (closeTime)
        pageInfo.mergeAdditional(additionalInfo)
        sqliteHandler.updatePageInfo(pageInfo, defaultSqlCallBack)
        pageMap.remove(pageId)
    }

    override fun onPageStart(pageId: String, refPageId: String?, refPageOpenTime: Long,
                             platformChannel: String?, logSource: String?,
                             openTime: Long, additionalInfo: MutableMap<String, String>?) {
        // An open page with the same id is only logged. The new record below replaces it in
        // pageMap, and the earlier row keeps its open-time close value.
        if (pageMap.containsKey(pageId) && pageMap[pageId] != null && !pageMap[pageId]!!.isClose()) {
            logD(Tag, "onPageStart error(页面 ${pageId} 未关闭)")
        }
        val pageInfo = PageInfo()
        pageInfo.pageId = (pageId)
        pageInfo.pageOpenTime = (openTime)
        pageInfo.pageCloseTime = (openTime)
        pageInfo.refPageId = (refPageId)
        pageInfo.refPageOpenTime = (refPageOpenTime)
        pageInfo.platFormChannel = (platformChannel)
        pageInfo.logSource = (logSource)
        pageInfo.mergeAdditional(additionalInfo)
        sqliteHandler.addPageInfo(pageInfo, defaultSqlCallBack)
        // Stores this page id and open time on QdStatistics as the current referrer values.
        QdStatistics.refPageId = pageId
        QdStatistics.refPageOpenTime = openTime
        pageMap[pageId] = pageInfo
    }

    override fun onPositionChange(longitude: String, latitude: String, positionChangeTime: Long, additionalInfo: MutableMap<String, String>?) {
        val positionInfo = PositionInfo()
        positionInfo.longitude = (longitude)
        positionInfo.latitude = (latitude)
        positionInfo.positionChangeTime = (positionChangeTime)
        positionInfo.mergeAdditional(additionalInfo)
        sqliteHandler.addPositionInfo(positionInfo, defaultSqlCallBack)
    }

    /**
     * A user who is still signed in is only logged. The new account replaces it in memory, and its
     * sign-off time starts at the sign-in time until onUserSignOff updates it.
     */
    override fun onUserSignIn(userId: String, provider: String?, signInTime: Long, additionalInfo: MutableMap<String, String>?) {
        accountInfo?.let {
            if (it.isLogin()) {
                logD(Tag, "onUserSignIn error(用户未登出)")
            }
        }
        accountInfo = AccountInfo()
        accountInfo?.let {
            it.userID = (userId)
            it.provider = (provider)
            it.signInTime = (signInTime)
            it.signOffTime = (signInTime)
            it.mergeAdditional(additionalInfo)
            sqliteHandler.addAccountInfo(it, defaultSqlCallBack)
        }
    }

    /**
     * Only a logged-in account is closed: its row gets the sign-off time and accountInfo is
     * cleared. A repeated sign-off therefore falls through to the log.
     */
    override fun onUserSignOff(signOffTime: Long, additionalInfo: MutableMap<String, String>?) {
        accountInfo?.let {
            if (it.isLogin()) {
                it.signOffTime = signOffTime
                it.mergeAdditional(additionalInfo)
                sqliteHandler.updateAccountInfo(it, defaultSqlCallBack)
                accountInfo = null
                return
            }
        }
        logD(Tag, "onUserSignOff error(用户未登录)")
    }

    /**
     * Builds on getLatestBaseInfo, so the saved row carries current device fields along with the
     * given userId, projectId and extra info.
     */
    override fun updateBaseInfoTable(userId: String?, projectId: String?, additionalInfo: MutableMap<String, String>?) {
        getLatestBaseInfo(object : SqlCallback<BaseInfo> {
            override fun onSuccess(t: BaseInfo?) {
                val baseInfo = t?:BaseInfo()
                baseInfo.userId = (userId)
                baseInfo.projectId = (projectId)
                baseInfo.mergeAdditional(additionalInfo)
                sqliteHandler.addOrUpdateBaseInfo(baseInfo, defaultSqlCallBack)
            }
        })
    }

    /**
     * Queries the base info first, with cacheBase reset to null so uploadCache waits for the new
     * value, then the six lists from beginTime to endTime. Whichever callback arrives last
     * triggers the upload. A call made while isUploading is set is ignored, and its runnable never
     * runs.
     */
    override fun uploadData(beginTime: Long, endTime: Long, runnable: Runnable?) {
        if (isUploading) {
            return
        }
        isUploading = true
        uploadRunnable = runnable
        cacheBase = null
        getLatestBaseInfo(object : SqlCallback<BaseInfo> {
            override fun onSuccess(t: BaseInfo?) {
                cacheBase = t
                uploadCache(runnable)
            }
        })
        getApplicationList(beginTime, endTime, runnable)
        getPageList(beginTime, endTime, runnable)
        getEventList(beginTime, endTime, runnable)
        getPositionList(beginTime, endTime, runnable)
        getNetworkList(beginTime, endTime, runnable)
        getAccountList(beginTime, endTime, runnable)
    }


}
