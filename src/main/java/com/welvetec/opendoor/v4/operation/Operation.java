package com.welvetec.opendoor.v4.operation;

import com.welvetec.opendoor.v4.DeviceInfo;
import com.welvetec.opendoor.v4.UserInfo;

/**
 * One exchange with a connected door over its characteristic. Frames are at most 20 bytes: the
 * phone's request starts with a command byte, the door's answers start with that byte | 0x80
 * (and + 1, + 2 for the following frames of the answer). The second byte of an answer is the
 * status: 0 accepted.
 */
public abstract class Operation {
    public static final int STATUS_OK = 0;

    protected DeviceInfo device;
    protected UserInfo userInfo;
    private boolean active;
    private boolean finished;

    public void setDevice(DeviceInfo device) {
        this.device = device;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Between the first request and the end of the exchange.
     */
    public boolean isActive() {
        return active;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * The first frame to send once the door is ready.
     */
    public final byte[] start() {
        active = true;
        return request();
    }

    /**
     * Handles one frame from the door; returns the next frame to send, or null.
     */
    public final byte[] receive(byte[] frame) {
        if (!active || frame == null || frame.length == 0) {
            return null;
        }
        return onResponse(frame);
    }

    protected final void finish() {
        active = false;
        finished = true;
    }

    protected String mac() {
        return device == null ? null : device.getMac();
    }

    protected abstract byte[] request();

    protected abstract byte[] onResponse(byte[] frame);

    protected static void putInt(byte[] out, int offset, long value) {
        for (int i = 0; i < 4; i++) {
            out[offset + i] = (byte) (value >>> (24 - 8 * i));
        }
    }

    protected static long getInt(byte[] in, int offset) {
        long value = 0;
        for (int i = 0; i < 4; i++) {
            value = (value << 8) | (in[offset + i] & 0xff);
        }
        return value;
    }
}
