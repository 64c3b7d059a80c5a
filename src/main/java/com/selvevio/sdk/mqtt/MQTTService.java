/*
 * Runs an Android started service that owns one Paho MQTT client over tcp, connects it with
 * parameters carried in start intents, subscribes to their topics, and relays each incoming
 * payload as a broadcast while caching the latest payload per topic. Static action helpers build
 * intents that onStartCommand dispatches to start, publish, stop or reconnect. Network work runs
 * on new threads, and several methods that touch the client are synchronized on the service
 * instance. Health is kept by an alarm-driven ping broadcast and a connectivity receiver. Failures
 * schedule a reconnect alarm whose delay doubles from one to twenty minutes, is stored in shared
 * preferences, and is reset by a successful connect.
 */
package com.selvevio.sdk.mqtt;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.format.DateUtils;
import android.util.Log;

import com.selvevio.sdk.utils.NetworkUtil;
import com.selvevio.sdk.utils.ProcessUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttPersistenceException;
import org.eclipse.paho.client.mqttv3.MqttSecurityException;
import org.eclipse.paho.client.mqttv3.MqttTopic;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * Class extending {@link Service} as intermediate between the
 * {@link MqttClient} and the components that start this service. This service
 * connects to the MQTT broker, subscribes to the configured topics, publishes
 * messages and reconnects when the connection is lost.
 */
public class MQTTService extends Service implements MqttCallback {

	/**
	 * Size at which outputLogs flushes the buffered lines to logcat; when the buffer already holds
	 * 50 entries, the next call writes all 50 out and clears the buffer before adding its own
	 * line.
	 */
	private static final int DEFAULT_CRITICAL_LOGS_SAVE_COUNT = 50;
	/**
	 * Created in onCreate and used as its own lock in outputLogs, so worker threads and callbacks
	 * can log at the same time.
	 */
	private List<String> mCriticalLogs;

	/** 等待mqtt重连的时间增长策略 **/
	private static final long INITIAL_RETRY_INTERVAL = 1000 * 60; // 1 min
	/**
	 * scheduleReconnect starts from the stored interval, which defaults to 1 min, and doubles it
	 * after each alarm up to this cap: 1, 2, 4, 8, 16, 20, 20 minutes. connectToBroker puts it
	 * back to 1 min.
	 */
	private static final long MAXIMUM_RETRY_INTERVAL = 1000 * 60 * 20; // 20 min

	/** MQTT重连尝试保存在SharePreferences的key **/
	public static final String PREF_RETRY = "retryInterval";


	/** The topic to publish updates to **/
	public static final String MQTT_PUBLISH_TOPIC = "com.selvevio.sdk.net.mqtt.PUBLISH_TOPIC";
	/**
	 * Extra keys that onStartCommand reads for the publish action; the message string is turned
	 * into bytes there.
	 */
	public static final String MQTT_PUBLISH_MSG = "com.selvevio.sdk.net.mqtt.PUBLISH_MSG";

	/**
	 * Actions that onStartCommand dispatches on. The reconnection action is also sent by the
	 * reconnect alarm and by both receivers, always without connection parameters.
	 */
	public static final String MQTT_PUBLISH_ACTION = "com.selvevio.sdk.net.mqtt.PUBLISH";
	public static final String MQTT_START_ACTION = "com.selvevio.sdk.net.mqtt.START";
	public static final String MQTT_STOP_ACTION = "com.selvevio.sdk.net.mqtt.STOP";
	public static final String MQTT_RECONNECTION_ACTION = "com.selvevio.sdk.net.mqtt.RECONNECTION";

	/**
	 * MQTTpublish消息的质量.
	 */
	public static final int QOS_AT_MOST_ONCE = 0;
	/**
	 * publish always sends with QOS_AT_MOST_ONCE; subscription QoS values come from the connection
	 * parameters instead.
	 */
	public static final int QOS_AT_LEAST_ONCE = 1;
	public static final int QOS_EXACTLY_ONCE = 2;

	/** MQTT心跳间隔(秒) **/
	public static final short DEFAULT_MQTT_KEEPALIVE_SECONDS = 60;

	/** MQTT clientid 参数**/
	public static final int MAX_MQTT_CLIENTID_LENGTH = 22;
	public static final int DEFAULT_MQTT_PUBLISH_ID = 1;
	public static final int INVALID_MQTT_PUBLISH_ID = 0;


	/**
	 * Static, so it is shared by every instance. It is used both as the MQTT keep-alive and as the
	 * delay of the ping alarm, and it takes effect on the next configure, connect or ping
	 * scheduling.
	 */
	private static short sKeepAliveSeconds = DEFAULT_MQTT_KEEPALIVE_SECONDS;

