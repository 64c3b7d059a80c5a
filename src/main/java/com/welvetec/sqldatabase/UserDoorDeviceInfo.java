/*
 * Carries one door device record: room, MAC, type, opening time, signal strengths, version, owner
 * and location fields. Gson reads several of these from JSON keys set by SerializedName, such as
 * mac into devicemac, brake_type into type and open_time into timer. The class implements
 * Parcelable so instances can pass between Android components. writeToParcel and the Parcel
 * constructor move all fourteen string fields in one fixed order.
 */
package com.welvetec.sqldatabase;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserDoorDeviceInfo implements Parcelable {
    public String id;	
	public String roomid;
	@SerializedName("mac")
	public String devicemac;
	public String description;
	public String ssid;
	@SerializedName("brake_type")
	public String type;
	@SerializedName("open_time")
	public String timer;
	@SerializedName("wifi_rssi")
	public String wifi_rssi;
	@SerializedName("bluetooth_rssi")
	public String bluetooth_rssi;
	@SerializedName("version")
	public String version;
	/**
	 * With no SerializedName here, Gson uses the field name itself as the JSON key.
	 */
	public String app_user_id;

	// 省
	@SerializedName("province")
	public String province;
	// 城市
	@SerializedName("city")
	public String city;
	// 项目
	@SerializedName("project")
	public String project;

	public UserDoorDeviceInfo() {
		super();

	}

	public String getApp_user_id() {
		return app_user_id;
	}

	public void setApp_user_id(String app_user_id) {
		this.app_user_id = app_user_id;
	}

	public String getBluetoothRssi() {
		return bluetooth_rssi;
	}

	public void setBluetoothRssi(String bluetooth_rssi) {
		this.bluetooth_rssi = bluetooth_rssi;
	}
	@Override
    public String toString() {
        return "UserDoorDeviceInfo [id=" + id + ", roomid=" + roomid + ", devicemac=" + devicemac + ", description="
                + description + ", ssid=" + ssid + ", type=" + type + ", timer=" + timer + ", wifi_rssi="
                + wifi_rssi + ", bluetooth_rssi=" + bluetooth_rssi + ", version=" + version + ", app_user_id="
                + app_user_id + "]";
    }

	/**
	 * Reads fields in exactly the order writeToParcel wrote them. A new field must be inserted at
	 * the same position in both methods; otherwise every later field shifts, and roomid, for
	 * example, would receive the province string.
	 */
	public UserDoorDeviceInfo(Parcel in) {
		id = in.readString();
		province = in.readString();
		city = in.readString();
		project = in.readString();
		roomid = in.readString();
        devicemac = in.readString();
        description = in.readString();
        ssid = in.readString();
        type = in.readString();
        timer = in.readString();
        wifi_rssi = in.readString();
        bluetooth_rssi = in.readString();
        version = in.readString();
        app_user_id = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// 必须与构造函数中的读取顺序一致，不然会出现获取数据出错
		dest.writeString(id);
		dest.writeString(province);
		dest.writeString(city);
		dest.writeString(project);
		dest.writeString(roomid);
		dest.writeString(devicemac);
		dest.writeString(description);
		dest.writeString(ssid);
		dest.writeString(type);
		dest.writeString(timer);
		dest.writeString(wifi_rssi);
		dest.writeString(bluetooth_rssi);
		dest.writeString(version);
		dest.writeString(app_user_id);
	}

	/**
	 * Android looks up this static field by the name CREATOR to rebuild instances and arrays from
	 * a Parcel.
	 */
	public static final Creator<UserDoorDeviceInfo> CREATOR = new Creator<UserDoorDeviceInfo>() {
		// 实例化静态内部对象CREATOR实现接口Parcelable.Creator
		@Override
		public UserDoorDeviceInfo createFromParcel(Parcel source) {

			// 取出定义时的顺序读取数据
			return new UserDoorDeviceInfo(source);
		}

		@Override
		public UserDoorDeviceInfo[] newArray(int size) {
			return new UserDoorDeviceInfo[size];
		}
	};

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getID() {
		return id;
	}

	public void setID(String id) {
		this.id = id;
	}

	public String getRoomID() {
		return roomid;
	}

	public void setRoomID(String roomid) {
		this.roomid = roomid;
	}

	public String getDeviceMAC() {
		return devicemac;
	}

	public void setDeviceMAC(String devicemac) {
		this.devicemac = devicemac;
	}

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSSID() {
		return ssid;
	}

	public void setSSID(String name) {
		this.ssid = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTimer() {
		return timer;
	}

	public void setTimer(String timer) {
		this.timer = timer;
	}

	public String getWifiRssi() {
		return wifi_rssi;
	}

	public void setWifiRssi(String wifi_rssi) {
		this.wifi_rssi = wifi_rssi;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

}
