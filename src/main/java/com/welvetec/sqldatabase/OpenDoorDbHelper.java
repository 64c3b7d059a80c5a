/*
 * Creates and migrates the SQLite file opendoor_taldabex.db at schema version 13. onCreate builds
 * all seven tables in their final shape for a new file. onUpgrade brings an older file forward by
 * running each version step in ascending order, and each step raises oldVersion so the next step
 * applies. Both paths must end in the same schema, so a column or table added in one must also be
 * added in the other, together with a higher version number.
 */
package com.welvetec.sqldatabase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welvetec.opendoor.Logger2;

public final class OpenDoorDbHelper extends SQLiteOpenHelper {

	public OpenDoorDbHelper(Context context) {
		// Raising 13 makes the framework call onUpgrade with the stored and new versions the next
		// time the database is opened.
		super(context, "opendoor_taldabex.db", null, 13);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Logger2.log("QC202/OpenDoorHelper", " oncreate...version:13");

		db.execSQL("create table if not exists userpasslog( id INTEGER PRIMARY KEY,status TEXT,recordindex TEXT,appuserid TEXT,roomid TEXT,serverid TEXT,devicemac TEXT,createtime TEXT,passmethod TEXT,passresultcode INTEGER default 0 );");

		db.execSQL("create table if not exists userpassfailurelog( id INTEGER PRIMARY KEY,status TEXT,appuserid TEXT,phoneinfo TEXT,mac TEXT,type TEXT,timestamp TEXT,reason TEXT );");
		db.execSQL("create table if not exists userbluetoothdeviceinfo( id INTEGER PRIMARY KEY,roomid TEXT,mac TEXT,description TEXT,type TEXT,timer TEXT,wifirssi TEXT,bluetoothrssi TEXT,version TEXT,app_user_id TEXT default null,province TEXT default null,city TEXT default null,project TEXT default null );");
		db.execSQL("create table if not exists  userroomlocationinfo( id INTEGER PRIMARY KEY AUTOINCREMENT,app_user_id TEXT default null,project_group_build_unit_id INTEGER default 0,password_num INTEGER default 0 );");
		// Because of UNIQUE with ON CONFLICT REPLACE, inserting a row equal on owner, card number,
		// state and timestamp deletes the old row and inserts the new one under a fresh
		// AUTOINCREMENT id. The log table below behaves the same way, with mac added to the key.
		db.execSQL("CREATE TABLE IF NOT EXISTS OpendoorRFCard (id INTEGER PRIMARY KEY AUTOINCREMENT,app_user_id TEXT DEFAULT NULL,card_no INTEGER DEFAULT 0,card_state INTEGER DEFAULT 0,card_timestamp INTEGER DEFAULT 0,UNIQUE(app_user_id, card_no,card_state,card_timestamp) ON CONFLICT REPLACE );");
		db.execSQL("CREATE TABLE IF NOT EXISTS OpendoorRFCardLog (id INTEGER PRIMARY KEY AUTOINCREMENT,app_user_id TEXT DEFAULT NULL,mac TEXT DEFAULT NULL,card_no INTEGER DEFAULT 0,card_state INTEGER DEFAULT 0,card_timestamp INTEGER DEFAULT 0,is_upload INTEGER DEFAULT 0,create_time INTEGER DEFAULT 0,UNIQUE(app_user_id,mac,card_no,card_state,card_timestamp) ON CONFLICT REPLACE );");
		// A second row for the same project replaces the first, so the table holds at most one
		// entry per project.
		db.execSQL("CREATE TABLE IF NOT EXISTS FirmwareVersionInfo (id INTEGER PRIMARY KEY AUTOINCREMENT,project TEXT DEFAULT NULL ,file_uri TEXT DEFAULT NULL,version_code INTEGER DEFAULT 0,lowest_version_code INTEGER DEFAULT 0,version TEXT DEFAULT NULL,md5sum TEXT DEFAULT NULL,file_path TEXT DEFAULT NULL,file_size INTEGER DEFAULT 0, UNIQUE(project) ON CONFLICT REPLACE );");
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
	    Logger2.log("QC202/OpenDoorHelper", "onUpgrade oldVersion = " + oldVersion + " newVersion == " + newVersion);
	    // Steps are cumulative. A file at version 7 runs every block below, while one at version
	    // 11 runs only the 12 and 13 steps. No step creates userpasslog, userpassfailurelog or
	    // userbluetoothdeviceinfo, so those tables must already exist in any file being upgraded.
	    if (oldVersion<8){
            sqLiteDatabase.execSQL("create table if not exists  userroomlocationinfo( id INTEGER PRIMARY KEY AUTOINCREMENT,app_user_id TEXT default null,project_group_build_unit_id INTEGER default 0,password_num INTEGER default 0 );");
	        oldVersion =8;
	    }
	    // Dropping and recreating userroomlocationinfo discards its rows. ALTER ADD COLUMN fails
	    // if the column already exists, so this step must run only for files below version 9.
	    if (oldVersion <9){
	        sqLiteDatabase.execSQL(" alter table userbluetoothdeviceinfo add column app_user_id text default null;");
            sqLiteDatabase.execSQL("drop table if exists userroomlocationinfo");
	        sqLiteDatabase.execSQL("create table if not exists  userroomlocationinfo( id INTEGER PRIMARY KEY AUTOINCREMENT,app_user_id TEXT default null,project_group_build_unit_id INTEGER default 0,password_num INTEGER default 0 );");
	        oldVersion = 9;
	    }
	    if (oldVersion <10){
	        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS OpendoorRFCard (id INTEGER PRIMARY KEY AUTOINCREMENT,app_user_id TEXT DEFAULT NULL,card_no INTEGER DEFAULT 0,card_state INTEGER DEFAULT 0,card_timestamp INTEGER DEFAULT 0,UNIQUE(app_user_id, card_no,card_state,card_timestamp) ON CONFLICT REPLACE );");
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS OpendoorRFCardLog (id INTEGER PRIMARY KEY AUTOINCREMENT,app_user_id TEXT DEFAULT NULL,mac TEXT DEFAULT NULL,card_no INTEGER DEFAULT 0,card_state INTEGER DEFAULT 0,card_timestamp INTEGER DEFAULT 0,is_upload INTEGER DEFAULT 0,create_time INTEGER DEFAULT 0,UNIQUE(app_user_id,mac,card_no,card_state,card_timestamp) ON CONFLICT REPLACE );");
            oldVersion = 10;
	    }
	    // Adds the three location columns that onCreate also declares, which keeps upgraded and
	    // new files alike.
	    if (oldVersion < 11) {
	        sqLiteDatabase.execSQL(" alter table userbluetoothdeviceinfo add column province text default null;");
	        sqLiteDatabase.execSQL(" alter table userbluetoothdeviceinfo add column city text default null;");
	        sqLiteDatabase.execSQL(" alter table userbluetoothdeviceinfo add column project text default null;");
	        oldVersion = 11;
	    }
	    if (oldVersion < 12) {
	        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS FirmwareVersionInfo (id INTEGER PRIMARY KEY AUTOINCREMENT,project TEXT DEFAULT NULL ,file_uri TEXT DEFAULT NULL,version_code INTEGER DEFAULT 0,lowest_version_code INTEGER DEFAULT 0,version TEXT DEFAULT NULL,md5sum TEXT DEFAULT NULL,file_path TEXT DEFAULT NULL,file_size INTEGER DEFAULT 0, UNIQUE(project) ON CONFLICT REPLACE );");
	        oldVersion = 12;
	    }

        // This last step does not raise oldVersion, so a later step added after it would need that
        // assignment here to chain correctly.
        if (oldVersion<13){
            // 添加openDoor返回的错误码
            sqLiteDatabase.execSQL(" alter table userpasslog add column passresultcode INTEGER default 0;");
        }

	}

}
