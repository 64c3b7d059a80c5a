/*
 * Base for receivers of Bluetooth system broadcasts; subclasses look up each received action's
 * number.
 */
package com.welvetec.opendoor.blue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;

import java.util.HashMap;
import java.util.Map;

/**
 * Receiver of the Bluetooth system broadcasts; actionStates numbers the actions it handles.
 */
public abstract class BlueBroadcastReceiver extends BroadcastReceiver {
    /**
     * Filled once at class load and shared by all subclasses; an action missing from the table
     * looks up as null.
     */
    protected static final Map<String, Integer> actionStates = new HashMap<>();

    static {
        actionStates.put(BluetoothDevice.ACTION_FOUND, 1);
        actionStates.put(BluetoothDevice.ACTION_ACL_CONNECTED, 2);
        actionStates.put(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED, 3);
        actionStates.put(BluetoothDevice.ACTION_ACL_DISCONNECTED, 4);
        actionStates.put(BluetoothAdapter.ACTION_STATE_CHANGED, 5);
    }
}
