package com.welvetec.opendoor.common;

import android.util.Base64;

import java.security.SecureRandom;

/**
 * Builds the open command a phone advertises as its Bluetooth name: "QA" and, in unpadded
 * Base64, the door's 6 MAC bytes, the user id (4 bytes, high byte first), a session byte and the
 * command byte. A door answers in its own name with the result code and the low two bytes of the
 * user id (see OpenDoorHelper.checkAdvertiserResult).
 */
public final class AdvertiserDataBuilder {
    public static final String PREFIX = "QA";
    public static final byte CMD_OPEN = 0x01;

    private static final SecureRandom random = new SecureRandom();
    private static byte session;

    private AdvertiserDataBuilder() {
    }

    /**
     * Starts a new command: a fresh session byte, so a door does not take a repeated name for a
     * new command.
     */
    public static synchronized void init() {
        session = (byte) random.nextInt(256);
    }

    public static synchronized String build(String mac, long userId) {
        String hex = mac.replace(":", "");
        if (!hex.matches("[0-9a-fA-F]{12}")) {
            throw new IllegalArgumentException("bad mac: " + mac);
        }
        byte[] data = new byte[12];
        for (int i = 0; i < 6; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        for (int i = 0; i < 4; i++) {
            data[6 + i] = (byte) (userId >>> (24 - 8 * i));
        }
        data[10] = session;
        data[11] = CMD_OPEN;
        return PREFIX + Base64.encodeToString(data, Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
