/*
 * Holds one problem label: its own id, its name and the id of its problem type. It implements
 * Parcelable so it can be written to an Android Parcel and rebuilt from one. writeToParcel and the
 * Parcel constructor must handle the three strings in the same order, and ProblemTypeBean rebuilds
 * its label list through CREATOR.
 */
package com.calsalia.sc.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProblemTagBean implements Parcelable {

    private String problemLabelId;
    private String problemLabelName;
    private String problemTypeId;

    public String getProblemLabelId() {
        return problemLabelId;
    }

    public String getProblemLabelName() {
        return problemLabelName;
    }

    public String getProblemTypeId() {
        return problemTypeId;
    }

    public void setProblemLabelId(String problemLabelId) {
        this.problemLabelId = problemLabelId;
    }

    public void setProblemLabelName(String problemLabelName) {
        this.problemLabelName = problemLabelName;
    }

    public void setProblemTypeId(String problemTypeId) {
        this.problemTypeId = problemTypeId;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes label id, then label name, then type id. The Parcel constructor reads them back in
     * exactly this order, so reordering only one side would put each value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.problemLabelId);
        dest.writeString(this.problemLabelName);
        dest.writeString(this.problemTypeId);
    }

    public ProblemTagBean() {
    }

    /**
     * Reads the strings in the same sequence writeToParcel wrote them. A null written there comes
     * back as null here.
     */
    protected ProblemTagBean(Parcel in) {
        this.problemLabelId = in.readString();
        this.problemLabelName = in.readString();
        this.problemTypeId = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR field. createFromParcel delegates to the constructor
     * above, and newArray only allocates an array whose slots are all null.
     */
    public static final Creator<ProblemTagBean> CREATOR = new Creator<ProblemTagBean>() {
        @Override
        public ProblemTagBean createFromParcel(Parcel source) {
            return new ProblemTagBean(source);
        }

        @Override
        public ProblemTagBean[] newArray(int size) {
            return new ProblemTagBean[size];
        }
    };
}
