/*
 * Plain serializable record of one open attempt. openDate is a long because millisecond timestamps
 * far exceed the int limit of about 2.1 billion (about 24.8 days of milliseconds).
 */
package com.taldabex.guanjia.global.business.opendoor.bean;

import java.io.Serializable;

/**
 * 一次开门的记录：门禁设备 mac、是否打开（1 开了，0 没开）、开门时间（毫秒）。
 * 上传失败的记录缓存起来，下次一起补传。
 */
public class OpenDoorLogBean implements Serializable {

    private String doorDeviceMac;
    private int open;
    private long openDate;

    public String getDoorDeviceMac() {
        return doorDeviceMac;
    }

    public void setDoorDeviceMac(String doorDeviceMac) {
        this.doorDeviceMac = doorDeviceMac;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public long getOpenDate() {
        return openDate;
    }

    public void setOpenDate(long openDate) {
        this.openDate = openDate;
    }
}
