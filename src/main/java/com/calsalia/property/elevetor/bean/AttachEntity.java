/*
 * One attachment of an order review: its url, its type, where it was taken and when. It can travel
 * between Android components as a Parcel and is also Serializable. The Parcel constructor and
 * writeToParcel must keep the same field order.
 */
package com.calsalia.property.elevetor.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.ArrayList;

public class AttachEntity implements Parcelable, Serializable {
    public int orderReviewId;
    public String adjunctUrl;
    public Integer adjunctType;
    public String adjunctTypeName;
    public String location;
    public long locationTime;

    public AttachEntity() {
    }

    protected AttachEntity(Parcel in) {
        orderReviewId = in.readInt();
        adjunctUrl = in.readString();
        // adjunctType may be null, so it goes through readValue/writeValue, which store a type
        // tag, instead of readInt/writeInt.
        adjunctType = (Integer) in.readValue(Integer.class.getClassLoader());
        adjunctTypeName = in.readString();
        location = in.readString();
        locationTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Six fields in a fixed order. A field added here needs the same place in the reading
        // constructor, or every later field is misread.
        dest.writeInt(orderReviewId);
        dest.writeString(adjunctUrl);
        dest.writeValue(adjunctType);
        dest.writeString(adjunctTypeName);
        dest.writeString(location);
        dest.writeLong(locationTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AttachEntity> CREATOR = new Creator<AttachEntity>() {
        @Override
        public AttachEntity createFromParcel(Parcel in) {
            return new AttachEntity(in);
        }
        @Override
        public AttachEntity[] newArray(int size) {
            return new AttachEntity[size];
        }
    };
}
