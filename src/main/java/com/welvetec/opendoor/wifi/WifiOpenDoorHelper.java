/*
 * openDoor builds a list of MACs: the given one, or else every door set for the user. A background
 * thread then broadcasts the open frame for each MAC in turn and stops at the first door that
 * answers. The outcome goes through the WifiCallbackBridge, which also clears the busy flag, and
 * the busy flag turns away a second attempt while one runs. setCallbackBridge must be called
 * before openDoor, because the bridge is used without a check. Card requests are answered at once
 * with the unsupported result.
 */
package com.welvetec.opendoor.wifi;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.welvetec.opendoor.IQDAccessBusiness;
import com.welvetec.opendoor.Logger2;
import com.welvetec.opendoor.callback.IReadCardCallback;
import com.welvetec.opendoor.callback.IStandaloneCardCallback;
import com.welvetec.opendoor.callback.IWriteCardCallback;
import com.welvetec.opendoor.executor.BackgroundExecutor;
import com.welvetec.opendoor.impl.OpenDoorCallBackImpl;
import com.welvetec.opendoor.v4.DeviceInfo;
import com.welvetec.opendoor.v4.StandaloneCardBundle;
import com.welvetec.opendoor.v4.UserInfo;
import com.welvetec.qdaccess.QDAccessResult;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Opens doors over Wi-Fi: a door on the local network takes the open command as a UDP broadcast
 * on DOOR_PORT ([0x01][door MAC 6][user id 4]) and answers the sender [0x81][status]. Doors in
 * Wi-Fi mode keep no cards, so card operations are not available here.
 */
public class WifiOpenDoorHelper implements IQDAccessBusiness {
    private static final String TAG = "QC202/WifiOpenDoorHelper";
    public static final int DOOR_PORT = 48899;
    /**
     * Receive timeout in milliseconds for each MAC, so every door that stays silent adds about 5 s
     * to the attempt.
     */
    private static final int TIMEOUT = 5000;

    private final Context context;
    private WifiCallbackBridge bridge;
    private UserInfo userInfo;
    private List<DeviceInfo> deviceList = new ArrayList<>();
    /**
     * Volatile because it is set on the caller's thread and cleared from the background thread
     * through the bridge.
     */
    private volatile boolean busy;
    // the command goes to every door on the local network
    private static final String BROADCAST = "255.255.255.255";

    public WifiOpenDoorHelper(Context context) {
        this.context = context;
    }

    public void setCallbackBridge(WifiCallbackBridge bridge) {
        this.bridge = bridge;
    }

    void onAttemptFinished() {
        busy = false;
    }

    @Override
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void setDeviceList(List<DeviceInfo> deviceInfo) {
        // The given list is kept as it is, not copied; null becomes an empty list.
        deviceList = deviceInfo == null ? new ArrayList<DeviceInfo>() : deviceInfo;
    }

    @Override
    public void setDeviceMacList(List<String> macList) {
        List<DeviceInfo> list = new ArrayList<>();
        // macList must not be null. Each MAC gets the default minimum signal, which the Wi-Fi path
        // never reads.
        for (String mac : macList) {
            list.add(new DeviceInfo(mac, DeviceInfo.BLUETOOTH_DEFAULT_MIN_VALUE));
        }
        setDeviceList(list);
    }

