/*
 * Stores and reads per-owner device records in the userbluetoothdeviceinfo table through the
 * shared DBManager. Every public operation is static and runs its database call inside the one
 * static lock, so the private instance returned by getInstance plays no part in them. Reads go
 * through queryByWhere, which maps each cursor row into a UserDoorDeviceInfo via fillList.
 */
package com.welvetec.sqldatabase;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class UserDoorDeviceInfoManager {

	/**
	 * Shared by every static method. queryByWhere and fillList take no lock themselves and rely on
	 * their caller holding it.
	 */
	private static final Object lock = new Object();

	public static UserDoorDeviceInfoManager getInstance() {
		return SingletonHolder.instance;
	}

	private static final class SingletonHolder {
		public static final UserDoorDeviceInfoManager instance = new UserDoorDeviceInfoManager();
	}

	private UserDoorDeviceInfoManager() {

	}

	/*
	 * 统计ownerid的数据条数
	 */
	public static int countByAppUserId(String ownerId) {
		synchronized (lock) {
			return DBManager.DBManagerHolder.instance
					.countWhere(
							"userbluetoothdeviceinfo",
							"app_user_id =? ",
							new String[] { ownerId });
		}
	}

	/*
	 * 根据ownerid删除指定数据
	 */
	public static boolean deleteByAppUserId(String ownerId) {

		// Only delete rejects a null owner, returning false without touching the database.
		if (ownerId == null)
			return false;

		synchronized (lock) {
			return DBManager.DBManagerHolder.instance
					.deleteWhere(
							"userbluetoothdeviceinfo",
							"app_user_id =? ",
							new String[] { ownerId });
		}
	}

	/*
	 * 根据ownerid查询指定数据
	 */
	public static ArrayList<UserDoorDeviceInfo> getByAppUserId(String ownerId) {
		synchronized (lock) {
			return queryByWhere("app_user_id=?",
					ownerId);
		}
	}

	private static ArrayList<UserDoorDeviceInfo> queryByWhere(String whereClause, String whereArg) {
		// The list is always returned, never null: it stays empty when the query throws or finds
		// no rows.
		ArrayList<UserDoorDeviceInfo> orderInfos = new ArrayList<UserDoorDeviceInfo>();
		DBManager db = DBManager.DBManagerHolder.instance;
		Cursor cursor = null;

		try {
			cursor = db.query("userbluetoothdeviceinfo",whereClause, new String[] { whereArg});
			fillList(orderInfos, cursor);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(cursor != null)
				cursor.close();
		}
		return orderInfos;
	}

	private static void fillList(ArrayList<UserDoorDeviceInfo> orderInfos,
			Cursor cursor) {
		if (cursor != null && cursor.moveToFirst()) {
			// moveToNext sits outside the inner try, so a row that fails to map is skipped and the
			// loop still advances instead of repeating that row.
			while (!cursor.isAfterLast()) {

				try {

					UserDoorDeviceInfo orderInfo = new UserDoorDeviceInfo();

					orderInfo.id = cursor.getString(cursor.getColumnIndex("id"));

					orderInfo.province = cursor
							.getString(cursor
									.getColumnIndex("province"));

					orderInfo.city = cursor.getString(cursor
							.getColumnIndex("city"));

					orderInfo.project = cursor.getString(cursor
							.getColumnIndex("project"));

					orderInfo.roomid = cursor.getString(cursor
							.getColumnIndex("roomid"));

					// Here the column name differs from the field name, as it also does for the
					// two RSSI columns, so a rename must change both sides.
					orderInfo.devicemac = cursor.getString(cursor
									.getColumnIndex("mac"));

					orderInfo.description = cursor.getString(cursor
							.getColumnIndex("description"));

					orderInfo.type = cursor.getString(cursor
							.getColumnIndex("type"));

					orderInfo.timer = cursor.getString(cursor
							.getColumnIndex("timer"));

					orderInfo.wifi_rssi = cursor.getString(cursor
                            .getColumnIndex("wifirssi"));

					orderInfo.bluetooth_rssi = cursor.getString(cursor
                            .getColumnIndex("bluetoothrssi"));

					orderInfo.version = cursor.getString(cursor
							.getColumnIndex("version"));

					orderInfo.app_user_id = cursor.getString(cursor
							.getColumnIndex("app_user_id"));

					orderInfos.add(orderInfo);

				} catch (Exception e) {
					e.printStackTrace();
				}
				cursor.moveToNext();
			}
		}
	}

	/**
	 * Values are built outside the lock and only insertAll runs under it. id is not put, existing
	 * rows of the owner are kept, and a null entityList throws before any write.
	 */
	public static boolean saveAll(List<UserDoorDeviceInfo> entityList) {
		List<ContentValues> listcv = new ArrayList<ContentValues>();
		for (UserDoorDeviceInfo entity : entityList) {
			ContentValues values = new ContentValues();
			values.put("province",
					entity.getProvince());
			values.put("city", entity.getCity());
			values.put("project", entity.getProject());
			values.put("roomid", entity.getRoomID());
			values.put("mac", entity.getDeviceMAC());
			values.put("description",
					entity.getDescription());
			values.put("type", entity.getType());
			values.put("timer", entity.getTimer());
			values.put("wifirssi", entity.getWifiRssi());
			values.put("bluetoothrssi", entity.getBluetoothRssi());
			values.put("version", entity.getVersion());
			values.put("app_user_id", entity.getApp_user_id());

			listcv.add(values);
		}

		synchronized (lock) {
			return DBManager.DBManagerHolder.instance.insertAll(
					"userbluetoothdeviceinfo", listcv);
		}
	}
}
