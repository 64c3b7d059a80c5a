/*
 * Holds a group together with its member list and passes it between components as a Parcelable.
 * Each member is nested through GroupMemberBean's own parcel code. The protected Parcel
 * constructor and writeToParcel must keep the same field order.
 */
package com.taldabex.guanjia.message.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GroupInfoWithMembersBean implements Parcelable {
	private String groupId;//常客群id
	private String groupName;//常客群名称
	private String groupImg;//常客群头像
	private String groupType;//常客群类型
	private List<GroupMemberBean> groupUserList;


	public GroupInfoWithMembersBean() {
	}

	protected GroupInfoWithMembersBean(Parcel in) {
		groupId = in.readString();
		groupName = in.readString();
		groupImg = in.readString();
		groupType = in.readString();
		// createTypedArrayList rebuilds each element with GroupMemberBean.CREATOR. A null list
		// written by writeTypedList comes back as null rather than empty, so callers of
		// getGroupUserList must handle both cases.
		groupUserList = in.createTypedArrayList(GroupMemberBean.CREATOR);
	}

	public static final Creator<GroupInfoWithMembersBean> CREATOR = new Creator<GroupInfoWithMembersBean>() {
		@Override
		public GroupInfoWithMembersBean createFromParcel(Parcel in) {
			return new GroupInfoWithMembersBean(in);
		}

		@Override
		public GroupInfoWithMembersBean[] newArray(int size) {
			return new GroupInfoWithMembersBean[size];
		}
	};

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

	public List<GroupMemberBean> getGroupUserList() {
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

	public void setGroupUserList(List<GroupMemberBean> groupUserList) {
		this.groupUserList = groupUserList;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(groupId);
		dest.writeString(groupName);
		dest.writeString(groupImg);
		dest.writeString(groupType);
		// The list is written last, after the four strings, to match the read side. groupType is a
		// String here, unlike the int used in GroupInfoBean.
		dest.writeTypedList(groupUserList);
	}
}
