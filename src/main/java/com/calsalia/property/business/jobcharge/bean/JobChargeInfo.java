/*
 * Holds one charge line as twelve nullable strings and makes it Parcelable. writeToParcel and the
 * Parcel constructor are a matched pair: they write and read the fields in one fixed order, from
 * communityId through realCount. CREATOR sends all unparcelling through that constructor, which is
 * also how CrmJobIntentBean carries a list of these lines. Every value, prices and counts
 * included, stays text, so any arithmetic or validation is left to callers.
 */
package com.calsalia.property.business.jobcharge.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class JobChargeInfo implements Parcelable {
    private String communityId;
    private String costId;
    private String costName;
    private String stanID;
    /**
     * Price is kept as a string and never parsed here, so a null or non-numeric value passes
     * through both the setter and the Parcel unchanged.
     */
    private String stanPrice;
    private String countX;
    private String count; //(数量)
    /**
     * The field name starts with a capital letter. getStanFormula and setStanFormula are its only
     * accessors, and the parcel code writes and reads it in eighth position.
     */
    private String StanFormula;
    private String memo;
    private String stanFormulaMemo;
    private String stanName;
    private String realCount;  //实际数量

    public String getCommunityId() {
        return communityId;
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

    public String getCountX() {
        return countX;
    }

    public String getMemo() {
        return memo;
    }

    public String getRealCount() {
        return realCount;
    }

    public String getStanFormula() {
        return StanFormula;
    }

    public String getStanFormulaMemo() {
        return stanFormulaMemo;
    }

    public String getStanID() {
        return stanID;
    }

    public String getStanName() {
        return stanName;
    }

    public String getStanPrice() {
        return stanPrice;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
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

    public void setCountX(String countX) {
        this.countX = countX;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setRealCount(String realCount) {
        this.realCount = realCount;
    }

    public void setStanFormula(String stanFormula) {
        StanFormula = stanFormula;
    }

    public void setStanFormulaMemo(String stanFormulaMemo) {
        this.stanFormulaMemo = stanFormulaMemo;
    }

    public void setStanID(String stanID) {
        this.stanID = stanID;
    }

    public void setStanName(String stanName) {
        this.stanName = stanName;
    }

    public void setStanPrice(String stanPrice) {
        this.stanPrice = stanPrice;
    }

    /**
     * No-argument constructor leaves every field null; values arrive only through the setters.
     */
    public JobChargeInfo() {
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
        dest.writeString(this.memo);
        dest.writeString(this.stanFormulaMemo);
        dest.writeString(this.stanName);
        dest.writeString(this.realCount);
    }

    /**
     * Reads the twelve strings in exactly the order writeToParcel wrote them. The constructor is
     * protected so that outside code rebuilds instances from a Parcel only through CREATOR.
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
        this.stanFormulaMemo = in.readString();
        this.stanName = in.readString();
        this.realCount = in.readString();
    }

    /**
     * Parcelable requires this static field. The system looks it up by name to rebuild instances
     * and allocate arrays, and CrmJobIntentBean uses it for its payList through
     * createTypedArrayList.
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
