/*
 * Holds one group member's profile. It is the element type that GroupInfoWithMembersBean writes
 * into and rebuilds from its member list. Fields cross the Parcel as a positional sequence, so the
 * Parcel constructor and writeToParcel must list them in the same order.
 */
package com.taldabex.guanjia.message.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupMemberBean implements Parcelable {
	private String userId;//用户id
	private int userType;//用户类型
	private int userStatus;
	private int onlineStatus;//在线状态
	private String userName;//用户名称
	private String userNickName;//昵称
	private String userMobile;//手机号
	private String userHeadUrl;//头像
	private int sex;//性别
	private String userSign;//签名

	public GroupMemberBean() {
	}

	/**
	 * Follows writeToParcel's order, not the declaration order: sex is read last, after userSign,
	 * although it is declared before it. Moving it on one side only would read an int from a
	 * string slot and misread every field after it.
	 */
	protected GroupMemberBean(Parcel in) {
		userId = in.readString();
		userType = in.readInt();
		userStatus = in.readInt();
		onlineStatus = in.readInt();
		userName = in.readString();
		userNickName = in.readString();
		userMobile = in.readString();
		userHeadUrl = in.readString();
		userSign = in.readString();
		sex = in.readInt();
	}

	public static final Creator<GroupMemberBean> CREATOR = new Creator<GroupMemberBean>() {
		@Override
		public GroupMemberBean createFromParcel(Parcel in) {
			return new GroupMemberBean(in);
		}

		@Override
		public GroupMemberBean[] newArray(int size) {
			return new GroupMemberBean[size];
		}
	};

	public int getOnlineStatus() {
		return onlineStatus;
	}

	public int getSex() {
		return sex;
	}

	public String getUserHeadUrl() {
		return userHeadUrl;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserMobile() {
		return userMobile;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserNickName() {
		return userNickName;
	}

	public String getUserSign() {
		return userSign;
	}

	public int getUserStatus() {
		return userStatus;
	}

	public int getUserType() {
		return userType;
	}

	public void setOnlineStatus(int onlineStatus) {
		this.onlineStatus = onlineStatus;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setUserHeadUrl(String userHeadUrl) {
		this.userHeadUrl = userHeadUrl;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserNickName(String userNickName) {
		this.userNickName = userNickName;
	}

	public void setUserSign(String userSign) {
		this.userSign = userSign;
	}

	public void setUserStatus(int userStatus) {
		this.userStatus = userStatus;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(userId);
		dest.writeInt(userType);
		dest.writeInt(userStatus);
		dest.writeInt(onlineStatus);
		dest.writeString(userName);
		dest.writeString(userNickName);
		dest.writeString(userMobile);
		dest.writeString(userHeadUrl);
		dest.writeString(userSign);
		dest.writeInt(sex);
	}
}
