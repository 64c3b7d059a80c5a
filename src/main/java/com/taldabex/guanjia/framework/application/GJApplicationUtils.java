/*
 * Holds process-wide state in static fields: the application and its context, main-thread handles,
 * cached task counters, a logout flag and task listener registrations. onCreate(Application) is
 * the entry point. It stores the application first, then starts the HTTP client, push,
 * environment, open-door, cache, IM, statistics, crash reporting and other SDKs in a fixed order,
 * where some steps use values set by earlier ones. The static getters return null, or -1 for the
 * thread id, until onCreate has run.
 */
package com.taldabex.guanjia.framework.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.support.text.emoji.EmojiCompat;
import android.support.text.emoji.bundled.BundledEmojiCompatConfig;

import cn.com.firstpm.gj.R;

import com.github.promeg.pinyinhelper.Pinyin;
import com.iflytek.cloud.SpeechUtility;
import com.qd.stat.QdStatistics;
import com.taldabex.guanjia.cache.AppCacheManager;
import com.taldabex.guanjia.analytics.tag.AnalyticsTracker;
import com.taldabex.guanjia.env.EnvManager;
import com.taldabex.guanjia.framework.utils.DisplayUtils;
import com.taldabex.guanjia.framework.utils.OfflineFileUtils;
import com.taldabex.guanjia.global.business.im.event.RongCloudEvent;
import com.taldabex.guanjia.global.business.opendoor.OpenDoorManager;
import com.taldabex.guanjia.global.business.push.PushManager;
import com.taldabex.guanjia.util.ApiUrls;
import com.taldabex.guanjia.util.DeviceUtils;
import com.taldabex.guanjia.util.EnvConfig;
import com.welvetec.opendoor.BaseRequest;
import com.welvetec.opendoor.server.ServiceFactory;
import com.selvevio.plugin.common.library.application.UpLoadConstant;
import com.selvevio.plugin.common.library.luca.crash.CrashReport;
import com.selvevio.plugin.common.library.luca.crash.CrashWriter;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.plugin.common.library.utils.GjCommonLogFilter;
import com.selvevio.sdk.base.BaseApplication;
import com.selvevio.sdk.framework.http3.QDHttpClient;
import com.selvevio.sdk.http.utils.RxHttpLogFilter;
import com.selvevio.sdk.log.LogUtil;
import com.selvevio.sdk.manager.BusinessConstant;
import com.selvevio.sdk.manager.CacheManager;
import com.selvevio.sdk.utils.DefaultSpUtils;
import com.selvevio.sdk.utils.Density;
import com.selvevio.sdk.utils.UserInfoUtils;
import com.umeng.analytics.MobclickAgent;

import external.startup.task.StartupTaskRunner;

import io.rong.imkit.RongIM;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc 获取与Appcalition相关的信息
 */
public class GJApplicationUtils {

    private static boolean mIsHasLoginOut;
    /**
     * Starts at 0 and is replaced by the cached value in initGuanjiaInfo, as are AutoPollingStep
     * and taskNewNum.
     */
    public static Long taskLastTime=0L;
    public static Integer AutoPollingStep;
    public static Integer taskNewNum = 0;
    private static Context mContext;
    /**
     * 应用中第一次init()调用的时候都是在主线程
     */
    private static Thread mMainThread;
    /**
     * 应用中第一次init()调用的时候都是在主线程
     */
    private static int mMainThreadId = -1;
    /**
     * 获取主线程的Handler
     * 应用中第一次init()调用的时候都是在主线程
     */
    private static Handler mMainThreadHandler;
    /**
     * 获取主线程的Looper
     * 应用中第一次init()调用的时候都是在主线程
     */
    private static Looper mMainLooper;
    private static Application mApplication;

    /**
     * onCreate is an instance method, so callers reach it through this lazily created instance.
     */
    private static GJApplicationUtils mInstance;

    private static TaskNumListener taskNumListener;

    /**
     * Both listener lists stay null until their first add call, so their getters can return null;
     * entries are appended with no duplicate check and nothing here removes them.
     */
    private static List<TaskNewNumChangeListener> taskNewNumChangeListeners;

    private static List<OutStandTaskCountChangeListener> outStandTaskCountChangeListeners;

    public static void addOutStandTaskCountChangeListener(GJApplicationUtils.OutStandTaskCountChangeListener listener) {
        if (outStandTaskCountChangeListeners == null) {
            outStandTaskCountChangeListeners = new ArrayList<>();
        }
        outStandTaskCountChangeListeners.add(listener);
    }

    public static void addTaskNewNumChangeListener(GJApplicationUtils.TaskNewNumChangeListener listener) {
        if (taskNewNumChangeListeners == null) {
            taskNewNumChangeListeners = new ArrayList<>();
        }
        taskNewNumChangeListeners.add(listener);
    }