	/** 用于定时访问mqtt **/
	public static final String MQTT_PING_ACTION = "com.selvevio.sdk.net.mqtt.PING";

	/** mqtt广播标志 **/
	public static final String MQTT_STATUS_INTENT = "com.selvevio.sdk.net.mqtt.STATUS";
	/**
	 * Action and extra keys of the broadcasts this service sends for status text, received
	 * messages and completed deliveries.
	 */
	public static final String MQTT_STATUS_MSG = "com.selvevio.sdk.net.mqtt.STATUS_MSG";
	public static final String MQTT_MSG_RECEIVED_INTENT = "com.selvevio.sdk.net.mqtt.MSGRECVD";
	public static final String MQTT_MSG_RECEIVED_TOPIC = "com.selvevio.sdk.net.mqtt.MSGRECVD_TOPIC";
	public static final String MQTT_MSG_RECEIVED_MSG = "com.selvevio.sdk.net.mqtt.MSGRECVD_MSG";
	public static final String MQTT_MSG_PUBLISHED_INTENT = "com.selvevio.sdk.net.mqtt.MSGPUBLISHED";

	/**
	 * Extra key for the parcelable connection parameters carried by the start and reconnection
	 * intents.
	 */
	public static final String MQTT_ACTION_CONNECTION_PARAM = "com.selvevio.sdk.net.mqtt.START_PARAM";
	/**
	 * 根据action来publish消息
	 * @param context 必须参数
	 * @param topic 必选参数, 但是可为空
	 * @param msg 必须参数,但是可为空
	 */
	@Deprecated
	public static void actionPublish(final Context context,
									 final String topic, final String msg) {
		// onStartCommand drops this request unless both topic and msg are non-null, the network is
		// up and the client is connected.
		Intent intent = new Intent(context, MQTTService.class);
		intent.setAction(MQTT_PUBLISH_ACTION);
		intent.putExtra(MQTT_PUBLISH_TOPIC, topic);
		intent.putExtra(MQTT_PUBLISH_MSG, msg);
		context.startService(intent);
	}

	/**
	 * 根据action来重新开始mqtt连接
	 * @param context 必须参数
	 * @param para 必须参数, 但是可为空
	 */
	public static void actionReconnection(final Context context, final MQTTParas para) {
		// The parameters are only taken when the service has none yet; otherwise the stored ones
		// are reused.
		Intent intent = new Intent(context, MQTTService.class);
		intent.setAction(MQTT_RECONNECTION_ACTION);
		intent.putExtra(MQTT_ACTION_CONNECTION_PARAM, para);
		context.startService(intent);
	}

	/**
	 * 根据action来开始mqtt
	 * @param context 必须参数
	 * @param para 必须参数, 但是可为空
	 */
	public static void actionStart(final Context context,
								   final MQTTParas para) {
		// onStartCommand ignores this while a client already exists, so a second start with new
		// parameters has no effect until the client is closed.
		Intent intent = new Intent(context, MQTTService.class);
		intent.setAction(MQTT_START_ACTION);
		intent.putExtra(MQTT_ACTION_CONNECTION_PARAM, para);
		context.startService(intent);
	}

	/**
	 * 根据action来停止mqtt
	 * @param context 必须参数
	 */
	public static void actionStop(final Context context) {
		// onStartCommand answers with stopSelf(startId), and onDestroy then disconnects and drops
		// the client.
		Intent intent = new Intent(context, MQTTService.class);
		intent.setAction(MQTT_STOP_ACTION);
		context.startService(intent);
	}

	/**
	 * Both receivers are registered once in onCreate and unregistered in onDestroy.
	 */
	private PingSender mPingSender;
	private NetworkConnectionIntentReceiver mNetConnReceiver;
	/**
	 * mqtt 连接状态.
	 */
	public enum MQTTConnectionStatus {
		INITIAL, // 初始状态
		CONNECTING, // 连接中...
		CONNECTED, // 连接成功
		NOTCONNECTED_WAITINGFORINTERNET, // 网络未连接
		NOTCONNECTED_USERDISCONNECT, // 用户未连接mqtt
		NOTCONNECTED_UNKNOWNREASON, // 连接失败原因未知
		NOTCONNECTED_TERMINATE, // 连接中断
	}

	/**
	 * 此service的状态.
	 */
	private MQTTConnectionStatus mConnectionStatus = MQTTConnectionStatus.INITIAL;

	/**
	 * MQTT配置参数.
	 */
	private boolean mCleanStart = false;



	/** MQTT用户自定义的clientId,用于区分不同的客户端 **/
	private String mMQTTClientId = null;
	/** MQTT client实例,处理基础的mqtt操作 **/
	private MqttClient mMQTTClient = null;
	/** MQTT处理mqtt关于连接的配置 */
	private MqttConnectOptions mOptions = null;

