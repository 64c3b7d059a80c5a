/*
 * Holds one attached file's path, media duration, type code, location text and location timestamp,
 * and carries them between Android components as a Parcelable. The type is stored as a string. It
 * is set from an int and read back either as a parsed int or by string comparison with "2" and
 * "3". addWaterMark rewrites a path before storing it by appending the location data as query
 * parameters.
 */
package com.selvevio.plugin.common.library.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 *
 * @Description: 文件实体
 */

public class AccessBean implements Parcelable {
    /**
     * 文件路径
     */
    private String path;
    /**
     * 媒体时长
     */
    private String radioTime;
    /**
     * 文件类型  2、照片  3、媒体（语音）
     */
    private String type;

    /**
     * 位置信息
     */
    private String location;

    /**
     * 定位时间
     */
    private long locationTime;

    public AccessBean() {
    }

    /**
     * 添加水印
     */
    public void addWaterMark(String path) {
        // Only a path that already has a query part is extended, so "&" joins cleanly. For
        // example, "a.jpg?x=1" with location "L" and time 5 becomes "a.jpg?x=1&l=L&t=5", while
        // "a.jpg" or a null path is stored unchanged.
        if (!TextUtils.isEmpty(path) && path.contains("?")) {
            if (!TextUtils.isEmpty(location)) {
                path = path + "&l=" + location;
            }
            // A zero or negative time, including the default on a new bean, adds no t parameter.
            if (locationTime > 0)
                path = path + "&t=" + locationTime;
        }
        setPath(path);
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public long getLocationTime() {
        return locationTime;
    }

    public void setLocationTime(long locationTime) {
        this.locationTime = locationTime;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRadioTime() {
        return radioTime;
    }

    public void setRadioTime(String radioTime) {
        this.radioTime = radioTime;
    }

    public int getType() {
        int t = 0;
        // A null or non-numeric type makes parseInt throw; the catch logs it and 0 is returned.
        try {
            t = Integer.parseInt(this.type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public void setType(int type) {
        this.type = String.valueOf(type);
    }

    public boolean isImg() {
        return "2".equals(type);
    }

    public boolean isRecord() {
        return "3".equals(type);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these five values in this same order.
        dest.writeString(this.path);
        dest.writeString(this.radioTime);
        dest.writeString(this.type);
        dest.writeString(this.location);
        dest.writeLong(this.locationTime);
    }

    protected AccessBean(Parcel in) {
        this.path = in.readString();
        this.radioTime = in.readString();
        this.type = in.readString();
        this.location = in.readString();
        this.locationTime = in.readLong();
    }

    public static final Parcelable.Creator<AccessBean> CREATOR = new Parcelable.Creator<AccessBean>() {
        @Override
        public AccessBean createFromParcel(Parcel source) {
            return new AccessBean(source);
        }

        @Override
        public AccessBean[] newArray(int size) {
            return new AccessBean[size];
        }
    };
}