    /**
     * Tries the given door, or each of the user's doors, until one answers.
     */
    @Override
    public void openDoor(String mac, final OpenDoorCallBackImpl callback) {
        // A request made while another is running is answered at once, on the caller's thread,
        // with the too-frequent result.
        if (busy) {
            callback.onOpenDoorResult(mac, "1", QDAccessResult.ERROR_OPEN_DOOR_FREQUENTLY);
            return;
        }
        final List<String> macs = new ArrayList<>();
        if (mac != null && !mac.isEmpty()) {
            macs.add(mac);
        } else {
            for (DeviceInfo d : deviceList) {
                macs.add(d.getMac());
            }
        }
        if (macs.isEmpty()) {
            // With no MAC given and no doors set, the result goes straight back and busy is not
            // set.
            callback.onOpenDoorResult("", "1", QDAccessResult.ERROR_BLEDEVICE_NULL);
            return;
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi != null) {
            // The Wi-Fi scan results are handed to the caller before sending; they play no part in
            // choosing the door.
            List<ScanResult> scanResults = wifi.getScanResults();
            callback.onScanWifi(scanResults == null ? new ArrayList<ScanResult>() : scanResults);
        }
        // busy is set and the callback is registered before the thread starts, so even an
        // immediate answer finds the callback.
        busy = true;
        bridge.begin(callback);
        final long userId = userInfo == null ? 0 : userInfo.getUserId();
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                for (String m : macs) {
                    // A null result means no valid answer for this MAC, so the next one is tried.
                    QDAccessResult result = send(m, userId);
                    if (result != null) {
                        bridge.deliver(m, result);
                        return;
                    }
                }
                // Reached only when no MAC got a valid answer.
                bridge.deliver("", QDAccessResult.ERROR_NO_FIND_DEVICE);
            }
        });
    }

    /**
     * The door's answer, or null when no door answered in time.
     */
    private QDAccessResult send(String mac, long userId) {
        String hex = mac == null ? "" : mac.replace(":", "");
        // MACs that are not 12 hex digits once the colons are removed are skipped, as if
        // unanswered.
        if (!hex.matches("[0-9a-fA-F]{12}")) {
            return null;
        }
        byte[] frame = new byte[11];
        frame[0] = 0x01;
        for (int i = 0; i < 6; i++) {
            frame[1 + i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        for (int i = 0; i < 4; i++) {
            // The user id goes out as 4 bytes, high byte first: 0x12345678 gives 12 34 56 78.
            frame[7 + i] = (byte) (userId >>> (24 - 8 * i));
        }
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setBroadcast(true);
            socket.setSoTimeout(TIMEOUT);
            // The broadcast reaches every host on the local network; the MAC inside the frame
            // names the door.
            socket.send(new DatagramPacket(frame, frame.length, InetAddress.getByName(BROADCAST), DOOR_PORT));
            byte[] buf = new byte[16];
            DatagramPacket answer = new DatagramPacket(buf, buf.length);
            // Only the first datagram that arrives is read, whoever sent it.
            socket.receive(answer);
            // An answer that is too short or is not a status frame counts as no answer.
            if (answer.getLength() >= 2 && buf[0] == (byte) 0x81) {
                return buf[1] == 0 ? QDAccessResult.OK : QDAccessResult.ERROR_OPEN_DOOR_REJECTED;
            }
        } catch (SocketTimeoutException e) {
            Logger2.log(TAG, "no answer from " + mac);
        } catch (Exception e) {
            Logger2.log(TAG, "send to " + mac + " failed", e);
        }
        // Timeouts and socket errors both fall through to null, so the next MAC is tried.
        return null;
    }

    @Override
    public void writeCard(HashMap<String, String> fields, int writeMode, IWriteCardCallback callback) {
        if (callback != null) {
            callback.onWriteCardAck(QDAccessResult.WRITE_CARD_UNSUPPORT, "");
        }
    }

    @Override
    public void readCard(int readMode, IReadCardCallback callback) {
        if (callback != null) {
            callback.onReadCardResult(QDAccessResult.WRITE_CARD_UNSUPPORT, "");
        }
    }

    @Override
    public void executeStandaloneCard(StandaloneCardBundle bundle, IStandaloneCardCallback callback) {
        if (callback != null) {
            callback.onResult(QDAccessResult.WRITE_CARD_UNSUPPORT, 0);
        }
    }

    /**
     * No card is ever written over Wi-Fi, so there is nothing to cancel.
     */
    @Override
    public void cancelWriteCard() {
        Logger2.log(TAG, "cancelWriteCard: no card operation over Wi-Fi");
    }
}
