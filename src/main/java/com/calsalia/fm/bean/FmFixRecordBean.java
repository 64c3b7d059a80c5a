/*
 * Holds four string fields (count, fix time, type and work time) exposed through plain getters and
 * setters. It is not parcelable and has no other behavior.
 */
package com.calsalia.fm.bean;

//维修记录返回数据
public class FmFixRecordBean {
    private String count;
    private String fixTime;
    private String type;
    private String workTime;

    public String getCount() {
        return count;
    }

    public String getFixTime() {
        return fixTime;
    }

    public String getType() {
        return type;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setFixTime(String fixTime) {
        this.fixTime = fixTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }
}
