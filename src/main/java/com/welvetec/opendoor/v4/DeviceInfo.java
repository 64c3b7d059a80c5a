/*
 * Holds one target device's MAC, minimum signal threshold, address and edition. Equality and hash
 * use only the MAC, so two entries with the same MAC but different thresholds count as the same
 * device in hash-based collections and in indexOf.
 */
package com.welvetec.opendoor.v4;

import com.welvetec.opendoor.bean.Contants;

public class DeviceInfo {
    /**
     * A new instance starts at this threshold unless the two-argument constructor or setMinRssi
     * changes it.
     */
    public static final int BLUETOOTH_DEFAULT_MIN_VALUE = -90;
    private String mac;
    private int minRssi = BLUETOOTH_DEFAULT_MIN_VALUE;
    private String address;
    private Contants.DeviceEdition deviceEdition;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class check rather than instanceof means a subclass instance never equals a
        // DeviceInfo.
        if (o == null || DeviceInfo.class != o.getClass()) return false;
        DeviceInfo that = (DeviceInfo) o;
        return mac != null ? mac.equals(that.mac) : that.mac == null;
    }

    @Override
    public int hashCode() {
        // Kept in step with equals: a null MAC hashes to 0, and null MACs are equal to each other.
        return mac != null ? mac.hashCode() : 0;
    }

    public DeviceInfo() {
    }

    public DeviceInfo(String mac, int minRssi) {
        this.mac = mac;
        this.minRssi = minRssi;
    }

    public String getMac() {
        return this.mac;
    }

    public int getMinRssi() {
        return this.minRssi;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Contants.DeviceEdition getDeviceEdition() {
        return deviceEdition;
    }

    public void setDeviceEdition(Contants.DeviceEdition deviceEdition) {
        this.deviceEdition = deviceEdition;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMinRssi(int minRssi) {
        this.minRssi = minRssi;
    }

    @Override
    public String toString() {
        // The edition is printed by its enum name, or as null when unset.
        return "DeviceInfo{" +
                "mac='" + mac + '\'' +
                ", minRssi=" + minRssi +
                ", address='" + address + '\'' +
                ", deviceEdition=" + (deviceEdition != null ? deviceEdition.name() : null) +
                '}';
    }
}
