/*
 * Front end for door opening and card reading and writing; it picks one backend at init and routes
 * each request to it. init chooses a Wi-Fi helper when Wi-Fi-only mode is asked for or the device
 * lacks Bluetooth LE, and otherwise the V4 Bluetooth manager; it also records the user and room
 * IDs. Before each door or card operation, the local device table is checked for the user. With no
 * rows, the list is fetched from the server first. initOpendoorHelper then loads the user info and
 * each device's MAC and RSSI threshold into the backend, so init must run before any operation.
 */
package com.welvetec.opendoor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.welvetec.opendoor.blue.scan.BleScanner;
import com.welvetec.opendoor.blue.scan.ScanResult;
import com.welvetec.opendoor.callback.IReadCardCallback;
import com.welvetec.opendoor.callback.IStandaloneCardCallback;
import com.welvetec.opendoor.callback.IWriteCardCallback;
import com.welvetec.opendoor.callback.ScanDeviceCallback;
import com.welvetec.opendoor.callback.stats.TimingOpenDoorCallback;
import com.welvetec.opendoor.config.ConfigStore;
import com.welvetec.opendoor.device.DeviceRepository;
import com.welvetec.opendoor.executor.BackgroundExecutor;
import com.welvetec.opendoor.impl.OpenDoorCallBackImpl;
import com.welvetec.opendoor.json.NetworkChecker;
import com.welvetec.opendoor.server.ServiceFactory;
import com.welvetec.opendoor.v4.DeviceInfo;
import com.welvetec.opendoor.v4.OpenDoorManagerV4;
import com.welvetec.opendoor.v4.StandaloneCardBundle;
import com.welvetec.opendoor.v4.UserInfo;
import com.welvetec.opendoor.wifi.WifiCallbackBridge;
import com.welvetec.opendoor.wifi.WifiOpenDoorHelper;
import com.welvetec.qdaccess.QDAccessResult;
import com.welvetec.qdaccess.firmware.FirmwareVersionManager;
import com.welvetec.sqldatabase.UserDoorDeviceInfo;
import com.welvetec.sqldatabase.UserDoorDeviceInfoManager;
import com.welvetec.statistics.StatisticsHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class OpenDoorManager implements IQDAccessBusiness {
    private String TAG = "QC202/OpenDoorManager";

    private Context mContext;

    private String mUserID;

    /**
     * Set only by the constructor; when true, init always picks the Wi-Fi backend.
     */
    private boolean isOnlyWifi;

    /**
     * Backend chosen in init and null until then. cancelWriteCard and the set* methods skip the
     * call when it is null, while the other operations need it to be set.
     */
    private IQDAccessBusiness mOpendoorHelper;

    /**
     * Rooms from the last init call that passed a non-null list; only checkErr uses them, to
     * choose between its two no-device errors.
     */
    private ArrayList<String> mRoomIDList;

    /**
     * 是否已初始化
     */
    private AtomicBoolean isInit = new AtomicBoolean(false);

    /**
     * When non-empty, replaces the whole device list given to the backend with this single MAC at
     * a -90 threshold, but only if the user has at least one stored device.
     */
    private String mTestMac;

    /**
     * Static, so the values read by the most recent constructor are shared by every instance.
     */
    private static String SDK_VERSION;

    private static String BUILD_NO;

    /**
     * 开门通道类型，wifi为"1"
     */
    private String mPassType;

    public OpenDoorManager(Context context) {
        this(context,false);
    }
    
    /**
     * @param context
     * @param isOnlyWifi 是否仅使用wifi开门
     */
    public OpenDoorManager(Context context, boolean isOnlyWifi) {
        // Stores the application context, not the given one, in the shared holder, and only the
        // first time.
        if (null == AppContextHolder.context) {
            AppContextHolder.context = context.getApplicationContext();
        }
        mContext = context;
        this.isOnlyWifi = isOnlyWifi;
        loadBuildVerisonInfo(mContext);
    }

    /**
     * Reads a manifest meta-data entry as text. Integers become decimal strings and strings pass
     * through as they are. Any other type, a missing entry or a lookup failure gives an empty
     * string.
     */
    public static String getMetaData(Context context, String key) {
        String result = "";
        try {

            ApplicationInfo applicationInfo =
                    context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = applicationInfo.metaData.get(key);

            if (value instanceof Integer) {
                result = String.valueOf(Long.valueOf((int) value));
            } else if (value instanceof String) {
                result = String.valueOf(value);
            }
        } catch (Exception ignored) {
        }

        return result;
    }

    public void setFirmwareUpgradeEnable(boolean enable) {
        AppInfo.setFirmwareUpgradeEnable(enable);
    }

    private void loadBuildVerisonInfo(Context context) {
        SDK_VERSION = getMetaData(context, "SDK_VERSION");
        BUILD_NO = getMetaData(context, "BUILD_NO");

        if (SDK_VERSION == null) {
            SDK_VERSION = "";
        }
        if (BUILD_NO == null) {
            BUILD_NO = "";
        }
        Logger2.log(TAG, "SDK_VERSION == " + SDK_VERSION + ", BUILD_NO = " + BUILD_NO);
    }

    /**
     * 获取当前SDK的版本
     */
    public String getSDKVersion() {
        return SDK_VERSION;
    }

    /**
     * 获取当前SDK的构建号
     */
    public String getSDKBuildNo() {
        return BUILD_NO;
    }

    /**
     * @param mRoomIDs 房间id
     * @param user     用户id
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void init(ArrayList<String> mRoomIDs, String user) {
        Logger2.log(TAG, "USER_ID = " + user);
        // Only the first call picks the backend; later calls just update the rooms and the user
        // through setOpenDeviceInfo.
        if (isInit.compareAndSet(false, true)) {
            final StringBuilder infoBuiler = new StringBuilder();
            infoBuiler.append(" Model:").append(android.os.Build.MODEL).append(", PRODUCT: ").append(android.os.Build.PRODUCT).append(", CPU_ABI: ").append(android.os.Build.CPU_ABI).append(", CPU_ABI2: ").append(android.os.Build.CPU_ABI2).append(", USER: ").append(android.os.Build.USER).append(", DEVICE: ").append(android.os.Build.DEVICE).append(", MANUFACTURER: ").append(android.os.Build.MANUFACTURER).append(", HARDWARE: ").append(android.os.Build.HARDWARE).append(", Version INCREMENTAL: ").append(android.os.Build.VERSION.INCREMENTAL).append(", Version SDK_INT: ").append(android.os.Build.VERSION.SDK_INT).append(", Version CODENAME: ").append(android.os.Build.VERSION.CODENAME).append(", Version RELEASE: ").append(android.os.Build.VERSION.RELEASE);

            Logger2.log(TAG, " onInit phone msg ");
            // Wi-Fi path: the pass type is "1", and the helper is wired to a bridge built around
            // itself before any use. Cached timing records are uploaded on a background thread.
            if (isOnlyWifi || !supportBLE()) {
                mPassType = "1";
                mOpendoorHelper = new WifiOpenDoorHelper(mContext);
                WifiCallbackBridge bridge = new WifiCallbackBridge((WifiOpenDoorHelper) mOpendoorHelper);
                ((WifiOpenDoorHelper) mOpendoorHelper).setCallbackBridge(bridge);

                BackgroundExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        StatisticsHelper.getInstance().uploadCacheTimeCostRecord();
                    }
                });
            } else {
                // BLE path: the pass type comes from AppInfo, and the V4 manager is given the
                // context before use.
                mOpendoorHelper = new OpenDoorManagerV4();
                mPassType = AppInfo.getPassType();
                ((OpenDoorManagerV4) mOpendoorHelper).init(mContext);
            }
        }
        // Runs on every init call, even after the first, so a new user ID still takes effect.
        setOpenDeviceInfo(mRoomIDs, user);
    }

    private void setOpenDeviceInfo(ArrayList<String> mRoomIDs, String user) {
        Logger2.log(TAG, "setOpenDeviceInfo USER_ID = " + user);
        // A null list keeps the previous rooms rather than clearing them.
        if (null != mRoomIDs) {
            mRoomIDList = mRoomIDs;
        }
        // Null, blank or unchanged user IDs are ignored; a new one replaces mUserID and is saved
        // in ConfigStore.
        if (user != null && !user.trim().equals("") && !user.equals(mUserID)) {
            mUserID = user;
            // 保存configStore信息
            ConfigStore.getInstance().putString("outer_app_user_id", mUserID);
        }
        // The firmware version check runs only while the network is up, with the current user ID,
        // which may still be null.
        if (NetworkChecker.isNetworkAvailable(mContext)) {
            FirmwareVersionManager.getInstance().checkVersion(mUserID);
        }
    }

    /**
     * 写卡
     *
     * @param fields    卡片写入内容
     * @param writeMode 写卡模式
     */
    @Override
    public void writeCard(HashMap<String, String> fields, int writeMode, final IWriteCardCallback callback) {
        // With stored devices, the backend is loaded and called at once. Otherwise the list is
        // fetched first, and when offline with no devices the callback gets ERROR_BLEDEVICE_NULL.
        if (isHasOpendoorDevices()) {
            initOpendoorHelper();
            mOpendoorHelper.writeCard(fields, writeMode, callback);
        } else {
            if (NetworkChecker.isNetworkAvailable(mContext)) {
                getUserDeviceList(new DeviceListCallback() {
                    @Override
                    public void onSuccess() {
                        initOpendoorHelper();
                        mOpendoorHelper.writeCard(fields, writeMode, callback);
                    }

                    @Override
                    public void onFailure() {
                        // checkErr re-reads the table. A non-OK result goes to the callback, while
                        // OK (devices present and user ID mapped) continues as on success.
                        QDAccessResult result = checkErr();
                        if (result.isSuccess()) {
                            onSuccess();
                        } else {
                            if (callback != null) {
                                callback.onWriteCardAck(result, "");
                            }
                        }
                    }
                });
            } else {
                if (callback != null) {
                    callback.onWriteCardAck(QDAccessResult.ERROR_BLEDEVICE_NULL, "");
                }
            }
        }
    }

    /**
     * 读卡
     *
     * @param readMode     读卡模式
     * @param readCallback 读卡回调
     */
    @Override
    public void readCard(int readMode, final IReadCardCallback readCallback) {
        // Same three-way flow as writeCard, reporting through onReadCardResult.
        if (isHasOpendoorDevices()) {
            initOpendoorHelper();
            mOpendoorHelper.readCard(readMode, readCallback);
        } else {
            if (NetworkChecker.isNetworkAvailable(mContext)) {
                getUserDeviceList(new DeviceListCallback() {
                    @Override
                    public void onSuccess() {
                        initOpendoorHelper();
                        mOpendoorHelper.readCard(readMode, readCallback);
                    }

                    @Override
                    public void onFailure() {
                        QDAccessResult result = checkErr();
                        if (result.isSuccess()) {
                            onSuccess();
                        } else {
                            if (readCallback != null) {
                                readCallback.onReadCardResult(result, "");
                            }
                        }
                    }
                });
            } else {
                if (readCallback != null) {
                    readCallback.onReadCardResult(QDAccessResult.ERROR_BLEDEVICE_NULL, "");
                }
            }
        }
    }

    /**
     * Picks the error for a failed fetch. With no devices, it gives ERROR_BLEDEVICE_NULL_WITH_ROOM
     * if rooms were given, and ERROR_BLEDEVICE_NULL otherwise. With devices, it gives
     * ERROR_SZ_APP_USER_ID_NULL when the numeric ID stored under the user ID is 0 or the user ID
     * is empty or "-1", and OK otherwise.
     */
    private QDAccessResult checkErr() {
        QDAccessResult result = QDAccessResult.ERROR_BLEDEVICE_NULL;
        if (!isHasOpendoorDevices()) {
            if (mRoomIDList != null && mRoomIDList.size() > 0) {
                result = QDAccessResult.ERROR_BLEDEVICE_NULL_WITH_ROOM;
            } else {
                result = QDAccessResult.ERROR_BLEDEVICE_NULL;
            }
        } else {
            if (ConfigStore.getInstance().getLong(mUserID) == 0 || TextUtils.isEmpty(mUserID) || "-1".equals(mUserID)) {
                result = QDAccessResult.ERROR_SZ_APP_USER_ID_NULL;
            } else {
                result = QDAccessResult.OK;
            }
        }
        return result;
    }


    @Override
    public void openDoor(String mac, OpenDoorCallBackImpl callBackImpl) {
        // Every progress step and result of this attempt goes through this wrapper, built with the
        // current user ID.
        final TimingOpenDoorCallback callback = new TimingOpenDoorCallback(mUserID, callBackImpl);
        if (isHasOpendoorDevices()) {
            // 距上次同步超过30分钟时重新同步设备列表
            if (System.currentTimeMillis() - ConfigStore.getInstance().getLong("last_sync_time_" + mUserID) > 30 * 60 * 1000) {
                // The sync is asynchronous and its outcome is only logged, so this attempt still
                // uses the current table. The time is saved whether or not the request succeeds.
                // For example, a last sync 31 minutes ago exceeds 1,800,000 ms and triggers one.
                syncDeviceFromServer();
                ConfigStore.getInstance().putLong("last_sync_time_" + mUserID, System.currentTimeMillis());
            }

            initOpendoorHelper();
            mOpendoorHelper.openDoor(mac, callback);
        } else {
            if (NetworkChecker.isNetworkAvailable(mContext)) {
                // Marks the device-list fetch as a progress step before it starts.
                callback.onProgress(StatisticsHelper.OpenDoorsection.GET_DEVICE_LIST);
                getUserDeviceList(new DeviceListCallback() {

                    @Override
                    public void onSuccess() {
                        initOpendoorHelper();
                        mOpendoorHelper.openDoor(mac, callback);
                    }

                    @Override
                    public void onFailure() {
                        QDAccessResult result = checkErr();
                        if (result.isSuccess()) {
                            onSuccess();
                        } else {
                            // Failures are reported with an empty MAC and the pass type chosen at
                            // init.
                            callback.onOpenDoorResult("", mPassType, result);
                        }
                    }
                });
            } else {
                callback.onOpenDoorResult("", mPassType, QDAccessResult.ERROR_BLEDEVICE_NULL);
            }
        }
    }

    /**
     * Refreshes the user's device list without waiting; the outcome is only logged, and nothing is
     * sent when no user is set.
     */
    public void syncDeviceFromServer() {
        Logger2.log(TAG, "syncDeviceFromServer init ........" + mUserID);
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(int code, byte[] body) {
                Logger2.log(TAG, "syncDeviceFromServer onSuccess...");
            }

            @Override
            public void onFailure(int code, Throwable e) {
                Logger2.log(TAG, "syncDeviceFromServer onFailure...");
            }
        };
        if (mUserID != null) {
            syncDeviceFromServer(mUserID, callback);
        }
    }

    /**
     * Skipped with only a log when no user ID is set.
     */
    public void postUserLogToServer(){
        if(!TextUtils.isEmpty(mUserID)){
            ServiceFactory.getInstance().postUserLogToServer(mContext, mUserID);
        }else{
            Logger2.log(TAG, "mUserID is empty,can not postUserLogToServer");
        }
    }


    private void syncDeviceFromServer(String userid, RequestCallback callback) {
        ServiceFactory.getInstance().getUserCanOpenDoorListByAppUserId(userid, callback);
    }

    /**
     * Adapts the server fetch to DeviceListCallback. It succeeds only if the local table holds
     * rows for the user after the request returns. A null user ID fails at once without a request.
     */
    private void getUserDeviceList(final DeviceListCallback callback) {
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onSuccess(int code, byte[] body) {
                Logger2.log(TAG, " onSuccess... ");
                if (isHasOpendoorDevices()) {
                    callback.onSuccess();
                } else {
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(int code, Throwable e) {
                Logger2.log(TAG, "onFailure... inin second Device fail ");
                callback.onFailure();
            }
        };
        if (mUserID != null) {
            syncDeviceFromServer(mUserID, requestCallback);
        } else {
            callback.onFailure();
        }
    }

    /**
     * 取消写卡
     */
    @Override
    public void cancelWriteCard() {
        if (mOpendoorHelper != null) {
            mOpendoorHelper.cancelWriteCard();
        }
    }

    /**
     * Outcome of getUserDeviceList; onSuccess means the user now has stored devices.
     */
    interface DeviceListCallback {
        void onSuccess();

        void onFailure();
    }

    public void setTestMac(String mac) {
        mTestMac = mac;
    }

    /**
     * Must run after init. It passes the outer and numeric user IDs to the backend, along with the
     * user's devices, each with its stored RSSI threshold.
     */
    private void initOpendoorHelper() {
        UserInfo userInfo = new UserInfo();
        userInfo.setOuter_app_user_id(mUserID);
        userInfo.setUserId(ConfigStore.getInstance().getLong(mUserID));
        mOpendoorHelper.setUserInfo(userInfo);

        // 该逻辑遍历本地数据库获取所有设备的mac地址，并且进行rssi的判定配置
        final UserDoorDeviceInfoManager deviceManager = UserDoorDeviceInfoManager.getInstance();
        final List<UserDoorDeviceInfo> devices = deviceManager.getByAppUserId(mUserID);
        List<DeviceInfo> deviceInfoList = new ArrayList<>();
        // Filled with one MAC per stored device, in query order, and used only for logging.
        String[] user_mac = new String[devices.size()];
        if (!devices.isEmpty()) {
            int userDeviceIndex = 0;
            for (UserDoorDeviceInfo deviceInfo : devices) {
                user_mac[userDeviceIndex++] = deviceInfo.getDeviceMAC();
                // 开门对应的RSSI与数据库存储的rssi保持一致
                DeviceInfo info = new DeviceInfo();
                info.setMac(deviceInfo.getDeviceMAC());
                // 查询数据库中存储的RSSI
                UserDoorDeviceInfo d = DeviceRepository.getInstance().findDevice(mUserID, deviceInfo.getDeviceMAC());
                String rssi = null;
                if (d != null) {
                    rssi = d.bluetooth_rssi;
                }
                // The threshold defaults to -90. The stored text is used only when it is optional
                // minus signs followed by digits, so "-75" gives -75, while "-75dBm" or null keeps
                // -90.
                int rssiInt = -90;
                if (rssi != null) {
                    if (rssi.matches("^-*\\d+")) {
                        rssiInt = Integer.valueOf(rssi);
                    }
                }
                info.setMinRssi(rssiInt);
                deviceInfoList.add(info);
            }

            // 为了测试方便设置
            if (!TextUtils.isEmpty(mTestMac)) {
                // Applies only when the user has stored devices; with an empty table, the backend
                // gets an empty list.
                deviceInfoList.clear();
                DeviceInfo testDeviceInfo = new DeviceInfo();
                testDeviceInfo.setMac(mTestMac);
                testDeviceInfo.setMinRssi(-90);
                deviceInfoList.add(testDeviceInfo);
            }
        }

        Logger2.log(TAG, "user device mac == " + Arrays.toString(user_mac));

        // Copies the MACs actually handed to the backend, for logging only.
        String[] opendoor_mac = new String[deviceInfoList.size()];
        int index = 0;
        for (DeviceInfo info : deviceInfoList) {
            opendoor_mac[index++] = info.getMac();
        }

        Logger2.log(TAG, "opendoor_mac == " + Arrays.toString(opendoor_mac));

        mOpendoorHelper.setDeviceList(deviceInfoList);
    }

    /**
     * Counts local rows for mUserID; any positive count means devices exist.
     */
    private boolean isHasOpendoorDevices() {
        Logger2.log(TAG, "mUserId  = " + mUserID);
        int deviceCount = UserDoorDeviceInfoManager.getInstance().countByAppUserId(mUserID);
        Logger2.log(TAG, "mUserId  = " + mUserID + " device count = " + deviceCount);
        return deviceCount > 0;
    }

    /**
     * Checks the system feature flag for Bluetooth LE; init falls back to Wi-Fi without it.
     */
    private boolean supportBLE() {
        return mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * 扫描周围设备
     *
     * @param duration 扫描时长
     * @param callback 扫描回调
     */
    public void scanDevice(int duration, final ScanDeviceCallback callback) {
        // Declared outside the try so the catch can finish a listener that was created before
        // startScan threw.
        BleScanner.ScanListener listener = null;
        try {
            listener = new BleScanner.ScanListener() {
                private boolean finished = false;

                @Override
                public void onScanResult(ScanResult result) {
                    Logger2.log(TAG, "onScanResult == " + result);
                    // Forwards each result's ssid and rssi; null results are dropped.
                    if (null != callback && result != null)
                        callback.onScanResult(result.ssid, result.rssi);
                }

                @Override
                public void onScanFinish() {
                    // Once only: a start that threw is finished in the catch below, and BleScanner
                    // may finish the same listener again on its next stop.
                    if (null != callback && !finished) {
                        finished = true;
                        callback.onScanFinish();
                    }
                }
            };
            BleScanner scanner = BleScanner.getInstance();
            scanner.startScan(mContext, duration, listener);
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger2.log(TAG, ex.toString());
            // If the exception came before the listener existed, the caller gets no finish
            // callback.
            if (null != listener) {
                listener.onScanFinish();
            }
        }
    }

    @Override
    public void setDeviceList(List<DeviceInfo> deviceInfoList) {
        // The delegating setters do nothing before init, since the backend is still null.
        if (mOpendoorHelper != null) {
            mOpendoorHelper.setDeviceList(deviceInfoList);
        }
    }

    @Override
    public void setDeviceMacList(List<String> macs) {
        if (mOpendoorHelper != null) {
            mOpendoorHelper.setDeviceMacList(macs);
        }

    }

    @Override
    public void setUserInfo(UserInfo userInfo) {
        if (mOpendoorHelper != null) {
            mOpendoorHelper.setUserInfo(userInfo);
        }
    }

    @Override
    public void executeStandaloneCard(StandaloneCardBundle bundle, IStandaloneCardCallback callback) {
        // Requires init to have run, since the backend is used without a null check.
        mOpendoorHelper.executeStandaloneCard(bundle, callback);
    }


}
