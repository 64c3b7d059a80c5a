/*
 * A Parcelable tag made of a string id, a string name and a long saveTime, written and read back
 * in that order so a tag can be passed between Android components.
 */
package com.taldabex.paylevyfee.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LevyFeesSearchTagBean implements Parcelable {
    private String id;
    private String name;
    /**
     * A primitive long, so it is 0 when unset and never null. writeLong and readLong carry all 64
     * bits unchanged.
     */
    private long saveTime;

    /**
     * Kept explicitly because the protected Parcel constructor would otherwise leave no way to
     * build a tag through its setters.
     */
    public LevyFeesSearchTagBean() {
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
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeLong(this.saveTime);
    }

    protected LevyFeesSearchTagBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.saveTime = in.readLong();
    }

    public static final Parcelable.Creator<LevyFeesSearchTagBean> CREATOR = new Parcelable.Creator<LevyFeesSearchTagBean>() {
        @Override
        public LevyFeesSearchTagBean createFromParcel(Parcel source) {
            return new LevyFeesSearchTagBean(source);
        }

        @Override
        public LevyFeesSearchTagBean[] newArray(int size) {
            return new LevyFeesSearchTagBean[size];
        }
    };
}
