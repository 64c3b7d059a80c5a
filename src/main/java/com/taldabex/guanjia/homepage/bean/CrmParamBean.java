/*
 * Holds the parameters of a report against another user (the reported user's id, the report text,
 * its image list, and whether it came from the owner message page) and makes them Parcelable so
 * they can be passed through an Android Parcel. writeToParcel and the Parcel constructor must
 * handle the fields in the same order.
 */
package com.taldabex.guanjia.homepage.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CrmParamBean implements Parcelable {
    /**
     * The Parcelable contract requires this field. createFromParcel passes the Parcel to the
     * protected constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<CrmParamBean> CREATOR = new Creator<CrmParamBean>() {
        @Override
        public CrmParamBean createFromParcel(Parcel in) {
            return new CrmParamBean(in);
        }

        @Override
        public CrmParamBean[] newArray(int size) {
            return new CrmParamBean[size];
        }
    };
    /**
     * 被举报人
     */
    private String taldabexUserId;

    private String reportContent;
    private List<String> reportImages;
    /**
     * 是否来自业主消息页
     */
    private boolean isFromProprietorMessage;

    public CrmParamBean() {
    }

    public String getTaldabexUserId() {
        return taldabexUserId;
    }

    public String getReportContent() {
        return reportContent;
    }

    public List<String> getReportImages() {
        return reportImages;
    }

    public boolean isFromProprietorMessage() {
        return isFromProprietorMessage;
    }

    public void setFromProprietorMessage(boolean fromProprietorMessage) {
        isFromProprietorMessage = fromProprietorMessage;
    }

    public void setTaldabexUserId(String taldabexUserId) {
        this.taldabexUserId = taldabexUserId;
    }

    public void setReportContent(String reportContent) {
        this.reportContent = reportContent;
    }

    public void setReportImages(List<String> reportImages) {
        this.reportImages = reportImages;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order content, images, flag, user id. The constructor must
        // read them in this same order, so a new field has to be added at the matching spot in
        // both places.
        dest.writeString(this.reportContent);
        dest.writeStringList(this.reportImages);
        // The boolean is written as a single byte, 1 or 0, and any nonzero byte is read back as
        // true.
        dest.writeByte(this.isFromProprietorMessage ? (byte) 1 : (byte) 0);
        dest.writeString(this.taldabexUserId);
    }

    protected CrmParamBean(Parcel in) {
        this.reportContent = in.readString();
        // A null list written by writeStringList comes back as null here, not as an empty list.
        this.reportImages = in.createStringArrayList();
        this.isFromProprietorMessage = in.readByte() != 0;
        this.taldabexUserId = in.readString();
    }
}
