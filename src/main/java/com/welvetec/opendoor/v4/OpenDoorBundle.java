/*
 * Holds the values of one open-door request, filled in through the nested builder. The builder
 * gathers the user id, the keep time and the door MACs, and build() gives the new bundle its own
 * copy of the door list. A bundle built earlier therefore does not see doors added to the builder
 * later.
 */
package com.welvetec.opendoor.v4;

import java.util.ArrayList;
import java.util.List;

/**
 * One open-door request: who opens, which doors may answer, and how long the door stays open
 * (milliseconds).
 */
public class OpenDoorBundle {
    private final long appUserId;
    private final int openDoorKeepTime;
    private final List<DeviceInfo> openDoorDeviceInfo;

    private OpenDoorBundle(long appUserId, int openDoorKeepTime, List<DeviceInfo> openDoorDeviceInfo) {
        this.appUserId = appUserId;
        this.openDoorKeepTime = openDoorKeepTime;
        this.openDoorDeviceInfo = openDoorDeviceInfo;
    }

    public long getAppUserId() {
        return appUserId;
    }

    public int getOpenDoorKeepTime() {
        return openDoorKeepTime;
    }

    /**
     * Returns the bundle's list itself, not a copy, so changes made through it show in the bundle.
     */
    public List<DeviceInfo> getOpenDoorDeviceInfo() {
        return openDoorDeviceInfo;
    }

    public static class OpenDoorBundleBuilder {
        private long appUserId;
        /**
         * Stays at 0 when never set, which OpenDoorOperation reads as the door's own open time.
         */
        private int openDoorKeepTime;
        private final List<DeviceInfo> devices = new ArrayList<>();

        public OpenDoorBundleBuilder setAppUserId(long appUserId) {
            this.appUserId = appUserId;
            return this;
        }

        public OpenDoorBundleBuilder setOpenDoorKeepTime(int openDoorKeepTime) {
            this.openDoorKeepTime = openDoorKeepTime;
            return this;
        }

        /**
         * Adds a door by its MAC with the default minimum signal.
         */
        public OpenDoorBundleBuilder addDeviceBundle(String mac) {
            // Duplicate MACs are not merged; each call adds one more entry.
            devices.add(new DeviceInfo(mac, DeviceInfo.BLUETOOTH_DEFAULT_MIN_VALUE));
            return this;
        }

        public OpenDoorBundle build() {
            // Copies the list, so the builder can keep being used without changing bundles already
            // built.
            return new OpenDoorBundle(appUserId, openDoorKeepTime, new ArrayList<>(devices));
        }
    }
}
