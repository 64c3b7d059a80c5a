/*
 * Carries an int code and a UserEntity across Android Parcel boundaries. writeToParcel writes code
 * and then data, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package com.calsalia.property.elevetor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvevio.plugin.common.library.user.UserEntity;

public class EvLoginEntity implements Parcelable {

    public int code;
    public UserEntity data;

    public EvLoginEntity() {
    }

    /**
     * Reads code before data to match writeToParcel; changing either order alone would misread
     * every later value. readParcelable uses UserEntity's class loader to find its creator.
     */
    protected EvLoginEntity(Parcel in) {
        this.code = in.readInt();
        this.data = in.readParcelable(UserEntity.class.getClassLoader());
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeParcelable(this.data, flags);
    }


    public static final Parcelable.Creator<EvLoginEntity> CREATOR = new Parcelable.Creator<EvLoginEntity>() {
        @Override
        public EvLoginEntity createFromParcel(Parcel source) {
            return new EvLoginEntity(source);
        }

        @Override
        public EvLoginEntity[] newArray(int size) {
            return new EvLoginEntity[size];
        }
    };

}
