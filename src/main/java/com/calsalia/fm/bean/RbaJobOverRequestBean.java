/*
 * Holds a request with three parallel reason slots, each made of an id, a name and a description.
 * It also holds a list of AccessBean details and three further identifier strings. It moves all of
 * them through an Android Parcel with no validation. The values are stored by kind rather than by
 * slot, so writeToParcel and the Parcel constructor must list them in the same grouped order.
 */
package com.calsalia.fm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvevio.plugin.common.library.bean.AccessBean;

import java.util.List;

public class RbaJobOverRequestBean implements Parcelable {
        /**
         * The three slots are separate fields. Nothing requires slot 1 to be filled before slot 2,
         * or an id to have a matching name, so any slot may be partly or wholly null.
         */
        private String reasenid1;
        private String reasenid2;
        private String reasenid3;
        private String reason1name;
        private String reason2name;
        private String reason3name;
        private String reason1des;
        private String reason2des;
        private String reason3des;
        /**
         * The only field that is not a string; it is rebuilt element by element through
         * AccessBean.CREATOR.
         */
        private List<AccessBean> jobdetail;
        private String facilitycode;
        private String communityid;
        private String project_id;

    public String getCommunityid() {
        return communityid;
    }

    public String getFacilitycode() {
        return facilitycode;
    }

    public List<AccessBean> getJobdetail() {
        return jobdetail;
    }

    public String getProject_id() {
        return project_id;
    }

    public String getReasenid1() {
        return reasenid1;
    }

    public String getReasenid2() {
        return reasenid2;
    }

    public String getReasenid3() {
        return reasenid3;
    }

    public String getReason1des() {
        return reason1des;
    }

    public String getReason1name() {
        return reason1name;
    }

    public String getReason2des() {
        return reason2des;
    }

    public String getReason2name() {
        return reason2name;
    }

    public String getReason3des() {
        return reason3des;
    }

    public String getReason3name() {
        return reason3name;
    }

    public void setCommunityid(String communityid) {
        this.communityid = communityid;
    }

    public void setFacilitycode(String facilitycode) {
        this.facilitycode = facilitycode;
    }

    public void setJobdetail(List<AccessBean> jobdetail) {
        this.jobdetail = jobdetail;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public void setReasenid1(String reasenid1) {
        this.reasenid1 = reasenid1;
    }

    public void setReasenid2(String reasenid2) {
        this.reasenid2 = reasenid2;
    }

    public void setReasenid3(String reasenid3) {
        this.reasenid3 = reasenid3;
    }

    public void setReason1des(String reason1des) {
        this.reason1des = reason1des;
    }

    public void setReason1name(String reason1name) {
        this.reason1name = reason1name;
    }

    public void setReason2des(String reason2des) {
        this.reason2des = reason2des;
    }

    public void setReason2name(String reason2name) {
        this.reason2name = reason2name;
    }

    public void setReason3des(String reason3des) {
        this.reason3des = reason3des;
    }

    public void setReason3name(String reason3name) {
        this.reason3name = reason3name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Values go out grouped by kind, not by slot: the three ids, then the three names, then
        // the three descriptions, then the list and the three trailing strings. For example, the
        // fifth string written is reason2name. Swapping two string writes here or in the
        // constructor would exchange values without any error.
        dest.writeString(this.reasenid1);
        dest.writeString(this.reasenid2);
        dest.writeString(this.reasenid3);
        dest.writeString(this.reason1name);
        dest.writeString(this.reason2name);
        dest.writeString(this.reason3name);
        dest.writeString(this.reason1des);
        dest.writeString(this.reason2des);
        dest.writeString(this.reason3des);
        // The list sits between the descriptions and facilitycode. A null list is written as
        // length -1 and read back as null.
        dest.writeTypedList(this.jobdetail);
        dest.writeString(this.facilitycode);
        dest.writeString(this.communityid);
        dest.writeString(this.project_id);
    }

    public RbaJobOverRequestBean() {
    }

    protected RbaJobOverRequestBean(Parcel in) {
        // Mirrors the write order one for one. Since twelve of the thirteen values are strings, a
        // mismatch here would shift text into the wrong fields instead of failing.
        this.reasenid1 = in.readString();
        this.reasenid2 = in.readString();
        this.reasenid3 = in.readString();
        this.reason1name = in.readString();
        this.reason2name = in.readString();
        this.reason3name = in.readString();
        this.reason1des = in.readString();
        this.reason2des = in.readString();
        this.reason3des = in.readString();
        // The read is at the same position as writeTypedList in writeToParcel; moving only one of
        // the two would misread every string after it.
        this.jobdetail = in.createTypedArrayList(AccessBean.CREATOR);
        this.facilitycode = in.readString();
        this.communityid = in.readString();
        this.project_id = in.readString();
    }

    /**
     * The framework uses this creator when this bean is read from a Parcel, including
     * readParcelable and typed-list reads.
     */
    public static final Creator<RbaJobOverRequestBean> CREATOR = new Creator<RbaJobOverRequestBean>() {
        @Override
        public RbaJobOverRequestBean createFromParcel(Parcel source) {
            return new RbaJobOverRequestBean(source);
        }

        @Override
        public RbaJobOverRequestBean[] newArray(int size) {
            return new RbaJobOverRequestBean[size];
        }
    };
}