	/**
	 * Preferences 实例变量，用来存储重连间隔.
	 */
	private SharedPreferences mPrefs;

	/**
	 * Preferences文件名.
	 */
	private static final String TAG = "wanda_mqtt";


	/**用于本地绑定service**/
	private LocalBinder<MQTTService> mBinder;

	/**用于判断应用是否在运行的包名**/
	private static final String PACKAGENAME = "com.taldabex.community";

	/** MQTT连接的参数 **/
	private MQTTParas mMQTTParas = null;

	/**
	 * 类的构造函数.
	 */
	public MQTTService() {
	}


	/** 保存收到mqtt服务端发过来的最近的消息 **/
	private Hashtable<String,String> dataCache = new Hashtable<String, String>();


	/**
	 * 把mqtt收到的数据保存在dataCache中.
	 */
	private boolean addReceivedMessageToStore(String topic, String messageString) {
		// Returns true when the payload differs from the cached one for the topic. For example,
		// with "1" cached, a second "1" gives false and "2" gives true. An empty payload removes
		// the topic from the cache and always counts as fresh.
		boolean isFreshMessage = false;
		String existingMsg;
		if (messageString.length() == 0) {
			dataCache.remove(topic);
			// Make sure that a 'new' message is considered to be anything other
			// than the empty string.
			// Since we've just deleted the saved message for this topic if we
			// receive
			// an empty string based message we should always consider it a new
			// message.
			isFreshMessage = true;
		} else {
			// Hashtable.put returns the previous value, or null for a topic seen for the first
			// time.
			existingMsg = dataCache.put(topic, messageString);
			if (existingMsg == null || !existingMsg.equals(messageString)) {
				isFreshMessage = true;
			}
		}
		return isFreshMessage;
	}

	/**
	 * 发出通知来通知用户已收到消息.
	 */
	private void broadcastReceivedMessage(String topic, String messageString) {
		//判断应用是否启动
		boolean isStart = ProcessUtil.isRunning(this,PACKAGENAME);
		Intent broadcastIntent = new Intent();
		// When the package check reports the app is not running, the stopped-packages flag lets
		// the broadcast reach receivers of apps that are in the stopped state.
		if (!isStart){
			broadcastIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			broadcastIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		}
		broadcastIntent.setAction(MQTT_MSG_RECEIVED_INTENT);
		broadcastIntent.putExtra(MQTT_MSG_RECEIVED_TOPIC, topic);
		broadcastIntent.putExtra(MQTT_MSG_RECEIVED_MSG, messageString);
		// The broadcast is implicit, carrying only an action, so any receiver registered for it
		// gets the topic and the payload.
		sendBroadcast(broadcastIntent);
		Log.i(MQTTService.class.getSimpleName(), "New data received"
				+ ":topic = " + topic + ", body = " + messageString);
	}

	/**
	 * 重新发所有还在dataCache中保存的消息.
	 *
	 * dataCache中的消息维护在addReceivedMessageToStore方法.
	 */
	public void rebroadcastReceivedMessages() {
		// Sends one broadcast for each cached topic, in the Hashtable's unspecified order.
		Enumeration<String> iter = dataCache.keys();
		while (iter.hasMoreElements()) {
			String key = iter.nextElement();
			broadcastReceivedMessage(key, dataCache.get(key));
		}
	}


	/**
	 * 只有定时服务发出mqtt访问服务端请求.
	 */
	public class PingSender extends BroadcastReceiver {

		/**
		 * Sends no packet itself; it fires from the ping alarm or from the connectivity receiver
		 * and only checks the client. Connected with network up: the next alarm is set. Network up
		 * but not connected: a reconnection is requested. Network down: nothing happens and the
		 * alarm chain stops until connectivity returns.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			// Note: this is run on the main thread
			boolean mqttPingExcuted = false;
			try {
				if (NetworkUtil.isNetworkAvaliable(getApplicationContext())) {
					if (isAlreadyConnected()) {
						if (mMQTTClient != null) {
							// paho sends the keep-alive pings itself; a lost connection goes to
							// the reconnect path below.
							if (!mMQTTClient.isConnected()) {
								// Throwing here sends control to the catch, which logs, then to
								// the reconnect branch below.
								throw new MqttException(MqttException.REASON_CODE_CLIENT_NOT_CONNECTED);
							}
						}
						mqttPingExcuted = true;
					}
				}
			}
			catch (MqttException mexc) {
				Log.e("mqtt", "ping failed - MQTT exception", mexc);
				outputLogs("mqtt ping failed, exception message = "
						+ mexc.toString(), true);
			}
			if (!mqttPingExcuted) {
				if (NetworkUtil.isNetworkAvaliable(getApplicationContext())) {
					actionReconnection(context, mMQTTParas);
				}
			} else {
				scheduleNextPing();
			}
		}
	}

	/**
	 * 监听网络是否变化，回调函数的onReceive方法取决于网络是否可用.
	 */
	private class NetworkConnectionIntentReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Connectivity changes are ignored until a client has been configured by a start or
			// reconnect.
			if (mMQTTClient == null) {
				return;
			}
			PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
			pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MQTT");

