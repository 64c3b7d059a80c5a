/*
 * One entry of a helpers list: a user id and a proportion, both kept as strings and carried
 * between Android components as a Parcelable. CREATOR rebuilds it through the parcel constructor.
 */
package com.calsalia.property.business.overjob.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

public class AssistingPeopleBean implements Parcelable {
    public String userId;
    /**
     * This is text, not a number, and nothing here parses it or checks a range.
     */
    public String proportion;

    public AssistingPeopleBean() {
    }

    /**
     * Must read in the order writeToParcel writes, userId then proportion; swapping the order on
     * one side swaps the two values.
     */
    protected AssistingPeopleBean(Parcel in) {
        userId = in.readString();
        proportion = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(proportion);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AssistingPeopleBean> CREATOR = new Creator<AssistingPeopleBean>() {
        @Override
        public AssistingPeopleBean createFromParcel(Parcel in) {
            return new AssistingPeopleBean(in);
        }
        @Override
        public AssistingPeopleBean[] newArray(int size) {
            return new AssistingPeopleBean[size];
        }
    };

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }
}
