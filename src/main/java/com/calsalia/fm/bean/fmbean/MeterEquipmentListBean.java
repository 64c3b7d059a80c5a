/*
 * Holds one equipment entry as plain fields named like the keys in the block comment, with a
 * getter and setter for each, plus an isSelected flag for list editing. It implements Parcelable:
 * writeToParcel writes eleven data fields in a fixed order, and the Parcel constructor, which
 * CREATOR calls, reads them back in that same order. isSelected is not part of that round trip.
 */
package com.calsalia.fm.bean.fmbean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @desc: 水电抄表-设备列表
 */
public class MeterEquipmentListBean implements Parcelable {

	/**
	 * "equipmentCode": "note", "equipmentId": 0, "equipmentName": "note",
	 * "equipmentStatus": 0, "equipmentStatusName": "note", "facilityId": "note",
	 * "location": "note", "meterObject": "note", "meterType": 0, "regionId":
	 * "note", "regionName": "note"
	 */

	private String equipmentCode;
	private int equipmentId;
	private String equipmentName;
	private int equipmentStatus;
	private String equipmentStatusName;
	private String facilityId;
	private String location;
	private String meterObject;
	private int meterType;
	private String regionId;
	private String regionName;

	/**
	 * This field is left out of writeToParcel, so an instance rebuilt through CREATOR always
	 * starts with it false, whatever the sender held.
	 */
	private boolean isSelected;//是否编辑中的选中

	public String getEquipmentCode() {
		return equipmentCode;
	}

	public int getEquipmentId() {
		return equipmentId;
	}

	public String getEquipmentName() {
		return equipmentName;
	}

	public int getEquipmentStatus() {
		return equipmentStatus;
	}

	public String getEquipmentStatusName() {
		return equipmentStatusName;
	}

	public String getFacilityId() {
		return facilityId;
	}

	public String getLocation() {
		return location;
	}

	public String getMeterObject() {
		return meterObject;
	}

	public int getMeterType() {
		return meterType;
	}

	public String getRegionId() {
		return regionId;
	}

	public String getRegionName() {
		return regionName;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setEquipmentCode(String equipmentCode) {
		this.equipmentCode = equipmentCode;
	}

	public void setEquipmentId(int equipmentId) {
		this.equipmentId = equipmentId;
	}

	public void setEquipmentName(String equipmentName) {
		this.equipmentName = equipmentName;
	}

	public void setEquipmentStatus(int equipmentStatus) {
		this.equipmentStatus = equipmentStatus;
	}

	public void setEquipmentStatusName(String equipmentStatusName) {
		this.equipmentStatusName = equipmentStatusName;
	}

	public void setFacilityId(String facilityId) {
		this.facilityId = facilityId;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setMeterObject(String meterObject) {
		this.meterObject = meterObject;
	}

	public void setMeterType(int meterType) {
		this.meterType = meterType;
	}

	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.equipmentCode);
		dest.writeInt(this.equipmentId);
		dest.writeString(this.equipmentName);
		dest.writeInt(this.equipmentStatus);
		dest.writeString(this.equipmentStatusName);
		dest.writeString(this.facilityId);
		dest.writeString(this.location);
		dest.writeString(this.meterObject);
		dest.writeInt(this.meterType);
		dest.writeString(this.regionId);
		dest.writeString(this.regionName);
	}

	/**
	 * Leaves strings null, ints 0 and isSelected false until the setters fill them.
	 */
	public MeterEquipmentListBean() {
	}

	/**
	 * Reads must mirror writeToParcel one for one. Adding a field to only one of the two, for
	 * example an extra writeInt before equipmentName, misaligns every read after it.
	 */
	protected MeterEquipmentListBean(Parcel in) {
		this.equipmentCode = in.readString();
		this.equipmentId = in.readInt();
		this.equipmentName = in.readString();
		this.equipmentStatus = in.readInt();
		this.equipmentStatusName = in.readString();
		this.facilityId = in.readString();
		this.location = in.readString();
		this.meterObject = in.readString();
		this.meterType = in.readInt();
		this.regionId = in.readString();
		this.regionName = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android looks up this public static field named CREATOR when unparceling. createFromParcel
	 * delegates to the Parcel constructor, and newArray returns an array of nulls of the requested
	 * size.
	 */
	public static final Creator<MeterEquipmentListBean> CREATOR = new Creator<MeterEquipmentListBean>() {
		@Override
		public MeterEquipmentListBean createFromParcel(Parcel source) {
			return new MeterEquipmentListBean(source);
		}

		@Override
		public MeterEquipmentListBean[] newArray(int size) {
			return new MeterEquipmentListBean[size];
		}
	};
}
