/*
 * Carries one page of ProjectInfo entries together with the paging numbers pageNo, pageSize and
 * totalCount and the message and toast strings, and makes them Parcelable so they can be passed
 * between Android components. writeToParcel writes the list first, then the two strings, then the
 * three ints. The protected Parcel constructor, reached through CREATOR, reads them back in that
 * same order. Each ProjectInfo is parcelled element by element inside the list using its own
 * CREATOR.
 */
package com.taldabex.guanjia.contact_new.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ContactResponseBean implements Parcelable {

    private String message;
    private String toast;
    private int pageNo;
    private int pageSize;
    private int totalCount;

    /**
     * A null list comes back as null after the parcel round trip, and a non-null list comes back
     * as an ArrayList.
     */
    private List<ProjectInfo> projectInfoList;

    public String getMessage() {
        return message;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<ProjectInfo> getProjectInfoList() {
        return projectInfoList;
    }

    public String getToast() {
        return toast;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setProjectInfoList(List<ProjectInfo> projectInfoList) {
        this.projectInfoList = projectInfoList;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * One project entry of five strings and an int count, parcelled in declaration order.
     */
    public static class ProjectInfo implements Parcelable {
        private String projectId;
        private String projectName;
        private String projectType;
        private String status;
        private String remark;
        private int count;

        public int getCount() {
            return count;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getProjectType() {
            return projectType;
        }

        public String getRemark() {
            return remark;
        }

        public String getStatus() {
            return status;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setProjectType(String projectType) {
            this.projectType = projectType;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * The outer constructor's createTypedArrayList calls this to rebuild each list element.
         */
        public static final Creator<ProjectInfo> CREATOR = new Creator<ProjectInfo>() {
            @Override
            public ProjectInfo createFromParcel(Parcel source) {
                return new ProjectInfo(source);
            }

            @Override
            public ProjectInfo[] newArray(int size) {
                return new ProjectInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the five strings and then the int; ProjectInfo(Parcel) reads them back in this
         * order, so a new field must go in at the same position in both methods.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.projectId);
            dest.writeString(this.projectName);
            dest.writeString(this.projectType);
            dest.writeString(this.status);
            dest.writeString(this.remark);
            dest.writeInt(this.count);
        }

        public ProjectInfo() {
        }

        protected ProjectInfo(Parcel in) {
            this.projectId = in.readString();
            this.projectName = in.readString();
            this.projectType = in.readString();
            this.status = in.readString();
            this.remark = in.readString();
            this.count = in.readInt();
        }
    }

    /**
     * Android uses this to rebuild the bean; newArray only allocates empty slots.
     */
    public static final Creator<ContactResponseBean> CREATOR = new Creator<ContactResponseBean>() {
        @Override
        public ContactResponseBean createFromParcel(Parcel source) {
            return new ContactResponseBean(source);
        }

        @Override
        public ContactResponseBean[] newArray(int size) {
            return new ContactResponseBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The list goes first here, while AllGroupResponseBean writes its list last; the only order
     * that matters is the pairing with this class's own Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.projectInfoList);
        dest.writeString(this.message);
        dest.writeString(this.toast);
        // The three paging ints are written as pageNo, pageSize, totalCount and read back in that
        // order.
        dest.writeInt(this.pageNo);
        dest.writeInt(this.pageSize);
        dest.writeInt(this.totalCount);
    }

    public ContactResponseBean() {
    }

    /**
     * Protected so callers go through CREATOR; it reads exactly in writeToParcel's sequence.
     */
    protected ContactResponseBean(Parcel in) {
        this.projectInfoList = in.createTypedArrayList(ProjectInfo.CREATOR);
        this.message = in.readString();
        this.toast = in.readString();
        this.pageNo = in.readInt();
        this.pageSize = in.readInt();
        this.totalCount = in.readInt();
    }
}
