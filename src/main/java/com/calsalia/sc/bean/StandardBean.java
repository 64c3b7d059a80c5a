/*
 * Holds one quality standard, with its id, name, code, content and image list, and lets it pass
 * through an Android Parcel. writeToParcel writes the fields in a fixed order, and CREATOR
 * rebuilds an instance through the protected Parcel constructor, which must read them back in that
 * same order.
 */
package com.calsalia.sc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @description :标准列表
 */
public class StandardBean implements Parcelable {

    /**
     * 图片列表
     */
    private List<String> imgList;
    /**
     * 标准类型编码
     */
    private String qualityCode;
    /**
     * 标准内容
     */
    private String qualityFocus;
    /**
     * 标准类型id
     */
    private String qualityId;
    /**
     * 标准类型名称
     */
    private String qualityName;

    /**
     * Empty constructor for building an instance field by field through the setters.
     */
    public StandardBean() {

    }

    public List<String> getImgList() {
        return imgList;
    }

    public String getQualityCode() {
        return qualityCode;
    }

    public String getQualityFocus() {
        return qualityFocus;
    }

    public String getQualityId() {
        return qualityId;
    }

    public String getQualityName() {
        return qualityName;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public void setQualityCode(String qualityCode) {
        this.qualityCode = qualityCode;
    }

    public void setQualityFocus(String qualityFocus) {
        this.qualityFocus = qualityFocus;
    }

    public void setQualityId(String qualityId) {
        this.qualityId = qualityId;
    }

    public void setQualityName(String qualityName) {
        this.qualityName = qualityName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order is id, name, code, content, then the image list. It differs from the
        // field declaration order, and the constructor below must read in exactly this sequence or
        // values land in the wrong fields.
        parcel.writeString(this.qualityId);
        parcel.writeString(this.qualityName);
        parcel.writeString(this.qualityCode);
        parcel.writeString(this.qualityFocus);
        parcel.writeStringList(this.imgList);
    }

    protected StandardBean(Parcel in) {
        this.qualityId = in.readString();
        this.qualityName = in.readString();
        this.qualityCode = in.readString();
        this.qualityFocus = in.readString();
        this.imgList = in.createStringArrayList();
    }

    /**
     * Android looks up this public static field named CREATOR to unmarshal the class; newArray
     * just allocates an array of the requested size filled with null.
     */
    public static final Parcelable.Creator<StandardBean> CREATOR = new Parcelable.Creator<StandardBean>() {
        @Override
        public StandardBean createFromParcel(Parcel source) {
            return new StandardBean(source);
        }

        @Override
        public StandardBean[] newArray(int size) {
            return new StandardBean[size];
        }
    };
}
