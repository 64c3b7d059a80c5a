/*
 * Wraps the phone's Bluetooth adapter for one session; initialize must succeed first, or every
 * other call finds no adapter and returns false or does nothing. Scan hits go through
 * leScanCallback to the BleScanner.ScanCallback set by setScanCallback. A connection runs in
 * steps: connect, then services are discovered on STATE_CONNECTED, then the FFE1 characteristic is
 * looked up and its notifications enabled through the config descriptor, and only then does the
 * GattListener get onReady. After that, write sends bytes and notifications arrive as onData.
 * close sets a flag that makes startScan and connect refuse from then on.
 */
package com.welvetec.opendoor.blue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.ParcelUuid;

import com.welvetec.opendoor.Logger2;
import com.welvetec.opendoor.blue.scan.BleScanner;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The phone's Bluetooth for one session: scanning for doors, the advertised name, and the
 * connection to one door (service FFE0, characteristic FFE1 for writes and notifications).
 * Once closed, it stays closed.
 */
public class BleManager {
    private static final String TAG = "QC202/BleManager";
    public static final UUID SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    /**
     * Standard Client Characteristic Configuration descriptor; writing ENABLE_NOTIFICATION_VALUE
     * to it asks the door to push notifications.
     */
    private static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Events of the connection to a door.
     */
    public interface GattListener {
        /**
         * Called once services are found and notifications enabled, or at once when the
         * characteristic has no config descriptor; write works only from here on.
         */
        void onReady();

        void onData(byte[] data);

        void onDisconnected();
    }

    private final Context context;
    private BluetoothAdapter adapter;
    private BluetoothLeScanner scanner;
    private BleScanner.ScanCallback scanCallback;
    private BluetoothGatt gatt;
    /**
     * Found in onServicesDiscovered and cleared by disconnect; write returns false while it is
     * null.
     */
    private BluetoothGattCharacteristic characteristic;
    private GattListener gattListener;
    /**
     * Volatile so a close on one thread is seen by startScan, connect or isClosed on another.
     */
    private volatile boolean closed;

    private final android.bluetooth.le.ScanCallback leScanCallback = new android.bluetooth.le.ScanCallback() {
        @Override
        public void onScanResult(int callbackType, android.bluetooth.le.ScanResult result) {
            // The field is read once into a local so a close that nulls it mid-call cannot cause a
            // null dereference.
            BleScanner.ScanCallback cb = scanCallback;
            if (cb == null) {
                return;
            }
            // A result may lack a scan record; the name and bytes are then passed as null.
            ScanRecord record = result.getScanRecord();
            cb.onScanResult(result.getDevice(), record == null ? null : record.getDeviceName(), result.getRssi(),
                    record == null ? null : record.getBytes());
        }
    };

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            Logger2.log(TAG, "onConnectionStateChange status:" + status + " state:" + newState);
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // onReady is not sent yet: the door's characteristic must be found first.
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                GattListener listener = gattListener;
                // Cleared before the call so onDisconnected fires at most once per connection and
                // later notifications are dropped.
                gattListener = null;
                if (listener != null) {
                    listener.onDisconnected();
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            BluetoothGattService service = g.getService(SERVICE_UUID);
            characteristic = service == null ? null : service.getCharacteristic(CHARACTERISTIC_UUID);
            // Without the FFE0 service or its FFE1 characteristic the link is dropped, and the
            // listener never gets onReady.
            if (characteristic == null) {
                Logger2.log(TAG, "door service not found");
                g.disconnect();
                return;
            }
            // This enables notifications only on the phone's side; the door starts sending them
            // after the descriptor write below.
            g.setCharacteristicNotification(characteristic, true);
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG_UUID);
            if (descriptor == null) {
                ready();
                return;
            }
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            g.writeDescriptor(descriptor);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            // The write status is not checked, so onReady follows a failed descriptor write as
            // well.
            ready();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            GattListener listener = gattListener;
            if (listener != null) {
                listener.onData(c.getValue());
            }
        }
    };

    public BleManager(Context context) {
        this.context = context;
    }

    private void ready() {
        GattListener listener = gattListener;
        if (listener != null) {
            listener.onReady();
        }
    }

    /**
     * False when the phone has no Bluetooth.
     */
    public boolean initialize() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // A null adapter means no Bluetooth on the phone.
        adapter = manager == null ? null : manager.getAdapter();
        return adapter != null;
    }

    public boolean checkEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Asks the system to switch Bluetooth on; the state broadcast tells when it is on.
     */
    @SuppressWarnings("deprecation")
    public boolean enable() {
        return adapter != null && adapter.enable();
    }

    public boolean isClosed() {
        return closed;
    }

    public void setScanCallback(BleScanner.ScanCallback callback) {
        this.scanCallback = callback;
    }

    /**
     * Scans for devices that advertise one of the uuids (all devices when uuids is null).
     */
    public boolean startScan(UUID[] uuids) {
        if (closed || !checkEnabled()) {
            return false;
        }
        // Kept in the field so stopScan can stop the same scanner.
        scanner = adapter.getBluetoothLeScanner();
        if (scanner == null) {
            return false;
        }
        // One filter per UUID, and a device matching any of them is reported; an empty list
        // filters nothing, so null uuids scans all devices.
        List<ScanFilter> filters = new ArrayList<>();
        if (uuids != null) {
            for (UUID uuid : uuids) {
                filters.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(uuid)).build());
            }
        }
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        scanner.startScan(filters, settings, leScanCallback);
        return true;
    }

    public void stopScan() {
        if (scanner != null) {
            try {
                scanner.stopScan(leScanCallback);
            } catch (IllegalStateException e) {
                Logger2.log(TAG, "stopScan: " + e.getMessage());
            }
            scanner = null;
        }
    }

    /**
     * The data doors read from the phone's advertisement: it becomes the phone's Bluetooth name,
     * which BleAdvertiser includes.
     */
    public void setAdvertiserData(String data) {
        if (adapter != null) {
            adapter.setName(data);
        }
    }

    /**
     * Connects to the door at address; the listener hears when it is ready, its notifications and
     * the disconnection.
     */
    public boolean connect(String address, GattListener listener) {
        // A null or malformed address, for example lowercase hex, is refused before any connection
        // attempt.
        if (closed || adapter == null || address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return false;
        }
        BluetoothDevice device = adapter.getRemoteDevice(address);
        // The listener is set before connectGatt so the first connection callback already finds
        // it.
        gattListener = listener;
        // autoConnect false makes a direct connection attempt instead of waiting for the device to
        // appear.
        gatt = device.connectGatt(context, false, gattCallback);
        return gatt != null;
    }

    public boolean write(byte[] data) {
        if (gatt == null || characteristic == null) {
            return false;
        }
        characteristic.setValue(data);
        // True means the write was queued, not that the door received it.
        return gatt.writeCharacteristic(characteristic);
    }

    public void disconnect() {
        if (gatt != null) {
            // Cleared first so a deliberate disconnect reports no onDisconnected and no more
            // onData.
            gattListener = null;
            gatt.disconnect();
            gatt.close();
            gatt = null;
            characteristic = null;
        }
    }

    public void close() {
        // Set before stopping so a startScan or connect racing with close is refused.
        closed = true;
        scanCallback = null;
        stopScan();
        disconnect();
    }
}
