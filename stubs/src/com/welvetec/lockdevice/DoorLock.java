package com.welvetec.lockdevice;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the door-lock device that the door SDK (com.welvetec.opendoor) talks to over
 * Bluetooth LE. It is not a copy of any firmware: a plain lock that lets the users it was given
 * in, answers the SDK's open command and keeps a pass record for each attempt. A run or test
 * carries its advertisement to the phone's scanner and the phone's advertised name or frames back
 * to it (in Robolectric through the Bluetooth shadows).
 *
 * Advertised name: "QD2" + the MAC (6 bytes, unpadded Base64), after an open command followed by
 * the answer: 3 bytes [result, user id low byte, user id next byte], 113 when opened.
 * Over a connection (its service 0xFFE0, characteristic 0xFFE1 that the phone writes and that
 * notifies) it answers the open frame [0x01][user id 4][open time 2] with [0x81][status],
 * one [0x82][index 2][user id 4][time s 4][method][result] per kept record, and [0x83].
 */
public class DoorLock {
    public static final int RESULT_OPENED = 113;
    public static final int RESULT_DENIED = 101;
    /** pass methods in the records: by the phone's advertisement, by a connection */
    public static final int METHOD_ADVERTISEMENT = 6;
    public static final int METHOD_CONNECTION = 7;

    /** A pass the lock recorded. */
    public static class PassRecord {
        public final int index;
        public final long userId;
        public final long timeSeconds;
        public final int method;
        public final int result;

        PassRecord(int index, long userId, long timeSeconds, int method, int result) {
            this.index = index;
            this.userId = userId;
            this.timeSeconds = timeSeconds;
            this.method = method;
            this.result = result;
        }
    }

    private final byte[] mac = new byte[6];
    private final Set<Long> allowedUsers = new HashSet<>();
    private final List<PassRecord> records = new ArrayList<>();
    private final Set<String> handledCommands = new HashSet<>();
    private byte[] answer;
    private int openCount;

    /**
     * @param mac the lock's MAC as 12 hex digits (as the door server lists it)
     */
    public DoorLock(String mac, long... allowedUserIds) {
        for (int i = 0; i < 6; i++) {
            this.mac[i] = (byte) Integer.parseInt(mac.substring(i * 2, i * 2 + 2), 16);
        }
        for (long id : allowedUserIds) {
            allowedUsers.add(id);
        }
    }

    public String advertisedName() {
        String name = "QD2" + base64(mac);
        return answer == null ? name : name + base64(answer);
    }

    /**
     * The advertising packet: flags, the door service UUID 0xFFE0 and the complete local name.
     */
    public byte[] advertisement() {
        byte[] name = advertisedName().getBytes(Charset.forName("UTF-8"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(2);
        out.write(0x01);
        out.write(0x06);
        out.write(3);
        out.write(0x03);
        out.write(0xE0);
        out.write(0xFF);
        out.write(name.length + 1);
        out.write(0x09);
        out.write(name, 0, name.length);
        return out.toByteArray();
    }

    /**
     * The door service a connected phone discovers: the characteristic it writes its frames to and
     * that notifies the lock's answers, with the descriptor that switches notifications on.
     */
    public BluetoothGattService service() {
        BluetoothGattService service = new BluetoothGattService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        c.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(c);
        return service;
    }

    /**
     * Reads a phone's advertised name. An open command for this lock, not seen before, opens the
     * door for an allowed user and sets the answer in the lock's name. Returns whether it opened.
     */
    public synchronized boolean onPhoneAdvertisement(String phoneName) {
        if (phoneName == null || !phoneName.startsWith("QA") || !handledCommands.add(phoneName)) {
            return false;
        }
        byte[] cmd;
        try {
            cmd = Base64.decode(phoneName.substring(2), Base64.NO_PADDING);
        } catch (IllegalArgumentException e) {
            return false;
        }
        if (cmd.length != 12 || cmd[11] != 0x01) {
            return false;
        }
        for (int i = 0; i < 6; i++) {
            if (cmd[i] != mac[i]) {
                return false;
            }
        }
        long userId = readInt(cmd, 6);
        int result = open(userId, METHOD_ADVERTISEMENT);
        answer = new byte[]{(byte) result, (byte) userId, (byte) (userId >>> 8)};
        return result == RESULT_OPENED;
    }

    /**
     * Answers one frame written to the lock's characteristic with the frames it notifies.
     */
    public synchronized List<byte[]> onFrame(byte[] frame) {
        List<byte[]> out = new ArrayList<>();
        if (frame == null || frame.length < 5 || frame[0] != 0x01) {
            return out;
        }
        int result = open(readInt(frame, 1), METHOD_CONNECTION);
        out.add(new byte[]{(byte) 0x81, (byte) (result == RESULT_OPENED ? 0 : 1)});
        for (PassRecord r : records) {
            byte[] f = new byte[13];
            f[0] = (byte) 0x82;
            f[1] = (byte) (r.index >> 8);
            f[2] = (byte) r.index;
            writeInt(f, 3, r.userId);
            writeInt(f, 7, r.timeSeconds);
            f[11] = (byte) r.method;
            f[12] = (byte) r.result;
            out.add(f);
        }
        out.add(new byte[]{(byte) 0x83});
        return out;
    }

    private int open(long userId, int method) {
        int result = allowedUsers.contains(userId) ? RESULT_OPENED : RESULT_DENIED;
        if (result == RESULT_OPENED) {
            openCount++;
        }
        records.add(new PassRecord(records.size() + 1, userId, System.currentTimeMillis() / 1000, method, result));
        return result;
    }

    public synchronized int getOpenCount() {
        return openCount;
    }

    private static String base64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_PADDING | Base64.NO_WRAP);
    }

    private static long readInt(byte[] in, int offset) {
        long v = 0;
        for (int i = 0; i < 4; i++) {
            v = (v << 8) | (in[offset + i] & 0xff);
        }
        return v;
    }

    private static void writeInt(byte[] out, int offset, long v) {
        for (int i = 0; i < 4; i++) {
            out[offset + i] = (byte) (v >>> (24 - 8 * i));
        }
    }
}
