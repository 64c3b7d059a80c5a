/*
 * Keeps a single app-wide statistics recorder that sends application, page, event, account,
 * position and network records to the IDataHandle built in init. init stores the application
 * context, builds the handle, registers a connectivity receiver and activity lifecycle callbacks,
 * and only then sets isInit. The recording methods return early unless IS_EFFECTIVE and isInit are
 * both true. Each activity pause records an application close and starts PauseCountDown, and a
 * resume cancels it. If the resume comes within RestartInterval of that pause, no new open record
 * is made, and when the countdown runs out the data is uploaded and the referrer page is cleared.
 */
package com.qd.stat

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.app.Application.ActivityLifecycleCallbacks
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.CountDownTimer
import com.qd.stat.bean.AccountInfo
import com.qd.stat.bean.ApplicationInfo
import com.qd.stat.bean.EventInfo
import com.qd.stat.bean.NetworkInfo
import com.qd.stat.bean.PageInfo
import com.qd.stat.bean.PositionInfo
import com.qd.stat.callback.IOutCallBack
import com.qd.stat.data.DataHandle
import com.qd.stat.data.DataProxy
import com.qd.stat.data.IDataHandle
import com.qd.stat.utils.IS_EFFECTIVE
import com.qd.stat.utils.setDebug
import com.qd.stat.utils.setEffective
import java.util.Date

/**
 * QdStatistics 统计
 *
 */
@SuppressLint("StaticFieldLeak")
object QdStatistics {
    private const val TAG = "QdStatistics"

    /**
     * Set only in init; it is read only once a receiver exists or isInit is true, and both happen
     * after this is assigned.
     */
    private lateinit var mContext: Context
    /**
     * Built once and never cleared, so an init after onKillProcess reuses the same handle.
     */
    private var dataHandle: IDataHandle? = null

    private var networkStatusReceiver: NetworkStatusReceiver? = null

    //页面参数
    internal var refPageId: String = ""
    /**
     * Passed by the short onPageStart overload as the referrer, and cleared by resetReferInfo when
     * the countdown finishes or the last activity is destroyed.
     */
    internal var refPageOpenTime: Long = 0

    //停留时间间隔，需在 pauseCountDown 创建前初始化
    private var RestartInterval: Long = 30 * 1000

    //网络参数
    private var netAdditionMap: HashMap<String, String> = HashMap()

    /**
     * Created minus destroyed activities; when it drops to zero, the lifecycle callback uploads
     * and resets the pause state.
     */
    private var activityNum: Int = 0

    // 是否已初始化
    private var isInit = false

    //后台时间
    private var pauseTime: Long = 0
    private var resumeTime: Long = 0

    /**
     * CountDownTimer takes both durations at construction, so this single instance keeps the
     * RestartInterval value it had then; onPause restarts it and onResume cancels it.
     */
    private var pauseCountDown: PauseCountDown =
        PauseCountDown()
    private var activityLifecycle: ActivityLifecycleCallbacks? = null

    /**
     * One-shot extra fields set by AddAdditionalInfo, sent with the next close record and then
     * cleared.
     */
    private var pauseAdditional: Map<String, String>? = null

    /***
     * 初始化
     *
     * @param app             Application
     *
     */
    fun init(app: Application?, appKey: String?, appChannel: String?) {
        // Same as the four-argument init with logSourceEnd "0".
        init(app, appKey, appChannel, "0")
    }

    //监听网络变化
    private fun registerNetWork() {
        // The receiver is created and registered once until stop() or onKillProcess unregisters
        // and clears it. It uses the application context taken in init.
        if (networkStatusReceiver == null) {
            networkStatusReceiver = NetworkStatusReceiver(object :
                NetworkStatusChangeCallBack {
                override fun onNetworkChange(networkStatus: String) {
                    if (!IS_EFFECTIVE) {
                        return
                    }
                    if (isInit) {
                        // Sends the fields accumulated through addNetAdditionInfo with every
                        // connectivity change.
                        dataHandle?.onNetworkChange(networkStatus,now(),netAdditionMap)
                    }
                }
            })
            val filter = IntentFilter()
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            // Registered on the application context, so it is not tied to any activity; stop and
            // onKillProcess unregister it and null the field.
            mContext.registerReceiver(networkStatusReceiver, filter)
        }
    }

