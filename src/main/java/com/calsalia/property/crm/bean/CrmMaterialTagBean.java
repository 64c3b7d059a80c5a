/*
 * Holds a tag with a string id, a name and a long saveTime, and is Parcelable so that it can pass
 * between Android components through CREATOR.
 */
package com.calsalia.property.crm.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CrmMaterialTagBean implements Parcelable {

    /**
     * id ：id
     * name  :名字
     * saveTime:
     */


    private String id;
    private String name;
    /**
     * A primitive long, so it is 0 until setSaveTime is called and never null.
     */
    private long saveTime;

    public CrmMaterialTagBean() {

    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id, name and then saveTime; the Parcel constructor must read them in this order,
        // with readLong matching writeLong, or the values shift.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeLong(this.saveTime);
    }

    /**
     * Protected, so outside code gets instances from a Parcel only through CREATOR.
     */
    protected CrmMaterialTagBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.saveTime = in.readLong();
    }

    public static final Creator<CrmMaterialTagBean> CREATOR = new Creator<CrmMaterialTagBean>() {
        @Override
        public CrmMaterialTagBean createFromParcel(Parcel source) {
            return new CrmMaterialTagBean(source);
        }

        @Override
        public CrmMaterialTagBean[] newArray(int size) {
            return new CrmMaterialTagBean[size];
        }
    };
}
