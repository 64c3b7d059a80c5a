/*
 * Holds one pass log entry: local id, status, index, user, room, server, device MAC, creation
 * time, pass method and result code. Fields marked @Expose are the ones a Gson built with
 * excludeFieldsWithoutExposeAnnotation includes, so such output leaves out id, status and index.
 * SerializedName renames device_mac, create_time and pass_method to mac, created_time and
 * pass_type. Equality and hashing use only user, MAC, creation time and method. The Parcelable
 * code copies all ten fields in a fixed order.
 */
package com.welvetec.sqldatabase;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserPasslog implements Parcelable {

	public long id;

	public String status;

	public String index;
	@Expose
	public String app_user_id;
	@Expose
	public String room_id;
	@Expose
	public String server_id;
	@Expose
	@SerializedName(value = "mac")
	public String device_mac;
	@Expose
	@SerializedName(value = "created_time")
	public String create_time;
	@Expose
	@SerializedName(value = "pass_type")
	public String pass_method;
	@Expose
	public int pass_result_code;

	public String getAppUserID() {
		return app_user_id;
	}

	public String getCreateTime() {
		return create_time;
	}

	public String getDeviceMac() {
		return device_mac;
	}

	/**
	 * @return the id
	 */
	public long getId() {
		return id;
	}

	public String getIndex() {
		return index;
	}

	public String getPassMethod() {
		return pass_method;
	}

	public int getPass_result_code() {
		return pass_result_code;
	}

	public String getRoomID() {
		return room_id;
	}

	public String getServerID() {
		return server_id;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}
	
	public void setAppUserID(String app_user_id) {
		this.app_user_id = app_user_id;
	}
	
	public void setCreateTime(String create_time) {
		this.create_time = create_time;
	}
	
	public void setDeviceMac(String device_mac) {
		this.device_mac = device_mac;
	}
	
	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(long id) {
		this.id = id;
	}
	
	public void setIndex(String index) {
		this.index = index;
	}
	
	public void setPassMethod(String pass_method) {
		this.pass_method = pass_method;
	}
	
	public void setPass_result_code(int pass_result_code) {
		this.pass_result_code = pass_result_code;
	}
	
	public void setRoomID(String room_id) {
		this.room_id = room_id;
	}

	public void setServerID(String server_id) {
		this.server_id = server_id;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public String toString() {
		return "UserPasslog{" + "id=" + id + ", status='" + status + '\'' + ", index='" + index + '\'' + ", app_user_id='" + app_user_id
				+ '\'' + ", room_id='" + room_id + '\'' + ", server_id='" + server_id + '\'' + ", device_mac='" + device_mac
				+ '\'' + ", create_time='" + create_time + '\'' + ", pass_method='" + pass_method + '\'' + ", pass_result_code="
				+ pass_result_code + '}';
	}
	
	/**
	 * Two entries that differ only in id, status, index, room, server or result code compare
	 * equal, so a HashSet keeps just one of them. A null field matches only null.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// Uses an exact class check, so an instance of a subclass never equals an instance of this
		// class.
		if (o == null || UserPasslog.class != o.getClass())
			return false;
		
		UserPasslog passlog = (UserPasslog) o;
		
		if (app_user_id != null ? !app_user_id.equals(passlog.app_user_id) : passlog.app_user_id != null)
			return false;
		if (device_mac != null ? !device_mac.equals(passlog.device_mac) : passlog.device_mac != null)
			return false;
		if (create_time != null ? !create_time.equals(passlog.create_time) : passlog.create_time != null)
			return false;
		return pass_method != null ? pass_method.equals(passlog.pass_method) : passlog.pass_method == null;
	}
	
	@Override
	public int hashCode() {
		int result = app_user_id != null ? app_user_id.hashCode() : 0;
		result = 31 * result + (device_mac != null ? device_mac.hashCode() : 0);
		result = 31 * result + (create_time != null ? create_time.hashCode() : 0);
		result = 31 * result + (pass_method != null ? pass_method.hashCode() : 0);
		return result;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeString(status);
		dest.writeString(index);
		dest.writeString(app_user_id);
		dest.writeString(room_id);
		dest.writeString(server_id);
		dest.writeString(device_mac);
		dest.writeString(create_time);
		dest.writeString(pass_method);
		dest.writeInt(pass_result_code);
	}
	
	public static final Creator<UserPasslog> CREATOR = new Creator<UserPasslog>() {
		@Override
		public UserPasslog createFromParcel(Parcel source) {
			
			return new UserPasslog(source);
		}
		
		@Override
		public UserPasslog[] newArray(int size) {
			return new UserPasslog[size];
		}
	};
	
	public UserPasslog() {
		
	}
	
	/**
	 * Reads in the same order and types that writeToParcel wrote.
	 */
	public UserPasslog(Parcel parcel) {
		id = parcel.readLong();
		status = parcel.readString();
		index = parcel.readString();
		app_user_id = parcel.readString();
		room_id = parcel.readString();
		server_id = parcel.readString();
		device_mac = parcel.readString();
		create_time = parcel.readString();
		pass_method = parcel.readString();
		pass_result_code = parcel.readInt();
	}

}