			// Only the case where the network becomes available is handled; a lost link is left to
			// connectionLost. When already connected, the ping broadcast makes PingSender
			// reschedule its alarm.
			if (NetworkUtil.isNetworkAvaliable(getApplicationContext())) {
				if (isAlreadyConnected()) {
					Intent pingIntent = new Intent(MQTT_PING_ACTION);
					sendBroadcast(pingIntent);
				} else {
					actionReconnection(context, mMQTTParas);
				}
			}
		}
	}

	/**
	 * 安排下一次发送mqtt请求的时间.
	 */
	private void scheduleNextPing() {
		// Every call builds the same PendingIntent (request code 0, same action), so with
		// FLAG_UPDATE_CURRENT the alarm manager replaces the pending ping alarm instead of adding
		// another. With 60 keep-alive seconds, the next ping fires 60 seconds from now and wakes
		// the device.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0,
				new Intent(MQTT_PING_ACTION),
				PendingIntent.FLAG_UPDATE_CURRENT);
		Calendar wakeUpTime = Calendar.getInstance();
		wakeUpTime.add(Calendar.SECOND, sKeepAliveSeconds);
		AlarmManager aMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
		aMgr.set(AlarmManager.RTC_WAKEUP, wakeUpTime.getTimeInMillis(),pendingIntent);
	}

	/**
	 * Holds the service only weakly so the binder does not keep it alive; after close(),
	 * getService returns null.
	 */
	public class LocalBinder<S> extends Binder {
		private WeakReference<S> mService;

		public LocalBinder(S service) {
			mService = new WeakReference<S>(service);
		}

		public S getService() {
			if(mService == null){
				return null;
			}
			return mService.get();
		}

		public void close() {
			mService = null;
		}

	}

	/**
	 * 检查mqtt是否已连接.
	 */
	private boolean isAlreadyConnected() {
		if (mMQTTClient != null) {
			return mMQTTClient.isConnected();
		} else {
			return false;
		}
	}

	/**
	 * 控制是否输出日志到控制台.
	 */
	private void outputLogs(String message, boolean forceOutputToConsole) {
		// Logging is skipped only when parameters exist and disable it, so messages before the
		// first start are always handled. Ordinary messages are buffered; a forced message first
		// flushes the buffer and is then written at once, so the buffered history appears before
		// it.
		if (mMQTTParas != null && !mMQTTParas.shouldOutputLog()) {
			//没有设置输出日志的，直接返回
			return;
		}
		String log = DateUtils.formatDateTime(this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_DATE|DateUtils.FORMAT_SHOW_TIME|DateUtils.FORMAT_ABBREV_ALL);
		log = log + "  " + message;
		synchronized (mCriticalLogs) {
			if (mCriticalLogs.size() >= DEFAULT_CRITICAL_LOGS_SAVE_COUNT || forceOutputToConsole) {
				for (String oldLog : mCriticalLogs) {
					Log.w(TAG, oldLog);
				}
				mCriticalLogs.clear();
			}
			if (forceOutputToConsole) {
				Log.w(TAG, log);
			} else {
				mCriticalLogs.add(log);
			}
		}
	}

	/**
	 * 广播mqtt service的状态.
	 *
	 */
	public void broadcastServiceStatus() {
		// Maps the current status to readable text and broadcasts it with the status action.
		String afterConnectionStatus = "";
		switch (mConnectionStatus) {
			case INITIAL:
				afterConnectionStatus = "Init, Please wait";
				break;
			case CONNECTING:
				afterConnectionStatus = "Connecting...";
				break;
			case CONNECTED:
				afterConnectionStatus = "Connected";
				break;
			case NOTCONNECTED_UNKNOWNREASON:
				afterConnectionStatus = "Not connected - unknonwn reason";
				break;
			case NOTCONNECTED_USERDISCONNECT:
				afterConnectionStatus = "Not connected - user disconnected";
				break;
			case NOTCONNECTED_WAITINGFORINTERNET:
				afterConnectionStatus = "Not connected - waiting for network connection";
				break;
			case NOTCONNECTED_TERMINATE:
				afterConnectionStatus = "Terminate connection";
			default:
				break;
		}
		Intent broadcastIntent = new Intent();
		broadcastIntent.setAction(MQTT_STATUS_INTENT);
		broadcastIntent.putExtra(MQTT_STATUS_MSG, afterConnectionStatus);
		sendBroadcast(broadcastIntent);
		Log.i(MQTTService.class.getSimpleName(), afterConnectionStatus);
	}

	@Override
	public void connectionLost(Throwable cause) {
		// we protect against the phone switching off by requesting a wake lock
		// - we request the minimum possible wake lock - just enough to keep the
		// CPU running until we've finished
		PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
		// Paho calls this on its own thread. A partial wake lock keeps the CPU running while it is
		// handled. With no network, only the waiting status is set and no alarm is scheduled;
		// recovery then comes from the connectivity receiver.
		PowerManager.WakeLock wl = pm.newWakeLock(
				PowerManager.PARTIAL_WAKE_LOCK, "MQTT");
		try {
			wl.acquire();
			outputLogs("mqtt connection lost", true);
			if (!NetworkUtil.isNetworkAvaliable(getApplicationContext())) {
				mConnectionStatus = MQTTConnectionStatus.NOTCONNECTED_WAITINGFORINTERNET;
				broadcastServiceStatus();
			} else {
				mConnectionStatus = MQTTConnectionStatus.NOTCONNECTED_UNKNOWNREASON;
				broadcastServiceStatus();
				scheduleReconnect();
			}
		} finally {
			// ensure that the wake lock is released
			wl.release();
		}
	}

	@Override
	public void deliveryComplete(IMqttDeliveryToken token) {
		// The broadcast carries no detail of which message was delivered.
		Intent broadcastIntent = new Intent();
		broadcastIntent.setAction(MQTT_MSG_PUBLISHED_INTENT);
		sendBroadcast(broadcastIntent);
	}
	/** 获取当前连接的状态 */
	public MQTTConnectionStatus getConnectionStatus() {
		return mConnectionStatus;
	}
	/**
	 * mqtt service 接收到publish消息, 继续从连接.
	 *
	 */
	@Override
	public void messageArrived(String topic, MqttMessage message) {
		// We protect against the phone switching off by acquiring a wake lock
		// - we request the minimum possible wake lock - just enough to keep the CPU running until we've finished
		PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
		// Decodes the payload with the platform default charset. It updates the cache, broadcasts,
		// and pushes the ping alarm forward. Any exception leads to scheduleReconnect, which
		// returns at once if the client is still connected.
		PowerManager.WakeLock wl = pm.newWakeLock(
				PowerManager.PARTIAL_WAKE_LOCK, "MQTT");
		try {
			wl.acquire();
			String messageBody = new String(message.getPayload());
			Log.i("QDMQTT",messageBody);
			// The cache is updated before the broadcast, and the broadcast is sent whether or not
			// the payload changed.
			addReceivedMessageToStore(topic, messageBody);
			broadcastReceivedMessage(topic, messageBody);
			scheduleNextPing();
		}catch (Exception mexc){
			scheduleReconnect();
		}
		finally {
			wl.release();
		}

	}
	@Override
	public IBinder onBind(Intent intent) {
		// Returns null once onDestroy has cleared the binder.
		return mBinder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The log buffer must exist before anything calls outputLogs. The connect options object
		// is created once here and reused by every later configure and connect.
		mCriticalLogs = new ArrayList<String>();
		mConnectionStatus = MQTTConnectionStatus.INITIAL;
		broadcastServiceStatus();
		mPrefs = getSharedPreferences(TAG, MODE_PRIVATE);
		mBinder = new LocalBinder<MQTTService>(this);
		mOptions = new MqttConnectOptions();
		// The null checks keep a receiver from being registered twice while its field is still
		// set.
		if (mPingSender == null) {
			mPingSender = new PingSender();
			registerReceiver(mPingSender, new IntentFilter(MQTT_PING_ACTION));
		}
		if (mNetConnReceiver == null) {
			mNetConnReceiver = new NetworkConnectionIntentReceiver();
			registerReceiver(mNetConnReceiver, new IntentFilter(
					ConnectivityManager.CONNECTIVITY_ACTION));
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering is wrapped so that a failure cannot stop the client from being closed and
		// the terminate status from being broadcast.
		try {
			if (mPingSender != null) {
				unregisterReceiver(mPingSender);
				mPingSender = null;
			}
			if (mNetConnReceiver != null) {
				unregisterReceiver(mNetConnReceiver);
				mNetConnReceiver = null;
			}
		}catch (Exception e){
			outputLogs("mqtt unregister failed" + e.toString(), true);
		}
		close();
		mConnectionStatus = MQTTConnectionStatus.NOTCONNECTED_TERMINATE;
		broadcastServiceStatus();
		if (mBinder != null) {
			mBinder.close();
			mBinder = null;
		}
	}

	/**
	 * This method handles starting and stopping the service and should never be called explicitly
	 * @param intent Intent passed via {@link Context#startService(Intent)}.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The system can restart a sticky service with a null intent; nothing happens then until a
		// new start action arrives.
		if(intent != null){
			String action = intent.getAction();
			//用户调用ACTION_START
			Log.e("aaa",action);
			if(MQTT_START_ACTION.equals(action)) {
				// Parameters from the intent replace the stored ones only when present, so a start
				// without an extra reuses the previous parameters.
				if (mMQTTClient == null) {
					if (intent.getParcelableExtra(MQTT_ACTION_CONNECTION_PARAM) != null){
                        this.mMQTTParas = intent.getParcelableExtra(MQTT_ACTION_CONNECTION_PARAM);
                    }
                    if (mMQTTParas != null) {
                        startMQTT(mMQTTParas);
                    }
				}

			} else if (MQTT_PUBLISH_ACTION.equals(action)){
				String topic = intent.getStringExtra(MQTT_PUBLISH_TOPIC);
				String msg = intent.getStringExtra(MQTT_PUBLISH_MSG);
				// The string is encoded with the platform default charset, and a missing message
				// becomes null, which publishMsg drops.
				publishMsg(topic, msg != null ? msg.getBytes() : null);

			} else if (MQTT_STOP_ACTION.equals(action)){
				Log.e("aaa","stop --come");
				stopSelf(startId);
			} else if(MQTT_RECONNECTION_ACTION.equals(action)){
				// Alarm-driven reconnections carry no parameters, so the stored parameters are
				// kept and the intent only fills them in when none exist.
				if (mMQTTParas == null && intent.getParcelableExtra(MQTT_ACTION_CONNECTION_PARAM) != null){
					this.mMQTTParas = intent.getParcelableExtra(MQTT_ACTION_CONNECTION_PARAM);
				}
				if (mMQTTParas != null) {
					reconnectMQTT();
				}
			}
		}
		// START_STICKY asks the system to recreate the service after it is killed.
		return Service.START_STICKY;
	}

	/**
	 * 配置一些静态参数.
	 *
	 */
	public static void setKeepAliveSeconds(short keepAlive) {
		// Accepts 60 to 2400 inclusive and falls back to 60 otherwise; 30 becomes 60, while 300 is
		// kept.
		if(keepAlive >= 60 && keepAlive <= 2400){
			sKeepAliveSeconds = keepAlive;
		}else{
			sKeepAliveSeconds = DEFAULT_MQTT_KEEPALIVE_SECONDS;
		}
	}
	public static final String MQTT_TASK_THREAD_NAME = "MQTTservice_task_thread";

	/**
	 * 定义了发布消息线程对mqtt 服务端的操作.
	 *
	 */
	public void publishMsg(final String topic,final byte[] msg){
		// Requests are dropped silently on null input, no network or no connection; otherwise each
		// message gets its own worker thread.
		if (topic != null && msg != null){
			if (NetworkUtil.isNetworkAvaliable(getApplicationContext())) {
				if (isAlreadyConnected()){
					new Thread(new Runnable() {
						@Override
						public void run() {
							handlePublishTask(topic,msg);
						}
					},MQTT_TASK_THREAD_NAME).start();
				}
			}
		}
	}

	/**
	 * Rechecks the network and connection because they can change before the thread runs. Any
	 * failure or missing connection schedules a reconnect, and the message is not retried.
	 */
	private void handlePublishTask(String topic,byte[] msg) {
		boolean publishTask = false;
		try {
			if (NetworkUtil.isNetworkAvaliable(getApplicationContext())) {
				if (isAlreadyConnected()) {
					publish(topic ,msg);
					publishTask = true;
				}
			}
		}catch (MqttPersistenceException e) {
			e.printStackTrace();
		}catch (IllegalArgumentException e) {
			e.printStackTrace();
		}catch (MqttException e) {
			e.printStackTrace();
		}
		// A delivered message is announced by deliveryComplete.
		if (!publishTask){
			scheduleReconnect();
		}
	}

	/**
	 * 定议了更新mqtt 的定义的步骤.
	 *
	 */
	public void reconnectMQTT() {
		// Does nothing without an existing client. The worker closes the old client, builds a new
		// one and connects. Because it holds the service lock, overlapping reconnect threads run
		// one after another.
		if (NetworkUtil.isNetworkAvaliable(getApplicationContext())) {
			if(mMQTTClient != null){
				new Thread(new Runnable() {
					@Override
					public void run() {
						synchronized (MQTTService.this) {
							outputLogs("mqtt reconnection", false);
							close();
							try {
								configMQTTClient();
							}
							catch (MqttException mexc) {
								outputLogs("mqtt config error, exception message = " + mexc.toString(), true);
								mConnectionStatus = MQTTConnectionStatus.NOTCONNECTED_UNKNOWNREASON;
								broadcastServiceStatus();
							}
							handleReconnectTask();
						}
					}
				}, MQTT_TASK_THREAD_NAME).start();
			}
		}
	}

	private void handleReconnectTask() {
		if (connectToBroker()) {
			subscribeToTopic();
		}
	}

        //未连接时，定时发送重连请求
		protected void scheduleReconnect() {
		// Returns early when connected. The alarm intent matches the previous one, so a new alarm
		// replaces a pending one, yet the stored delay still doubles. With 4 min stored, the alarm
		// fires in 4 minutes and 8 is saved.
		if (isAlreadyConnected()) {
			return;
		}
		long interval = mPrefs.getLong(PREF_RETRY, INITIAL_RETRY_INTERVAL);
		long now = System.currentTimeMillis();
		long waitUntil = now + interval;

		Intent i = new Intent();
		i.setClass(this, MQTTService.class);
		i.setAction(MQTT_RECONNECTION_ACTION);
		PendingIntent pi = PendingIntent.getService(this, 0, i, 0);
		AlarmManager alarmMgr = (AlarmManager)getSystemService(ALARM_SERVICE);
		alarmMgr.set(AlarmManager.RTC_WAKEUP, waitUntil, pi);

 		// Calculate the next retry interval and set the alarm
		interval *= 2;
		if (interval > MAXIMUM_RETRY_INTERVAL) {
			interval = MAXIMUM_RETRY_INTERVAL;
		}
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putLong(PREF_RETRY, interval);
		editor.commit();
	}
	/**
	 * 启动mqtt连接.
	 *
	 */
	public void startMQTT(final MQTTParas para) {
	    // Configures the client on the calling thread, which is the main thread when reached from
	    // onStartCommand. Connecting runs on a worker; when configuring fails the client stays
	    // null and no worker starts.
	    mMQTTParas = para;
		try {
			configMQTTClient();
		} catch (MqttException e) {
			outputLogs("mqtt config error, exception message = " + e.toString(), true);
			mConnectionStatus = MQTTConnectionStatus.NOTCONNECTED_UNKNOWNREASON;
			broadcastServiceStatus();
		}
		if(mMQTTClient != null)
		new Thread(new Runnable() {
			@Override
			public void run() {
				handleStartTask(mMQTTParas);
			}
		},MQTT_TASK_THREAD_NAME).start();
	}

	/**
	 * The first broadcast reports the status before this attempt. Without network it stops at the
	 * waiting status; since the client now exists, the connectivity receiver can later trigger a
	 * reconnection.
	 */
	private void handleStartTask(final MQTTParas para) {
		broadcastServiceStatus();
		if(!isAlreadyConnected()){
			mConnectionStatus = MQTTConnectionStatus.CONNECTING;
			if (!NetworkUtil.isNetworkAvaliable(getApplicationContext())) {
				mConnectionStatus = MQTTConnectionStatus.NOTCONNECTED_WAITINGFORINTERNET;
				broadcastServiceStatus();
			} else {
				if (connectToBroker()) {
					subscribeToTopic();
				}
			}
		}
	}

	/**
	 * 订阅解析的话题.
	 *
	 */
	private synchronized void subscribeToTopic() {
		// Subscribes to all topics at once with the matching QoS array. On failure it disconnects
		// before scheduleReconnect, since that method returns early while the client is still
		// connected.
		boolean subscribed = false;
		if (!isAlreadyConnected()) {
			Log.e(MQTTService.class.getSimpleName(), "Unable to subscribe as we are not connected");
		} else{
			try {
				mMQTTClient.subscribe(mMQTTParas.getTopics(), mMQTTParas.getTopicsQOS());
				subscribed = true;
			} catch (IllegalArgumentException iae) {
				Log.e(MQTTService.class.getSimpleName(), "subscribe failed - illegal argument", iae);
			} catch (MqttException mse) {
				Log.e(MQTTService.class.getSimpleName(), "subscribe failed - MQTT exception",mse);
				outputLogs("mqtt subscribe topic error, exception message = " + mse.toString(), true);
			}

		}
		if(!subscribed){
			mConnectionStatus = MQTTConnectionStatus.NOTCONNECTED_USERDISCONNECT;
			broadcastServiceStatus();
			try {
				if (isAlreadyConnected()) {
					mMQTTClient.disconnect(0L);
				}
			} catch (MqttException mqe) {
				outputLogs("mqtt exception, exception message = " + mqe.toString(), false);
			}
			scheduleReconnect();
		}
	}

	/** MQTT中发布的消息 */
	private synchronized void publish(String topicStr, byte[] msg) throws MqttPersistenceException, MqttException {
		// waitForCompletion blocks the calling thread while it holds the service lock, so other
		// synchronized client calls wait until the send finishes.
		MqttTopic topic = mMQTTClient.getTopic(topicStr);
		MqttMessage mqttMsg= new MqttMessage(msg);
		int QOS;
		QOS = QOS_AT_MOST_ONCE;
		mqttMsg.setQos(QOS);
		MqttDeliveryToken token = topic.publish(mqttMsg);
		token.waitForCompletion();
	}

	/**
	 * 关闭MQTT连接并且删除连接.
	 *
	 */
	private synchronized void close() {
		// Disconnects with a zero quiesce timeout. The finally always clears the reference, even
		// when disconnect throws, so configMQTTClient builds a new client next time.
		try {
			if (isAlreadyConnected()) {
				mMQTTClient.disconnect(0L);
			}
		}catch(MqttPersistenceException mpe){
			outputLogs("mqtt exception, exception message = " + mpe.toString(), false);
		}catch(MqttException mqe){
			outputLogs("mqtt exception, exception message = " + mqe.toString(), false);
		} finally {
			mMQTTClient = null;
		}
	}

	/**
	 * 连接mqtt服务端.
	 *
	 */
	private boolean connectToBroker(){
		// On success it sets the connected status, starts the ping alarm chain and resets the
		// retry delay to one minute. Any exception sets the unknown-reason status and schedules a
		// reconnect.
		if(mMQTTClient == null){
			return false;
		}
		boolean connected = false;
		try{
			connect();
			outputLogs("mqtt connected successful", false);
			mConnectionStatus = MQTTConnectionStatus.CONNECTED;
			broadcastServiceStatus();
			scheduleNextPing();
			connected = true;
			SharedPreferences.Editor editor = mPrefs.edit();
			editor.putLong(PREF_RETRY, INITIAL_RETRY_INTERVAL);
			editor.commit();
		}
		catch (Exception e) {
			outputLogs("mqtt connect error, exception message = " + e.toString(), true);
			mConnectionStatus = MQTTConnectionStatus.NOTCONNECTED_UNKNOWNREASON;
			broadcastServiceStatus();
			scheduleReconnect();
		}
		return connected;
	}

	/**
	 * 连接mqtt服务端.
	 *
	 */
	private synchronized void connect() throws MqttSecurityException, MqttException {
		if(mMQTTClient == null){
			return;
		}
		// Options are reapplied on every connect, so a changed keep-alive or new credentials are
		// used without rebuilding the options object.
		mOptions.setKeepAliveInterval(sKeepAliveSeconds);
		mOptions.setUserName(mMQTTParas.getUserName());
		mOptions.setPassword((mMQTTParas.getPassword() != null)?mMQTTParas.getPassword().toCharArray():null);
		mMQTTClient.connect(mOptions);
	}

	/**
	 * 配置mqtt参数.
	 *
	 */
	private synchronized void configMQTTClient() throws MqttException {
		if(mMQTTClient != null){
			return;
		}
		String protocol = "tcp";
		String mqttServerURL = protocol + "://" + mMQTTParas.getHostIP()
				+ ":"+ mMQTTParas.getPortNumber();
		mOptions.setCleanSession(mCleanStart);
		mOptions.setKeepAliveInterval(sKeepAliveSeconds);
		mOptions.setUserName(mMQTTParas.getUserName());
		mOptions.setPassword((mMQTTParas.getPassword() != null)?mMQTTParas.getPassword().toCharArray():null);
		outputLogs("mqtt serverURL = " + mqttServerURL  + ", clientId = " + generateClientId(mMQTTParas) , false);
		mMQTTClient = new MqttClient(mqttServerURL,generateClientId(mMQTTParas), new MemoryPersistence());
		mMQTTClient.setCallback(this);
	}

	/**
	 * 生成clientId. clientId 最大的长度为22字节
	 *
	 */
	private String generateClientId(MQTTParas paras) {
		// The id is computed once per service instance and cached, so later parameters with
		// another id are ignored. An id of 30 characters is cut to its first 22.
		if (mMQTTClientId == null){
			mMQTTClientId = paras.getClientId();
			if(mMQTTClientId.length() > MAX_MQTT_CLIENTID_LENGTH){
				mMQTTClientId = mMQTTClientId.substring(0, MAX_MQTT_CLIENTID_LENGTH);
			}
		}
		return mMQTTClientId;
	}
}
