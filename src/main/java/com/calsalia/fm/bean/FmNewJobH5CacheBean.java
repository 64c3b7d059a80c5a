/*
 * Carries a cached H5 form structure and a screen-times string between Android components by
 * implementing Parcelable. writeToParcel writes callAjaxForm and then screentimes. The Parcel
 * constructor reads them back in that same order, and CREATOR hands that constructor to the
 * platform.
 */
package com.calsalia.fm.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FmNewJobH5CacheBean implements Parcelable{
    private String callAjaxForm;//暂时记录h5结构
    private String screentimes;

    public FmNewJobH5CacheBean() {
    }

    public String getCallAjaxForm() {
        return callAjaxForm;
    }

    public String getScreentimes() {
        return screentimes;
    }

    public void setCallAjaxForm(String callAjaxForm) {
        this.callAjaxForm = callAjaxForm;
    }

    public void setScreentimes(String screentimes) {
        this.screentimes = screentimes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.callAjaxForm);
        dest.writeString(this.screentimes);
    }

    /**
     * Reads must follow the exact write order of writeToParcel; swapping them would put each value
     * into the other field.
     */
    protected FmNewJobH5CacheBean(Parcel in) {
        this.callAjaxForm = in.readString();
        this.screentimes = in.readString();
    }

    public static final Parcelable.Creator<FmNewJobH5CacheBean> CREATOR = new Parcelable.Creator<FmNewJobH5CacheBean>() {
        @Override
        public FmNewJobH5CacheBean createFromParcel(Parcel source) {
            return new FmNewJobH5CacheBean(source);
        }

        @Override
        public FmNewJobH5CacheBean[] newArray(int size) {
            return new FmNewJobH5CacheBean[size];
        }
    };
}
