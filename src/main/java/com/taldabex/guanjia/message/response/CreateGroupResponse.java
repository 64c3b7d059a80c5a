/*
 * Carries the result of creating a group (id, image, name, type and a list of member beans) and
 * lets it pass between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor are a pair: four strings go out and come back in the same order. The member list is
 * not written, so it stays null on an object rebuilt from a parcel.
 */
package com.taldabex.guanjia.message.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.taldabex.guanjia.message.bean.CreatedGroupBean;

import java.util.List;

public class CreateGroupResponse implements Parcelable {

    private String                groupId;
    private String                groupImg;
    private String                groupName;
    private String                groupType;
    private List<CreatedGroupBean> groupUserList;

    /**
     * Android rebuilds instances through this creator, which hands each parcel to the protected
     * constructor.
     */
    public static final Creator<CreateGroupResponse> CREATOR = new Creator<CreateGroupResponse>() {
        @Override
        public CreateGroupResponse createFromParcel(Parcel in) {
            return new CreateGroupResponse(in);
        }

        @Override
        public CreateGroupResponse[] newArray(int size) {
            return new CreateGroupResponse[size];
        }
    };

    /**
     * Reads id, name, image, type in exactly the order writeToParcel wrote them; reordering only
     * one side would swap values, e.g. the name would land in groupImg.
     */
    protected CreateGroupResponse(Parcel in) {
        groupId = in.readString();
        groupName = in.readString();
        groupImg = in.readString();
        groupType = in.readString();
    }

    public String getGroupId() {

        return groupId;
    }

    public String getGroupImg() {

        return groupImg;
    }

    public String getGroupName() {

        return groupName;
    }

    public String getGroupType() {

        return groupType;
    }

    public List<CreatedGroupBean> getGroupUserList() {
        return groupUserList;
    }

    public void setGroupId(String groupId) {

        this.groupId = groupId;
    }

    public void setGroupImg(String groupImg) {

        this.groupImg = groupImg;
    }

    public void setGroupName(String groupName) {

        this.groupName = groupName;
    }

    public void setGroupType(String groupType) {

        this.groupType = groupType;
    }

    public void setGroupUserList(List<CreatedGroupBean> groupUserList) {
        this.groupUserList = groupUserList;
    }

    @Override
    public int describeContents() {

        return 0;
    }

    /**
     * The write order here, not the order the fields are declared in, fixes the parcel layout the
     * constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupId);
        dest.writeString(groupName);
        dest.writeString(groupImg);
        dest.writeString(groupType);
    }
}
