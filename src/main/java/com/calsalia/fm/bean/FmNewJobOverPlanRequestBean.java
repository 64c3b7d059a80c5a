/*
 * Request bean for finishing a planned or inspection job, passed between Android components as a
 * Parcelable. Apart from plain getters and setters, writeToParcel flattens five strings, two ints
 * and two typed lists. The Parcel constructor reads them back in that exact sequence, which
 * differs from the order the fields are declared in. Nested Piclist entries pair a check id with
 * an image url and parcel themselves the same way, while screentimes entries rely on
 * FmNewJobScreenTimeBean.CREATOR.
 */
package com.calsalia.fm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FmNewJobOverPlanRequestBean implements Parcelable {
    private String jobid;
    private String jobcode;
    private int docType;//1计划  2巡点检
    private String locationTime;//位置当前时间
    private String woId;
    private String callAjaxForm;//暂时记录h5结构
    private int meterType;//0定位时间线类型 1时间选择类型
    private List<Piclist> piclist;
    private List<FmNewJobScreenTimeBean> screentimes;

    /**
     * The default constructor leaves both lists null and both ints at 0. A null list comes back as
     * null after a parcel round trip.
     */
    public FmNewJobOverPlanRequestBean() {
    }

    public String getCallAjaxForm() {
        return callAjaxForm;
    }

    public int getDocType() {
        return docType;
    }

    public String getJobcode() {
        return jobcode;
    }

    public String getJobid() {
        return jobid;
    }

    public String getLocationTime() {
        return locationTime;
    }

    public int getMeterType() {
        return meterType;
    }

    public List<Piclist> getPiclist() {
        return piclist;
    }

    public List<FmNewJobScreenTimeBean> getScreentimes() {
        return screentimes;
    }

    public String getWoId() {
        return woId;
    }

    public void setCallAjaxForm(String callAjaxForm) {
        this.callAjaxForm = callAjaxForm;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public void setJobcode(String jobcode) {
        this.jobcode = jobcode;
    }

    public void setJobid(String jobid) {
        this.jobid = jobid;
    }

    public void setLocationTime(String locationTime) {
        this.locationTime = locationTime;
    }

    public void setMeterType(int meterType) {
        this.meterType = meterType;
    }

    public void setPiclist(List<Piclist> piclist) {
        this.piclist = piclist;
    }

    public void setScreentimes(List<FmNewJobScreenTimeBean> screentimes) {
        this.screentimes = screentimes;
    }

    public void setWoId(String woId) {
        this.woId = woId;
    }

    /**
     * Static nested Parcelable list element; its write and read order, checkcommonid then url,
     * must stay matched.
     */
    public static class Piclist implements Parcelable{
        private String checkcommonid;
        private String url;

        public Piclist() {
        }

        public String getCheckcommonid() {
            return checkcommonid;
        }

        public String getUrl() {
            return url;
        }

        public void setCheckcommonid(String checkcommonid) {
            this.checkcommonid = checkcommonid;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.checkcommonid);
            dest.writeString(this.url);
        }

        protected Piclist(Parcel in) {
            this.checkcommonid = in.readString();
            this.url = in.readString();
        }

        public static final Creator<Piclist> CREATOR = new Creator<Piclist>() {
            @Override
            public Piclist createFromParcel(Parcel source) {
                return new Piclist(source);
            }

            @Override
            public Piclist[] newArray(int size) {
                return new Piclist[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order matters: the five strings come first, then docType and meterType, then piclist and
     * screentimes. A new field must be added at the same position here and in the Parcel
     * constructor, or later values are read into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.jobid);
        dest.writeString(this.jobcode);
        dest.writeString(this.locationTime);
        dest.writeString(this.woId);
        dest.writeString(this.callAjaxForm);
        dest.writeInt(this.docType);
        dest.writeInt(this.meterType);
        // writeTypedList records the list length first, or -1 for a null list, then writes each
        // element through its own writeToParcel.
        dest.writeTypedList(this.piclist);
        dest.writeTypedList(this.screentimes);
    }

    /**
     * Mirrors writeToParcel step by step. For example, the sixth value read is docType because the
     * sixth value written is docType.
     */
    protected FmNewJobOverPlanRequestBean(Parcel in) {
        this.jobid = in.readString();
        this.jobcode = in.readString();
        this.locationTime = in.readString();
        this.woId = in.readString();
        this.callAjaxForm = in.readString();
        this.docType = in.readInt();
        this.meterType = in.readInt();
        // createTypedArrayList builds a new ArrayList through Piclist.CREATOR, or returns null
        // when -1 was written, so the result is never the sender's list object.
        this.piclist = in.createTypedArrayList(Piclist.CREATOR);
        // Depends on FmNewJobScreenTimeBean reading exactly what its own writeToParcel writes.
        // Because this is the last item, a mismatch there cannot shift this bean's earlier fields.
        this.screentimes = in.createTypedArrayList(FmNewJobScreenTimeBean.CREATOR);
    }

    /**
     * The platform and other Parcelable readers use this to turn a Parcel back into this bean or
     * to allocate arrays of it.
     */
    public static final Creator<FmNewJobOverPlanRequestBean> CREATOR = new Creator<FmNewJobOverPlanRequestBean>() {
        @Override
        public FmNewJobOverPlanRequestBean createFromParcel(Parcel source) {
            return new FmNewJobOverPlanRequestBean(source);
        }

        @Override
        public FmNewJobOverPlanRequestBean[] newArray(int size) {
            return new FmNewJobOverPlanRequestBean[size];
        }
    };
}
