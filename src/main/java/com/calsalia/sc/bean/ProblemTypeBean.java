/*
 * Holds one problem type with its id, its name and the labels under it, and makes the whole
 * structure Parcelable. Writing stores the two strings and then the label list, with each label
 * written by ProblemTagBean.writeToParcel. Reading rebuilds the list through
 * ProblemTagBean.CREATOR, so both classes must keep their read and write orders matched.
 */
package com.calsalia.sc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProblemTypeBean implements Parcelable {
    private List<ProblemTagBean> problemLabelList;
    private String problemTypeId;
    private String problemTypeName;

    public List<ProblemTagBean> getProblemLabelList() {
        return problemLabelList;
    }

    public String getProblemTypeId() {
        return problemTypeId;
    }

    public String getProblemTypeName() {
        return problemTypeName;
    }

    public void setProblemLabelList(List<ProblemTagBean> problemLabelList) {
        this.problemLabelList = problemLabelList;
    }

    public void setProblemTypeId(String problemTypeId) {
        this.problemTypeId = problemTypeId;
    }

    public void setProblemTypeName(String problemTypeName) {
        this.problemTypeName = problemTypeName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is type id, type name, then label list, which is not the field declaration
     * order. The constructor below must follow this same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.problemTypeId);
        dest.writeString(this.problemTypeName);
        // writeTypedList records a null list as a marker instead of failing, and
        // createTypedArrayList turns that marker back into null.
        dest.writeTypedList(this.problemLabelList);
    }

    public ProblemTypeBean() {
    }

    /**
     * Both strings must be read before the list, because the Parcel is read position by position
     * in the order writeToParcel used.
     */
    protected ProblemTypeBean(Parcel in) {
        this.problemTypeId = in.readString();
        this.problemTypeName = in.readString();
        this.problemLabelList = in.createTypedArrayList(ProblemTagBean.CREATOR);
    }

    public static final Parcelable.Creator<ProblemTypeBean> CREATOR = new Parcelable.Creator<ProblemTypeBean>() {
        @Override
        public ProblemTypeBean createFromParcel(Parcel source) {
            return new ProblemTypeBean(source);
        }

        @Override
        public ProblemTypeBean[] newArray(int size) {
            return new ProblemTypeBean[size];
        }
    };
}
