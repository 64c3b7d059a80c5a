/*
 * Reads and writes the OpendoorRFCardLog table through the shared DBManager. Logs are inserted as
 * new rows, later rewritten with an upload flag, and queried back as a small batch of pending
 * ones. All three public methods are synchronized on the single instance, so they never overlap
 * with each other. Card states are stored as enum ordinals and turned back into states with
 * CardState.parseState on read.
 */
package com.welvetec.sqldatabase;

import android.content.ContentValues;
import android.database.Cursor;

import com.welvetec.opendoor.Logger2;

import java.util.ArrayList;
import java.util.List;

public final class OpendoorRFCardLogManager {
	private Object lock = new Object();

	/**
	 * The holder class is initialised on the first call, so by class loading rules the one
	 * instance is created lazily and exactly once.
	 */
	public static OpendoorRFCardLogManager getInstance() {
		return SingletonHolder.instance;
	}
	
	/**
	 * entityList must not be null and each card state must be non-null, because size() and
	 * ordinal() are called on them. An empty list writes nothing, and id is not put, so the table
	 * assigns it.
	 */
	public final synchronized void insertOpendoorRFCardLogs(List<OpendoorRFCardLog> entityList) {
		List<ContentValues> listcv = null;
		
		if(entityList.size()>0){
			Logger2.log("QC202/OpendoorRFCardManager", "insertOpendoorRFCardLogs");

			listcv = new ArrayList<ContentValues>();
			for (OpendoorRFCardLog opendoorRFCardLog : entityList) {			
				ContentValues contentValues = new ContentValues();
				
				contentValues.put("app_user_id", opendoorRFCardLog.getApp_user_id());
				contentValues.put("card_no", opendoorRFCardLog.getCard_no());
				contentValues.put("mac", opendoorRFCardLog.getMac());
				contentValues.put("card_timestamp", opendoorRFCardLog.getCard_timestamp());
				contentValues.put("card_state", opendoorRFCardLog.getCard_state().ordinal());				
				contentValues.put("is_upload", opendoorRFCardLog.getIsUpload());				
				contentValues.put("create_time", opendoorRFCardLog.getCreate_time());
				
				listcv.add(contentValues);
			}
			if(listcv.size()>0){
				DBManager.DBManagerHolder.instance.replaceAll("OpendoorRFCardLog", listcv);
			}
		}
    }
	
	public final synchronized boolean updateOpendoorRFCardLogs(List<OpendoorRFCardLog> entityList, Boolean isUploadOrNot){
		int isUpload = 0;
		
		if(entityList==null||entityList.size()<=0)
			return true;
		
		List<ContentValues> listcv = new ArrayList<ContentValues>();
		for (OpendoorRFCardLog opendoorRFCardLog : entityList) {
			
			ContentValues contentValues = new ContentValues();			
			contentValues.put("id", opendoorRFCardLog.getId());
			
			contentValues.put("app_user_id", opendoorRFCardLog.getApp_user_id());
			
			contentValues.put("card_no", opendoorRFCardLog.getCard_no());
			
			contentValues.put("mac", opendoorRFCardLog.getMac());
			
			// A non-null flag overrides every row: for example, TRUE writes 1 for each entry. Null
			// keeps each entity's own isUpload, so a log holding 0 stays 0.
			if(isUploadOrNot!=null) isUpload = isUploadOrNot?1:0;
			else isUpload = opendoorRFCardLog.getIsUpload();
			
			// Only id, owner, card number, MAC and this flag are sent. Card state, card timestamp
			// and creation time are not part of the update.
			contentValues.put("is_upload", isUpload);
			
			listcv.add(contentValues);
		}
		
		return DBManager.DBManagerHolder.instance
				.updateRecords("OpendoorRFCardLog", listcv);
	}
		
	/**
	 * Returns at most 10 of the owner's not-uploaded logs whose state is not DEFAULT, newest
	 * creation time first. It returns an empty list if none match, and null if the cursor is null
	 * or the query throws.
	 */
	public final synchronized List<OpendoorRFCardLog> getOpendoorRFCardLogsByState(String ownerId) {
		Cursor cursor = null;
		List<OpendoorRFCardLog> opendoorRFCardLogs = null;

		try {
			String unUploadValue = Integer.toString(0);
			String limitValue = Integer.toString(10);
			String defaultCardStateValue = Integer.toString(CardRecord.CardState.DEFAULT.ordinal());
			String sql = "SELECT * FROM OpendoorRFCardLog WHERE app_user_id = ?  AND is_upload = ?  AND card_state <> ?  ORDER BY create_time DESC  LIMIT ?";

			cursor = DBManager.DBManagerHolder.instance
					.rawQueryWithArgs(sql, new String[] { ownerId, unUploadValue,defaultCardStateValue, limitValue });
			
			if (cursor != null) {
				List<OpendoorRFCardLog> logs = new ArrayList<OpendoorRFCardLog>();
				while (cursor.moveToNext()) {
					OpendoorRFCardLog cr = new OpendoorRFCardLog();
					cr.setId(cursor.getLong(cursor.getColumnIndex("id")));
					cr.setApp_user_id(cursor.getString(cursor
							.getColumnIndex("app_user_id")));
					cr.setMac(cursor.getString(cursor
							.getColumnIndex("mac")));
					cr.setCard_no(cursor.getLong(cursor
							.getColumnIndex("card_no")));
					cr.setIsUpload(cursor.getInt(cursor
							.getColumnIndex("is_upload")));					
					cr.setCard_state(CardRecord.CardState.parseState(cursor.getInt(cursor
							.getColumnIndex("card_state"))));
					cr.setCreate_time(cursor.getLong(cursor
							.getColumnIndex("create_time")));						
							
					logs.add(cr);
				}
				opendoorRFCardLogs = logs;
			}
		} catch (Exception e) {
			Logger2.log("QC202/OpendoorRFCardManager", "getOpendoorRFCardLogsByState...Exception:", e);
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}			
		}
		
		return opendoorRFCardLogs;
	}

	private static final class SingletonHolder {
		static OpendoorRFCardLogManager instance = new OpendoorRFCardLogManager();
	}
}
