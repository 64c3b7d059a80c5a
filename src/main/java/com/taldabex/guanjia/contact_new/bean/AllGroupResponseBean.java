/*
 * Holds a message, a toast text and a list of GroupInfoRest entries, and makes the whole structure
 * Parcelable so it can be passed between Android components. Setters fill the fields.
 * writeToParcel flattens the outer strings and then the list, and each GroupInfoRest writes its
 * own twelve fields. The two CREATOR objects rebuild both levels by reading in the same order.
 * Parcel values carry no names, so each writeToParcel and its Parcel constructor must stay in step
 * field by field.
 */
package com.taldabex.guanjia.contact_new.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AllGroupResponseBean implements Parcelable {

    private String message;
    private String toast;
    /**
     * May be null; writeTypedList and createTypedArrayList carry a null list through the round
     * trip as null, not as an empty list.
     */
    private List<GroupInfoRest> groupInfoList;

    public List<GroupInfoRest> getGroupInfoList() {
        return groupInfoList;
    }

    public String getMessage() {
        return message;
    }

    public String getToast() {
        return toast;
    }

    public void setGroupInfoList(List<GroupInfoRest> groupInfoList) {
        this.groupInfoList = groupInfoList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    /**
     * Android uses this static field to rebuild instances from a Parcel; newArray only allocates
     * an array of null slots for the framework to fill.
     */
    public static final Creator<AllGroupResponseBean> CREATOR = new Creator<AllGroupResponseBean>() {
        @Override
        public AllGroupResponseBean createFromParcel(Parcel source) {
            return new AllGroupResponseBean(source);
        }

        @Override
        public AllGroupResponseBean[] newArray(int size) {
            return new AllGroupResponseBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the flattened form holds no file descriptors.
        return 0;
    }

    /**
     * Writes toast before message, which is the reverse of their declaration order; the Parcel
     * constructor reads in this same order, so swapping only one side would put the message text
     * into toast and the toast text into message.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.toast);
        dest.writeString(this.message);
        // The list goes last and is written as a count followed by each element's own
        // writeToParcel output, which createTypedArrayList reads back.
        dest.writeTypedList(this.groupInfoList);
    }

    /**
     * Empty constructor for code that fills the bean through setters.
     */
    public AllGroupResponseBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; it is protected so that outside
     * code goes through CREATOR.
     */
    protected AllGroupResponseBean(Parcel in) {
        this.toast = in.readString();
        this.message = in.readString();
        // GroupInfoRest.CREATOR rebuilds each element, and the result is an ArrayList whatever
        // List type was written.
        this.groupInfoList = in.createTypedArrayList(GroupInfoRest.CREATOR);
    }


    /**
     * One group entry with twelve fields, parcelled as two ints, two longs and eight strings.
     */
    public static class GroupInfoRest implements Parcelable {

        private String groupCreateAt;
        private long groupCreateTime;
        private String groupHeadUrl;
        private String groupId;
        private String groupName;
        private String groupQrcodeUrl;
        private String groupRemark;
        private int groupStatus;
        private int groupType;
        private String groupUpAt;
        private long groupUpdateTime;
        /**
         * The capitalised name is used as it stands; the setter assigns it without this because
         * the parameter name differs in case.
         */
        private String TaskCode;


        public String getGroupCreateAt() {
            return groupCreateAt;
        }

        public long getGroupCreateTime() {
            return groupCreateTime;
        }

        public String getGroupHeadUrl() {
            return groupHeadUrl;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getGroupQrcodeUrl() {
            return groupQrcodeUrl;
        }

        public String getGroupRemark() {
            return groupRemark;
        }

        public int getGroupStatus() {
            return groupStatus;
        }

        public int getGroupType() {
            return groupType;
        }

        public String getGroupUpAt() {
            return groupUpAt;
        }

        public long getGroupUpdateTime() {
            return groupUpdateTime;
        }

        public String getTaskCode() {
            return TaskCode;
        }

        public void setGroupCreateAt(String groupCreateAt) {
            this.groupCreateAt = groupCreateAt;
        }

        public void setGroupCreateTime(long groupCreateTime) {
            this.groupCreateTime = groupCreateTime;
        }

        public void setGroupHeadUrl(String groupHeadUrl) {
            this.groupHeadUrl = groupHeadUrl;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setGroupQrcodeUrl(String groupQrcodeUrl) {
            this.groupQrcodeUrl = groupQrcodeUrl;
        }

        public void setGroupRemark(String groupRemark) {
            this.groupRemark = groupRemark;
        }

        public void setGroupStatus(int groupStatus) {
            this.groupStatus = groupStatus;
        }

        public void setGroupType(int groupType) {
            this.groupType = groupType;
        }

        public void setGroupUpAt(String groupUpAt) {
            this.groupUpAt = groupUpAt;
        }

        public void setGroupUpdateTime(long groupUpdateTime) {
            this.groupUpdateTime = groupUpdateTime;
        }

        public void setTaskCode(String taskCode) {
            TaskCode = taskCode;
        }

        public static final Creator<GroupInfoRest> CREATOR = new Creator<GroupInfoRest>() {
            @Override
            public GroupInfoRest createFromParcel(Parcel source) {
                return new GroupInfoRest(source);
            }

            @Override
            public GroupInfoRest[] newArray(int size) {
                return new GroupInfoRest[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes id, name, type, remark, status, head URL, the two long times, the two time
         * strings, QR code URL and TaskCode. The constructor below mirrors this order, and a
         * readInt or readLong landing on a slot that holds a string would misalign every later
         * field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.groupId);
            dest.writeString(this.groupName);
            dest.writeInt(this.groupType);
            dest.writeString(this.groupRemark);
            dest.writeInt(this.groupStatus);
            dest.writeString(this.groupHeadUrl);
            dest.writeLong(this.groupCreateTime);
            dest.writeLong(this.groupUpdateTime);
            dest.writeString(this.groupCreateAt);
            dest.writeString(this.groupUpAt);
            dest.writeString(this.groupQrcodeUrl);
            dest.writeString(this.TaskCode);
        }

        public GroupInfoRest() {
        }

        /**
         * Reads back in writeToParcel's order; a new field must be added at the same position in
         * both methods.
         */
        protected GroupInfoRest(Parcel in) {
            this.groupId = in.readString();
            this.groupName = in.readString();
            this.groupType = in.readInt();
            this.groupRemark = in.readString();
            this.groupStatus = in.readInt();
            this.groupHeadUrl = in.readString();
            this.groupCreateTime = in.readLong();
            this.groupUpdateTime = in.readLong();
            this.groupCreateAt = in.readString();
            this.groupUpAt = in.readString();
            this.groupQrcodeUrl = in.readString();
            this.TaskCode = in.readString();
        }
    }
}
