/*
 * Holds one group's record and passes it between Android components as a Parcelable. writeToParcel
 * flattens the fields into a Parcel, and the CREATOR rebuilds an instance through the protected
 * Parcel constructor. A Parcel keeps no field names, only a sequence of values, so the writer and
 * the reader must handle the same fields in the same order. Plain getters and setters give access
 * to the fields, which are declared after the accessors and in a different order from the parcel
 * layout.
 */
package com.taldabex.guanjia.message.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupInfoBean implements Parcelable{
	public GroupInfoBean() {
	}

	/**
	 * Reads values in the order writeToParcel writes them: id, name, type, remark, status, head
	 * URL, the two long times, the two String dates, then the QR URL. Reordering or adding a field
	 * on one side only shifts every later read onto the wrong value. groupTaskCode is not read
	 * here, so it is null in a rebuilt object.
	 */
	protected GroupInfoBean(Parcel in) {
		groupId = in.readString();
		groupName = in.readString();
		groupType = in.readInt();
		groupRemark = in.readString();
		groupStatus = in.readInt();
		groupHeadUrl = in.readString();
		groupCreateTime = in.readLong();
		groupUpdateTime = in.readLong();
		groupCreateAt = in.readString();
		groupUpdateAt = in.readString();
		groupQrcodUrl = in.readString();
	}

	public static final Creator<GroupInfoBean> CREATOR = new Creator<GroupInfoBean>() {
		@Override
		public GroupInfoBean createFromParcel(Parcel in) {
			return new GroupInfoBean(in);
		}

		@Override
		public GroupInfoBean[] newArray(int size) {
			return new GroupInfoBean[size];
		}
	};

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
	public String getGroupQrcodUrl() {
		return groupQrcodUrl;
	}
	public String getGroupRemark() {
		return groupRemark;
	}

	public int getGroupStatus() {
		return groupStatus;
	}
	/**
	 * groupTaskCode is typed Object and is not part of the parcel layout, so it only holds a value
	 * when setGroupTaskCode is called on this instance.
	 */
	public Object getGroupTaskCode() {
		return groupTaskCode;
	}
	public int getGroupType() {
		return groupType;
	}
	public String getGroupUpdateAt() {
		return groupUpdateAt;
	}
	public long getGroupUpdateTime() {
		return groupUpdateTime;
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
	public void setGroupQrcodUrl(String groupQrcodUrl) {
		this.groupQrcodUrl = groupQrcodUrl;
	}
	public void setGroupRemark(String groupRemark) {
		this.groupRemark = groupRemark;
	}

	public void setGroupStatus(int groupStatus) {
		this.groupStatus = groupStatus;
	}
	public void setGroupTaskCode(Object groupTaskCode) {
		this.groupTaskCode = groupTaskCode;
	}
	public void setGroupType(int groupType) {
		this.groupType = groupType;
	}
	public void setGroupUpdateAt(String groupUpdateAt) {
		this.groupUpdateAt = groupUpdateAt;
	}
	public void setGroupUpdateTime(long groupUpdateTime) {
		this.groupUpdateTime = groupUpdateTime;
	}
	private String groupId;//组id
	private String groupName;//组名称
	private int groupType;//组类型
	private String groupRemark;//备注(组描述)

	/**
	 * Writes in the same order the Parcel constructor reads. The layout is positional, so this
	 * method and that constructor must always change together.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(groupId);
		dest.writeString(groupName);
		dest.writeInt(groupType);
		dest.writeString(groupRemark);
		dest.writeInt(groupStatus);
		dest.writeString(groupHeadUrl);
		dest.writeLong(groupCreateTime);
		dest.writeLong(groupUpdateTime);
		dest.writeString(groupCreateAt);
		dest.writeString(groupUpdateAt);
		dest.writeString(groupQrcodUrl);
	}

	private int groupStatus;//组状态
	private String groupHeadUrl;//头像url
	private long groupCreateTime;//创建日期
	private long groupUpdateTime;//修改日期
	private Object groupTaskCode;
	private String groupCreateAt;//创建日期
	private String groupUpdateAt;//修改日期
	private String groupQrcodUrl;//组创建二维码地址


	@Override
	public int describeContents() {
		return 0;
	}
}