    /***
     * 重置来源页面信息
     */
    internal fun resetReferInfo() {
        refPageId = ""
        refPageOpenTime = 0
    }

     /***
     * 必填
     * @param appKey             Application Key
     *
     */
     fun init(
        app: Application?, appKey: String?, appChannel: String?,
        logSourceEnd: String?
    ) {
        IS_EFFECTIVE = true
        // This runs after IS_EFFECTIVE is set, so even a rejected or repeated call turns recording
        // back on after stop.
        if (app == null || appKey == null || appKey.isEmpty() || isInit) return
        mContext = app.applicationContext
        if (dataHandle == null) {
            // Only the object returned by get() is kept; a null appChannel reaches DataHandle as
            // an empty string.
            dataHandle = DataProxy(
                DataHandle(
                    mContext, appKey,
                    appChannel ?: "", logSourceEnd
                )
            ).get()
        }
        // Registration comes before isInit is set, so any callback that fires in between returns
        // early on the isInit check.
        registerNetWork()
        registerActivityLifecycle(app)
        isInit = true
    }

    internal fun now(): Long {
        return Date().time
    }

    private fun onResume(additionalInfo: Map<String, String>?) {
        if (!IS_EFFECTIVE) {
            return
        }
        if (isInit) {
            resumeTime = now()
            pauseCountDown.cancel()
            // Example with a 30000 ms interval: a pause at 10000 and a resume at 35000 differ by
            // 25000, so no open record or upload is made. A resume at 45000 differs by 35000, so
            // both happen. pauseTime 0 means no pause since the last reset, so an open is always
            // recorded.
            if (pauseTime != 0L && resumeTime - pauseTime <= RestartInterval) {
                return
            }
            dataHandle?.onOpenApplication(resumeTime, additionalInfo)
            dataHandle?.uploadData(0, now())

        }

    }

    private fun onPause(additionalInfo: Map<String, String>?) {
        if (!IS_EFFECTIVE) {
            return
        }
        if (isInit) {
            if (additionalInfo != null) {
                // plus on a null pauseAdditional yields null, so the given map is only sent when
                // AddAdditionalInfo has set fields first.
                pauseAdditional = pauseAdditional?.plus(additionalInfo)
            }
            pauseTime = now()
            // A close record is written on every activity pause, even during a switch between
            // activities; the resume check above only suppresses the matching open.
            dataHandle?.onCloseApplication(pauseTime, pauseAdditional)
            pauseAdditional = null
            pauseCountDown.start()
        }
    }

    private fun registerActivityLifecycle(app: Application) {
        if (activityLifecycle == null) {
            activityLifecycle = object : ActivityLifecycleCallbacks {
                override fun onActivityCreated(
                    activity: Activity?,
                    savedInstanceState: Bundle?
                ) {
                    if (activity != null) {
                        activityNum++;
                    }
                }

                override fun onActivityDestroyed(activity: Activity?) {
                    if (activity != null) {
                        activityNum--;
                    }
                    // The last tracked activity is gone: data is uploaded, and clearing pauseTime
                    // makes the next resume count as a fresh open.
                    if (activityNum == 0 && IS_EFFECTIVE && isInit) {
                        dataHandle?.uploadData(0L, now())
                        pauseTime = 0
                        pauseCountDown.cancel()
                        resetReferInfo()
                    }
                }

                override fun onActivityStarted(activity: Activity?) {}
                override fun onActivityStopped(activity: Activity?) {}
                override fun onActivitySaveInstanceState(
                    activity: Activity?,
                    outState: Bundle?
                ) {
                }

                override fun onActivityPaused(activity: Activity?) {
                    // Every activity pause and resume maps to an application close and open, and
                    // the interval check merges quick switches between activities.
                    onPause()
                }

                override fun onActivityResumed(activity: Activity?) {
                    onResume()
                }

            }
            app.registerActivityLifecycleCallbacks(activityLifecycle)
        }
    }