    /**
     * Holds a single listener: each call replaces the previous one, unlike the list-based
     * registrations above.
     */
    public static void addTaskNumListrener(GJApplicationUtils.TaskNumListener taskNumListener) {
        GJApplicationUtils.taskNumListener = taskNumListener;
    }

    /**
     * 应用中最接近全局变量的环境，context可以用getApplicationContext()获取
     */
    public static Context getContext()
    {
        return mContext;
    }

    /**
     * onCreate()中保存的Application
     */
    public static Application getApplication()
    {
        return mApplication;
    }

    public static GJApplicationUtils getInstance()
    {
        // Created on the first call; later calls return the same instance.
        if(mInstance == null)
        {
            mInstance = new GJApplicationUtils();
        }
        return mInstance;
    }

    /**
     * 获取当前进程的名字
     *
     * @param context 上下文
     * @return 进程名字
     */
    public static String getCurProcessName(Context context)
    {

        int pid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager) context
            .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager
            .getRunningAppProcesses();
        // Returns null when the system gives no process list or no entry carries this process's
        // pid.
        if (processes == null) return null;
        for (ActivityManager.RunningAppProcessInfo appProcess : processes)
        {

            if (appProcess.pid == pid)
            {
                return appProcess.processName;
            }
        }
        return null;
    }
    /**
     *  获取应用程序的主线程
     */
    public static Thread getMainThread()
    {
        return mMainThread;
    }
    /**
     *  获取应用程序的主线程id
     */
    public static int getMainThreadId()
    {
        return mMainThreadId;
    }
    /**
     *  获取应用程序的主线程 handler
     */
    public static Handler getMainThreadHandler()
    {
        return mMainThreadHandler;
    }
    /**
     *  获取应用程序的主线程 Looper
     */
    public static Looper getMainThreadLooper()
    {
        return mMainLooper;
    }
    /**
     * 在需要基础信息的地方使用最早调用，最保险的位置应该是在onCreate()中
     */
    public void onCreate(Application application)
    {
        // The application and context are stored first because init(), initIm() and the later
        // steps read them.
        mContext = application.getApplicationContext();
        mApplication = application;
        BaseApplication.getInstance(mApplication);
        QDHttpClient.init(application);
        BaseApplication.getInstance(application);

        PushManager.getInstance().init(application);
        // Must run on the main thread: it records the calling thread as main, and new Handler()
        // binds to the calling thread's Looper.
        init();
        EnvConfig.getInstance().init(application);
        initOpenDoorSDK();
        selectEnv();
        new CacheManager().initCacheSettings(mContext, "cache");
        initGuanjiaInfo();
        initIm();
        PhotoManager.getInstance().setTitleColor(R.color.c11);
        // From API 24 on, the VM policy is replaced by one built from an empty builder, which
        // turns on no detections or penalties.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }

        QdStatistics.INSTANCE.init(application,"guanjia_Android","enterprise","1");
        // Runs after the statistics init above, writing the stored user id into its base info.
        QdStatistics.INSTANCE.updateBaseInfoTable(UserInfoUtils.getInstance().getId(), null, null);

        selectBugRepotInit();
        Density.getInstance(application);

        Pinyin.init(Pinyin.newConfig());
        StartupTaskRunner.run();
        SpeechUtility.createUtility(application, "appid=YOUR_APP_ID");
        // Writes false under this key on every start, resetting any stored value.
        DefaultSpUtils.getInstance().putBoolean("showMainThreadGuide_v6", false);
        List<String> projects=new ArrayList<>();
        projects.add("crm");
        projects.add("punch");
        projects.add("sc");
        projects.add("qm");
        projects.add("fm");
        // The selector is configured with EnvConfig's base URL, so EnvConfig.init above must
        // already have run.
        new EnvManager().createSelector(projects.toArray(new String[projects.size()]))
                .configure(1,application, EnvConfig.getInstance().getBaseUrl());
        initCrashReport();
        EmojiCompat.init(new BundledEmojiCompatConfig(application));
        // 绕过Android 9.0调用限制API的反射弹窗
        disableAPIDialog();
    }

    private void disableAPIDialog() {

        // Below API level 28 the method returns at once, and no reflection is tried.
        if (Build.VERSION.SDK_INT < 28) {

             return;

        }

        try {

            // Gets the current ActivityThread through its static currentActivityThread() method,
            // then sets that instance's boolean field mHiddenApiWarningShown to true.
            Class clazz = Class.forName("android.app.ActivityThread");

            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");

            currentActivityThread.setAccessible(true);

            Object activityThread = currentActivityThread.invoke(null);

            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");

            mHiddenApiWarningShown.setAccessible(true);

            mHiddenApiWarningShown.setBoolean(activityThread, true);

        } catch (Exception e) {

            // If the class, method or field is absent or access is refused, the exception is
            // printed and startup goes on unchanged.
            e.printStackTrace();

        }
    }

    private void init()
    {
        // Process.myTid() gives the calling thread's id, so these values describe the main thread
        // only when onCreate is called on it.
        mMainThreadId = android.os.Process.myTid();
        mMainThread = Thread.currentThread();
        mMainThreadHandler = new Handler();
        // Taken from the application, so this is the main Looper whichever thread called init().
        mMainLooper = mApplication.getMainLooper();
        AnalyticsTracker.getInstance().withContext(mContext);
        OfflineFileUtils.initCacheDir();
    }

    private void initIm() {
        //IM相关，只在主进程和融云推送进程中初始化
        if(mApplication.getApplicationInfo().packageName.equals(getCurProcessName(mApplication.getApplicationContext())) || "io.rong.push".equals(getCurProcessName(mApplication.getApplicationContext()))){
            // Reached only when the current process name equals the package name or
            // "io.rong.push"; a null name matches neither, so IM is skipped.
            RongIM.init(mApplication);
            RongCloudEvent.initInstance(mApplication);
        }
    }

    private void initGuanjiaInfo() {
        AutoPollingStep=AppCacheManager.getAutoPollingStep();

        taskLastTime=AppCacheManager.getLastTaskTime();

        taskNewNum=AppCacheManager.getTaskNewNum();
    }

    private void initOpenDoorSDK() {
        // The open-door manager is created only on API level 18 or higher.
        if (Build.VERSION.SDK_INT >= 18) {
            OpenDoorManager.getInstance(mApplication);
        }
    }

    private void initCrashReport(){
        // The CrashWriter log saver is attached before init, both on the application context.
        CrashReport.getInstance()
                .setLogSaver(new CrashWriter(mContext.getApplicationContext()))
                .init(mContext.getApplicationContext());

    }

    public void selectBugRepotInit() {
        // Lets the analytics SDK capture uncaught exceptions as well as the CrashReport set up at
        // the end of onCreate.
        MobclickAgent.setCatchUncaughtExceptions(true);
    }

    /**
     * 选择baseUrl、app日志级别
     */
    public void selectEnv() {
        // ENV_VALUE meta-data is only logged; the flavor below is fixed to "api" whatever it
        // holds.
        LogUtil.d("ENV_VALUE: "
                + DisplayUtils.getMetaDataString(mApplication, "ENV_VALUE"));
        LogUtil.d("ENV_FLAVOR: api");
        BusinessConstant.DEBUG = false;

        //线上环境
        DeviceUtils.setFlavor("api");
        // The system property gj.baseUrl overrides the open-door host when set, otherwise the host
        // keeps its current URL; ServiceFactory gets the host on the next line, so this must come
        // first.
        BaseRequest.Host.API.setUrl(System.getProperty("gj.baseUrl", BaseRequest.Host.API.getUrl()));  //开门服务器（本地联调：系统属性 gj.baseUrl）
        ServiceFactory.getInstance().setSDKHostURL(BaseRequest.Host.API);               // 开门接口
        CrashReport.getInstance().setBaseUrl(true);
        // Built from the same property, or the default gateway, with "upload-api" appended;
        // initUploadUrl is called after this assignment.
        UpLoadConstant.Upload.UploadURL = System.getProperty("gj.baseUrl", "https://gw.example/") + "upload-api";  //上传空间地址（本地联调：系统属性 gj.baseUrl）
        ApiUrls.UrlHolder.url = "https://tm.example";
        QdStatistics.INSTANCE.setDebugMode(false);  //统计
        // Both log filters are set to NONE, so no request logs are printed.
        RxHttpLogFilter.getInstance().setPrintLevel(RxHttpLogFilter.Level.NONE);  //http请求日志打印级别
        GjCommonLogFilter.getInstance().setPrintLevel(GjCommonLogFilter.Level.NONE);  //http请求日志打印级别
        UpLoadConstant.initUploadUrl();
    }

    public static boolean isIsHasLoginOut() {
        return mIsHasLoginOut;
    }

    public static void setIsHasLoginOut(boolean Ishas) {
        mIsHasLoginOut = Ishas;
    }

    public static TaskNumListener getTaskNumListener() {
        return taskNumListener;
    }

    public static List<TaskNewNumChangeListener> getTaskNewNumChangeListeners() {
        return taskNewNumChangeListeners;
    }

    public static List<OutStandTaskCountChangeListener> getOutStandTaskCountChangeListeners() {
        return outStandTaskCountChangeListeners;
    }

    public interface TaskNumListener{

    }

    public interface TaskNewNumChangeListener{

    }

    public interface OutStandTaskCountChangeListener {

    }
}
