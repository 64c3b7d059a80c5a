package com.welvetec.opendoor.device;

import com.welvetec.sqldatabase.UserDoorDeviceInfo;
import com.welvetec.sqldatabase.UserDoorDeviceInfoManager;

import java.util.List;

/**
 * The doors each user may open, as the server last sent them, kept in the local database.
 */
public final class DeviceRepository {

    private static final class InstanceHolder {
        static final DeviceRepository instance = new DeviceRepository();
    }

    public static DeviceRepository getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Replaces the user's doors with the new list. A null list leaves the stored doors as they are.
     */
    public void saveDoorList(String appUserId, List<UserDoorDeviceInfo> doorList) {
        if (doorList == null) {
            return;
        }
        UserDoorDeviceInfoManager.deleteByAppUserId(appUserId);
        for (UserDoorDeviceInfo info : doorList) {
            info.setApp_user_id(appUserId);
        }
        UserDoorDeviceInfoManager.saveAll(doorList);
    }

    public UserDoorDeviceInfo findDevice(String appUserId, String mac) {
        if (mac == null) {
            return null;
        }
        for (UserDoorDeviceInfo info : UserDoorDeviceInfoManager.getByAppUserId(appUserId)) {
            if (mac.equalsIgnoreCase(info.getDeviceMAC())) {
                return info;
            }
        }
        return null;
    }

    /**
     * The firmware version the server gave for the door, or null when the door is unknown.
     */
    public String getDeviceVersion(String appUserId, String mac) {
        UserDoorDeviceInfo info = findDevice(appUserId, mac);
        return info == null ? null : info.getVersion();
    }
}