    /***
     * 停止事件上传
     *
     */
    fun stop() {
        // Only the network receiver is removed; the lifecycle callbacks and dataHandle stay in
        // place.
        setEffective(false)
        if (networkStatusReceiver != null) {
            mContext.unregisterReceiver(networkStatusReceiver)
            networkStatusReceiver = null
        }
    }


    /**
     *
     * 设置网络额外信息
     *
     */
    fun addNetAdditionInfo(map: Map<String, String>) {
        // Entries accumulate across calls, and a repeated key overwrites the earlier value;
        // nothing here clears the map.
        netAdditionMap.putAll(map)
    }

    /**
     *
     * 切换到后台后一次性附加字段
     *
     */
    fun AddAdditionalInfo(map: Map<String, String>) {
        // Replaces any pending map rather than merging with it.
        pauseAdditional = HashMap()
        (pauseAdditional as HashMap<String, String>).putAll(map)
    }


    /**
     * Fires once, RestartInterval after a pause, unless a resume or the last activity's
     * destruction cancels it first; onTick does nothing.
     */
    private class PauseCountDown :
        CountDownTimer(RestartInterval, RestartInterval) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            if (!IS_EFFECTIVE) {
                return
            }
            if (isInit) {
                dataHandle?.uploadData(0, now())
                resetReferInfo()
            }
        }
    }

    /**
     * @param callBack 回调结果：事件表
     */
    private fun getAllEventInfo(callBack: IOutCallBack<EventInfo>) {
        // These private readers check only isInit, not IS_EFFECTIVE.
        if (isInit)
            dataHandle?.getAllEventInfo(callBack)
    }

    /**
     * @param callBack 回调结果：页面表
     */
    private fun getAllPageInfo(callBack: IOutCallBack<PageInfo>) {
        if (isInit)
            dataHandle?.getAllPageInfo(callBack)
    }

    /**
     * @param callBack 回调结果：账户表
     */
    private fun getAllAccount(callBack: IOutCallBack<AccountInfo>) {
        if (isInit)
            dataHandle?.getAllAccountInfo(callBack)

    }

    /**
     * @param callBack 回调结果：应用表
     */
    private fun getAllApplication(callBack: IOutCallBack<ApplicationInfo>) {
        if (isInit)
            dataHandle?.getAllApplication(callBack)
    }

    /**
     * @param callBack 回调结果：位置表
     */
    private fun getAllPositionInfo(callBack: IOutCallBack<PositionInfo>) {
        if (isInit)
            dataHandle?.getAllPositionInfo(callBack)
    }

    /**
     * @param callBack 回调结果： 网络变化表
     */
    private fun getAllNetWorkInfo(callBack: IOutCallBack<NetworkInfo>) {
        if (isInit)
            dataHandle?.getAllNetworkInfo(callBack)
    }

    /**
     * 登录/注册
     * @param id 用户id
     */
    fun onUserSignIn(id: String?) {
        // Uses an empty provider and no extra fields.
        onUserSignIn(id, "", null)
    }

    /**
     * 登录/注册
     * @param provider 登录方式 / 注册方式
     */
    fun onUserSignIn(
        id: String?,
        provider: String?,
        additionalInfo: Map<String, String>?
    ) {
        if (!IS_EFFECTIVE) {
            return
        }
        if (isInit) {
            // A null or empty id records nothing.
            if (id != null && id.isNotEmpty()) {
                dataHandle?.onUserSignIn(id, provider ?: "", now(), additionalInfo)
            }
        }
    }

    /**
     * 退出登录
     */
    fun onUserSignOff() {
        // Records a sign-off with no extra fields.
        onUserSignOff(null)
    }

    /**
     * 退出登录
     */
    fun onUserSignOff(additionalInfo: Map<String, String>?) {
        if (!IS_EFFECTIVE) {
            return
        }
        if (isInit) {
            dataHandle?.onUserSignOff(now(), additionalInfo)
        }
    }

    /**
     * 用户自定义事件
     * @param eventId
     * @param clickAreaId
     * @param platformChannel
     * @param logSource
     */
    internal fun onEvent(
        eventId: String?,
        clickAreaId: String?,
        platformChannel: String? = "0",
        logSource: String?,
        additionalInfo: Map<String, String>? = null
    ) {
        if (!IS_EFFECTIVE) {
            return
        }
        // A null or empty eventId records nothing.
        if (isInit && eventId != null && eventId.isNotEmpty()) {
            dataHandle?.onEvent(
                eventId,
                clickAreaId,
                platformChannel,
                logSource,
                now(),
                additionalInfo
            )
        }
    }

    /**
     * 用户自定义事件
     * @param eventId 事件id
     */
    fun onEvent(
        eventId: String?,
        additionalInfo: Map<String, String>? = null
    ) {
        // The four positional arguments resolve to the public four-parameter overload, with
        // clickAreaId and logSource null.
        onEvent(eventId, null, null, additionalInfo)
    }

    /**
     * 用户自定义事件
     * @param eventId 事件id
     * @param clickAreaId 内容id,按钮id
     */
    fun onEvent(
        eventId: String?,
        clickAreaId: String? = null,
        logSource: String? = null,
        additionalInfo: Map<String, String>? = null
    ) {
        // Public events always use platformChannel "0".
        onEvent(eventId, clickAreaId, "0", logSource, additionalInfo)
    }

    /**
     * 位置改变事件
     * @param longitude
     * @param latitude
     */
    fun onPositionChange(longitude: String?, latitude: String?) {
        // Records a position change with no extra fields.
        onPositionChange(longitude, latitude, null)
    }

    /**
     * 位置改变事件
     * @param longitude
     * @param latitude
     */
    fun onPositionChange(
        longitude: String?,
        latitude: String?,
        additionalInfo: Map<String, String>?
    ) {
        if (!IS_EFFECTIVE) {
            return
        }
        if (isInit) {
            // Null coordinates are stored as empty strings instead of being skipped.
            dataHandle?.onPositionChange(
                longitude ?: "",
                latitude ?: "",
                now(),
                additionalInfo
            )
        }
    }

    /**
     * 系统前后台描述统计事件
     */
    internal fun onPause() {
        // Reached from onActivityPaused, so pauseAdditional is the only extra data a close record
        // gets.
        onPause(null)
    }

    internal fun onResume() {
        onResume(null)
    }

    /**
     *
     * 立即上传数据，成功后更新基础信息表
     *
     * @param userId  用户id
     * @param projectId 项目id
     */
    fun uploadAndUpdateBaseInfoTable(
        userId: String?,
        projectId: String?,
        additionalInfo: Map<String, String>? = null
    ) {
        if (!IS_EFFECTIVE) {
            return
        }
        if (isInit) {
            // Base info is updated only after a successful upload; on error nothing more happens.
            dataHandle?.uploadData(
                0, now(),
                object : IOutCallBack<String> {
                    override fun onSuccess(result: String?) {
                        updateBaseInfoTable(
                            userId,
                            projectId,
                            additionalInfo
                        )
                    }

                    override fun onError(errorMsg: String?) {
                    }
                }
            )
        }
    }

    /**
     * 页面开始
     * @param pageId 页面id
     * @param refPageId 来源页面id
     * @param refPageOpenTime 来源页面打开时间
     * @param platformChannel 页面端口
     * @param logSource 日志类型
     * @param openTime 打开时间
     */
    internal fun onPageStart(
        pageId: String,
        refPageId: String?,
        refPageOpenTime: Long,
        platformChannel: String? = "0",
        logSource: String?,
        openTime: Long,
        additionalInfo: Map<String, String>? = null
    ) {
        if (!IS_EFFECTIVE) {
            return
        }
        // An empty pageId records nothing.
        if (isInit && pageId.isNotEmpty()) {
            dataHandle?.onPageStart(
                pageId,
                refPageId,
                refPageOpenTime,
                platformChannel,
                logSource,
                openTime,
                additionalInfo
            )
        }
    }

    /**
     * @param additionalInfo 上传数据时的特定参数
     */
    fun onPageStart(
        pageId: String?,
        additionalInfo: Map<String, String>? = null
    ) {
        // A null pageId throws NullPointerException before any check; otherwise the call resolves
        // to the three-parameter overload with logSource "".
        onPageStart(pageId!!, "", additionalInfo)
    }

    /**
     * @param additionalInfo 上传数据时的特定参数
     */
    fun onPageStart(
        pageId: String?,
        logSource: String? = null,
        additionalInfo: Map<String, String>? = null
    ) {
        // Uses the stored referrer fields and the current time as the open time.
        onPageStart(
            pageId!!,
            refPageId,
            refPageOpenTime,
            "0",
            logSource,
            now(),
            additionalInfo
        )
    }

    /**
     * 结束页面
     * @param pageId
     */
    fun onPageEnd(pageId: String?) {
        // Ends the page with no extra fields.
        onPageEnd(pageId, null)
    }

    /**
     * 结束页面
     * @param pageId
     */
    fun onPageEnd(
        pageId: String?,
        additionalInfo: Map<String, String>?
    ) {
        if (!IS_EFFECTIVE) {
            return
        }
        if (isInit) {
            // A null or empty pageId records nothing.
            if (pageId != null && pageId.isNotEmpty()) {
                dataHandle?.onPageEnd(pageId, now(), additionalInfo)
            }
        }
    }

    /**
     * app杀死
     */
    fun onKillProcess() {
        // Records the process end with no extra fields.
        onKillProcess(null)
    }

    /**
     * app杀死
     */
    fun onKillProcess(additionalInfo: Map<String, String>?) {
        if (!IS_EFFECTIVE) {
            return
        }
        if (isInit) {
            // Clearing isInit first makes later recording calls no-ops and lets a new init run.
            // The lifecycle callbacks stay registered but check isInit.
            isInit = false
            pauseTime = now()
            dataHandle?.onCloseApplication(pauseTime, additionalInfo)
            dataHandle?.uploadData(0, now())
            mContext.unregisterReceiver(networkStatusReceiver)
            networkStatusReceiver = null
        }
    }


    /**
     * 是否开启调试模式
     * @param debug
     */
    fun setDebugMode(debug: Boolean?) {
        // A null argument is treated as false.
        setDebug(debug ?: false)
    }

    /**
     * 立即上传数据
     */
    fun uploadNow() {
        // Uploads on demand, with the same 0 and current-time arguments as the lifecycle uploads.
        if (!IS_EFFECTIVE) {
            return
        }
        if (isInit) {
            dataHandle?.uploadData(0, now())
        }
    }

    /**
     * 更新基础信息表
     * @param userId 用户id
     * @param projectId 项目id
     */
    fun updateBaseInfoTable(
        userId: String?,
        projectId: String?,
        additionalInfo: Map<String, String>? = null
    ) {
        if (!IS_EFFECTIVE) {
            return
        }
        if (isInit) {
            // The ids are passed on unchanged, nulls included.
            dataHandle?.updateBaseInfoTable(userId, projectId, additionalInfo)
        }
    }

}
