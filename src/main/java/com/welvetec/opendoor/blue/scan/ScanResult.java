package com.welvetec.opendoor.blue.scan;

/**
 * A device seen by BleScanner: its advertised name, signal and address. Two results are equal
 * when they come from the same address.
 */
public class ScanResult {
    public String ssid;
    public int rssi;
    public String mac;

    public ScanResult(String ssid, int rssi, String mac) {
        this.ssid = ssid;
        this.rssi = rssi;
        this.mac = mac;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ScanResult)) return false;
        ScanResult that = (ScanResult) o;
        return mac != null ? mac.equals(that.mac) : that.mac == null;
    }

    @Override
    public int hashCode() {
        return mac != null ? mac.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ScanResult{ssid='" + ssid + "', rssi=" + rssi + ", mac='" + mac + "'}";
    }
}
