/*
 * One changed lift part: the main part, the secondary part and the failure cause, each as an id
 * and a name. It is Parcelable, so it can go inside the parceled request beans, and it is also
 * Serializable.
 */
package com.calsalia.property.elevetor.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.ArrayList;

public class OrderLiftFixChangeVoListEntity implements Parcelable, Serializable {
    public int mainPartId;
    public String mainPartName;
    public int secondaryPartId;
    public String secondaryPartName;
    public int failureCauseId;
    public String failureCauseName;

    public OrderLiftFixChangeVoListEntity() {
    }

    protected OrderLiftFixChangeVoListEntity(Parcel in) {
        // Fields are read as int/String pairs in the same order writeToParcel writes them.
        // Reordering either side breaks every field after the change.
        mainPartId = in.readInt();
        mainPartName = in.readString();
        secondaryPartId = in.readInt();
        secondaryPartName = in.readString();
        failureCauseId = in.readInt();
        failureCauseName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The names are strings and may be null. writeString keeps a null through the round trip,
        // while an unset id comes back as 0.
        dest.writeInt(mainPartId);
        dest.writeString(mainPartName);
        dest.writeInt(secondaryPartId);
        dest.writeString(secondaryPartName);
        dest.writeInt(failureCauseId);
        dest.writeString(failureCauseName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderLiftFixChangeVoListEntity> CREATOR = new Creator<OrderLiftFixChangeVoListEntity>() {
        @Override
        public OrderLiftFixChangeVoListEntity createFromParcel(Parcel in) {
            return new OrderLiftFixChangeVoListEntity(in);
        }
        @Override
        public OrderLiftFixChangeVoListEntity[] newArray(int size) {
            return new OrderLiftFixChangeVoListEntity[size];
        }
    };
}
