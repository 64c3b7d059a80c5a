package com.calsalia.quality.newquality.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One check point of a quality standard (an element of QualityStandardBean.taskPoints). isQualified
 * is 0 while the point is unchecked, 1 once it passed and 2 when a problem was recorded on it; code
 * is what the point's QR label holds. writeToParcel and the Parcel constructor keep the same order.
 */
public class TaskPointsBean implements Parcelable {
    private String taskPointId;
    private String name;
    private String code;
    private String position;
    private int isQualified;

    public TaskPointsBean() {
    }

    protected TaskPointsBean(Parcel in) {
        taskPointId = in.readString();
        name = in.readString();
        code = in.readString();
        position = in.readString();
        isQualified = in.readInt();
    }

    public static final Creator<TaskPointsBean> CREATOR = new Creator<TaskPointsBean>() {
        @Override
        public TaskPointsBean createFromParcel(Parcel in) {
            return new TaskPointsBean(in);
        }

        @Override
        public TaskPointsBean[] newArray(int size) {
            return new TaskPointsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskPointId);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(position);
        dest.writeInt(isQualified);
    }

    public String getTaskPointId() {
        return taskPointId;
    }

    public void setTaskPointId(String taskPointId) {
        this.taskPointId = taskPointId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getIsQualified() {
        return isQualified;
    }

    public void setIsQualified(int isQualified) {
        this.isQualified = isQualified;
    }
}
