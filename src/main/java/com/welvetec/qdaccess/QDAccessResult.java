/*
 * Lists each outcome a door or card operation can report, pairing a numeric code with a tip for
 * the user. Codes fall in three ranges, 1001–1004, 2001–2009 and 3001–3005. Only OK counts as
 * success.
 */
package com.welvetec.qdaccess;

/**
 * Outcome of a door or card operation: a numeric code (0 is success) and a tip for the user.
 */
public enum QDAccessResult {
    /**
     * OK is the only constant with code 0.
     */
    OK(0, "开门成功"),
    ERROR_BLEDEVICE_NULL(1001, "没有可开的门禁设备"),
    ERROR_BLEDEVICE_NULL_WITH_ROOM(1002, "房间未绑定门禁设备"),
    ERROR_SZ_APP_USER_ID_NULL(1003, "用户未开通门禁"),
    ERROR_OPEN_DOOR_FREQUENTLY(1004, "开门太频繁，请稍后再试"),
    /**
     * The 2001–2009 constants are the Bluetooth scan, connect and open failures.
     */
    ERROR_NO_BLUETOOTH_PREMISSION(2001, "蓝牙未打开或没有蓝牙权限"),
    ERROR_BLE_INIT_EXCEPTION(2002, "蓝牙初始化失败"),
    ERROR_NO_FIND_DEVICE(2003, "附近没有找到门禁设备"),
    ERROR_NO_FIND_DEVICE_NOAUTHORIZE(2004, "附近的门禁设备未授权"),
    ERROR_TOO_FAR_DEVICE(2005, "离门禁设备太远"),
    ERROR_BLE_SCAN_TIMEOUT(2006, "蓝牙扫描超时"),
    ERROR_BLE_OPEN_DOOR_TIMEOUT(2007, "开门超时"),
    ERROR_DISCONNECT_DEVICE_FAILURE(2008, "与门禁设备的连接断开"),
    ERROR_OPEN_DOOR_REJECTED(2009, "门禁设备拒绝开门"),
    /**
     * The 3001–3005 constants are read-card and write-card outcomes.
     */
    READ_CARD_RESULT_TIMEOUT(3001, "读卡超时"),
    WRITE_CARD_TIMEOUT(3002, "写卡超时"),
    WRITE_CARD_UNSUPPORT(3003, "设备不支持读写卡"),
    WRITE_CARD_FAILURE(3004, "写卡失败"),
    WRITE_CARD_CANCELED(3005, "已取消");

    private final int errCode;
    private final String userTips;

    QDAccessResult(int errCode, String userTips) {
        this.errCode = errCode;
        this.userTips = userTips;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getUserTips() {
        return userTips;
    }

    /**
     * Enum constants are single instances, so this identity check is the same as asking whether
     * this outcome is OK.
     */
    public boolean isSuccess() {
        return this == OK;
    }
}
