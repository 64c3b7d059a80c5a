/*
 * A Parcelable carrier of one piece of equipment (id, name and region) with getters and setters
 * over the same public fields, so it can travel between Android components inside a Parcel.
 */
package com.calsalia.property.elevetor.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

public class EvCheckItemToReportBean implements Parcelable {
    public int equipmentId;
    public String equipmentName;
    public String regionId;

    public EvCheckItemToReportBean() {
    }

    protected EvCheckItemToReportBean(Parcel in) {
        // The read order must match writeToParcel exactly: the int id, then the name, then the
        // region. A mismatch would misread every later field.
        equipmentId = in.readInt();
        equipmentName = in.readString();
        regionId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // equipmentId is a primitive int, so an id that was never set is written and read back as
        // 0. The two strings keep null through the round trip.
        dest.writeInt(equipmentId);
        dest.writeString(equipmentName);
        dest.writeString(regionId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EvCheckItemToReportBean> CREATOR = new Creator<EvCheckItemToReportBean>() {
        @Override
        public EvCheckItemToReportBean createFromParcel(Parcel in) {
            return new EvCheckItemToReportBean(in);
        }
        @Override
        public EvCheckItemToReportBean[] newArray(int size) {
            return new EvCheckItemToReportBean[size];
        }
    };

    public int getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(int equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }
}
