/*
 * Models a splash-screen guide response: message and toast text plus a list of GuideData pages,
 * each holding a picture URL, a text line and a sort value. The outer class and GuideData both
 * implement Parcelable so they can travel in Android Bundles and Intents. Each writeToParcel
 * writes its fields in a fixed order, and the matching Parcel constructor reads them back in that
 * same order. The outer list is rebuilt through GuideData.CREATOR, so the two classes must stay in
 * step.
 */
package com.taldabex.guanjia.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 开屏引导实体类
 */

public class GuideResponseBean implements Parcelable {
    //提示
    private String message;
    //提示信息
    private String toast;
    //开屏页面集合
    private List<GuideData> splashScreenList;

    public String getMessage() {
        return message;
    }

    public List<GuideData> getSplashScreenList() {
        return splashScreenList;
    }

    public String getToast() {
        return toast;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSplashScreenList(List<GuideData> splashScreenList) {
        this.splashScreenList = splashScreenList;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (message, toast, list) must match the read order in
        // GuideResponseBean(Parcel); swapping either side makes fields come back in the wrong
        // places.
        dest.writeString(this.message);
        dest.writeString(this.toast);
        dest.writeTypedList(this.splashScreenList);
    }

    public GuideResponseBean() {
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them. The list is rebuilt element
     * by element with GuideData.CREATOR.
     */
    protected GuideResponseBean(Parcel in) {
        this.message = in.readString();
        this.toast = in.readString();
        this.splashScreenList = in.createTypedArrayList(GuideData.CREATOR);
    }

    /**
     * Android's Parcelable contract requires this public static CREATOR field, which it looks up
     * by name when unparcelling; newArray only allocates an empty array of the requested size.
     */
    public static final Creator<GuideResponseBean> CREATOR = new Creator<GuideResponseBean>() {
        @Override
        public GuideResponseBean createFromParcel(Parcel source) {
            return new GuideResponseBean(source);
        }

        @Override
        public GuideResponseBean[] newArray(int size) {
            return new GuideResponseBean[size];
        }
    };

    /**
     * One guide page. The sort value is carried as received, and nothing in this class orders
     * pages by it.
     */
    public static class GuideData implements Parcelable {

        //开屏图片地址
        private String pictureInfoUrl;
        //开屏文字信息
        private String textInfo;
        //顺序
        private int sort;

        public String getPictureInfoUrl() {
            return pictureInfoUrl;
        }

        public int getSort() {
            return sort;
        }

        public String getTextInfo() {
            return textInfo;
        }

        public void setPictureInfoUrl(String pictureInfoUrl) {
            this.pictureInfoUrl = pictureInfoUrl;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setTextInfo(String textInfo) {
            this.textInfo = textInfo;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order written here (URL, text, sort) must match the reads in GuideData(Parcel);
            // sort goes as an int, so it can never be null.
            dest.writeString(this.pictureInfoUrl);
            dest.writeString(this.textInfo);
            dest.writeInt(this.sort);
        }

        public GuideData() {
        }

        protected GuideData(Parcel in) {
            this.pictureInfoUrl = in.readString();
            this.textInfo = in.readString();
            this.sort = in.readInt();
        }

        public static final Creator<GuideData> CREATOR = new Creator<GuideData>() {
            @Override
            public GuideData createFromParcel(Parcel source) {
                return new GuideData(source);
            }

            @Override
            public GuideData[] newArray(int size) {
                return new GuideData[size];
            }
        };
    }

}
