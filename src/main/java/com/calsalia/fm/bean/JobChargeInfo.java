/*
 * Holds one charge line, keeping community, cost id and name, standard id, price, formula, two
 * count fields and a memo all as strings, and moves it between Android components as a Parcelable.
 * writeToParcel writes the nine fields in declaration order and the Parcel constructor reads them
 * back in that same order. CREATOR builds instances through that constructor.
 */
package com.calsalia.fm.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class JobChargeInfo implements Parcelable {

    private String communityId;
    private String costId;
    private String costName;
    private String stanID;
    private String stanPrice;
    /**
     * countX and count are separate values, parceled sixth and seventh respectively.
     */
    private String countX;
    private String count;
    /**
     * Unlike the other fields this name starts with a capital letter, so the setter assigns it by
     * that name while its parameter is lowercase.
     */
    private String StanFormula;
    private String memo;

    public String getCountX() {
        return countX;
    }

    public void setCountX(String countX) {
        this.countX = countX;
    }

    /**
     * Leaves every field null until the setters fill it.
     */
    public JobChargeInfo() {

    }

    public void setCostId(String costId) {
        this.costId = costId;
    }

    public void setCostName(String costName) {
        this.costName = costName;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setStanFormula(String stanFormula) {
        StanFormula = stanFormula;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setStanID(String stanID) {
        this.stanID = stanID;
    }

    public void setStanPrice(String stanPrice) {
        this.stanPrice = stanPrice;
    }

    public String getCostId() {
        return costId;
    }

    public String getCostName() {
        return costName;
    }

    public String getCount() {
        return count;
    }

    public String getMemo() {
        return memo;
    }

    public String getStanID() {
        return stanID;
    }

    public String getStanPrice() {
        return stanPrice;
    }

    public String getStanFormula() {
        return StanFormula;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.communityId);
        dest.writeString(this.costId);
        dest.writeString(this.costName);
        dest.writeString(this.stanID);
        dest.writeString(this.stanPrice);
        dest.writeString(this.countX);
        dest.writeString(this.count);
        dest.writeString(this.StanFormula);
        // The write order is the wire format; inserting a field here without the same change in
        // the Parcel constructor makes each later read pick up the neighbouring value.
        dest.writeString(this.memo);
    }

    /**
     * readString returns null for fields written as null, so unset values stay null after the
     * round trip.
     */
    protected JobChargeInfo(Parcel in) {
        this.communityId = in.readString();
        this.costId = in.readString();
        this.costName = in.readString();
        this.stanID = in.readString();
        this.stanPrice = in.readString();
        this.countX = in.readString();
        this.count = in.readString();
        this.StanFormula = in.readString();
        this.memo = in.readString();
    }

    /**
     * Used by Parcel to rebuild instances and arrays; newArray only allocates, leaving each slot
     * null.
     */
    public static final Creator<JobChargeInfo> CREATOR = new Creator<JobChargeInfo>() {
        @Override
        public JobChargeInfo createFromParcel(Parcel source) {
            return new JobChargeInfo(source);
        }

        @Override
        public JobChargeInfo[] newArray(int size) {
            return new JobChargeInfo[size];
        }
    };
}
