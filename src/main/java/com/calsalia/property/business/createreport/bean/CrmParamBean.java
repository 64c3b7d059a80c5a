/*
 * Carries a report's description, its image list, a flag and a taldabexUserId between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in
 * the same order: reportContent, reportImages, the flag, then taldabexUserId. This order differs
 * from the order the fields are declared in.
 */
package com.calsalia.property.business.createreport.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CrmParamBean implements Parcelable {

    /*
    发单的问题描述
     */
    private String reportContent;
    /*
    发单的问题描述图片
     */

    private List<String> reportImages;

    private String taldabexUserId;

    private boolean isFromProprietorMessage;

    //带去发单的参数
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
        dest.writeString(this.reportContent);
        // A null list is written as length -1, and createStringArrayList turns it back into null.
        dest.writeStringList(this.reportImages);
        // The boolean is written as byte 1 or 0, and any non-zero byte reads back as true.
        dest.writeByte(this.isFromProprietorMessage ? (byte) 1 : (byte) 0);
        dest.writeString(this.taldabexUserId);
    }

    protected CrmParamBean(Parcel in) {
        this.reportContent = in.readString();
        this.reportImages = in.createStringArrayList();
        this.isFromProprietorMessage = in.readByte() != 0;
        this.taldabexUserId = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild instances and arrays from a Parcel; its name and
     * its static final form are required.
     */
    public static final Parcelable.Creator<CrmParamBean> CREATOR = new Parcelable.Creator<CrmParamBean>() {
        @Override
        public CrmParamBean createFromParcel(Parcel source) {
            return new CrmParamBean(source);
        }

        @Override
        public CrmParamBean[] newArray(int size) {
            return new CrmParamBean[size];
        }
    };
}
