/*
 * Turns pass records read from a door device into rows of the "userpasslog" table and reads those
 * rows back. saveRecords maps each QDPassRecordEntity to a UserPasslog with status "new", folding
 * each pass method "12" record into its paired "10" record, and hands the list to insertPasslogs.
 * insertPasslogs trims the table, drops entries already stored for the same MAC and inserts the
 * rest. queryNew and updatePasslogs let callers fetch "new" rows and write changed rows back, and
 * the two index getters report the highest stored record index for a MAC. Database access goes
 * through the DBManager holder instance, and the class keeps no state of its own.
 */
package com.welvetec.sqldatabase;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.welvetec.opendoor.Logger2;
import com.welvetec.qdaccess.QDPassRecordEntity;

import java.util.ArrayList;
import java.util.List;

public final class UserPasslogManager {

    private static final class UserPasslogManagerHolder {
        /**
         * Created when UserPasslogManagerHolder is first loaded, which happens on the first
         * getInstance call; JVM class initialisation makes this thread-safe.
         */
        public static final UserPasslogManager instance = new UserPasslogManager();
    }

    public static UserPasslogManager getInstance() {
        return UserPasslogManagerHolder.instance;
    }

    private UserPasslogManager() {
    }

    // Quotes a value for use inside a single-quoted SQL string literal.
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    // Records with pass method "12" carry, in app_user_id, the result code of the
    // pass method "10" record that has the same create time.
    private static QDPassRecordEntity findPairedEntity(QDPassRecordEntity record, List<QDPassRecordEntity> recordList) {
        for (QDPassRecordEntity pairRecord : recordList) {
            if ("12".equals(pairRecord.passby_method) && pairRecord.create_time != null && pairRecord.create_time.equals(record.create_time)) {
                return pairRecord;
            }
        }
        return null;
    }

    public static void saveRecords(String deviceMac, List<QDPassRecordEntity> recordList) {
        // A null or empty list returns without touching the database.
        if (recordList != null && !recordList.isEmpty()) {
            List<UserPasslog> userPasslogList = new ArrayList<>(recordList.size());
            for (int i = 0; i < recordList.size(); i++) {
                UserPasslog passlog = new UserPasslog();
                QDPassRecordEntity record = recordList.get(i);
                // Method "12" records are never stored themselves; they only supply the result
                // code of their paired "10" record.
                if (!"12".equals(record.passby_method)) {
                    passlog.setIndex(record.record_index);
                    passlog.setAppUserID(record.app_user_id);
                    if (!TextUtils.isEmpty(record.server_id)) {
                        passlog.setServerID(record.server_id);
                    }
                    if (!TextUtils.isEmpty(record.room_id)) {
                        passlog.setRoomID(record.room_id);
                    }
                    // The record's own MAC wins; the deviceMac argument is only the fallback when
                    // the record has none.
                    passlog.setDeviceMac(TextUtils.isEmpty(record.mac_addr) ? deviceMac : record.mac_addr);
                    passlog.setCreateTime(record.create_time);
                    passlog.setPassMethod(record.passby_method);
                    passlog.setStatus("new");
                    if ("10".equals(record.passby_method)) {
                        QDPassRecordEntity paired = findPairedEntity(record, recordList);
                        // The paired value is used only when it is all digits, so app_user_id "3"
                        // on the "12" record becomes result code 3; without a pair the result code
                        // is left unset.
                        if (paired != null && TextUtils.isDigitsOnly(paired.app_user_id)) {
                            passlog.setPass_result_code(Integer.valueOf(paired.app_user_id));
                        }
                    } else {
                        passlog.setPass_result_code(record.pass_result_code);
                    }
                    userPasslogList.add(passlog);
                }
            }
            // Reached even when every record was method "12", in which case an empty list is
            // passed on.
            insertPasslogs(deviceMac, userPasslogList);
        }
    }

    public static void updatePasslogs(List<UserPasslog> list) {
        if (list != null && !list.isEmpty()) {
            // Each entity keeps its id because toContentValues includes it when positive, so rows
            // read by queryNew can be written back.
            List<ContentValues> valueses = new ArrayList<>(list.size());
            for (UserPasslog entity : list) {
                valueses.add(toContentValues(entity));
            }
            DBManager.DBManagerHolder.instance.updateRecords("userpasslog", valueses);
        }
    }

    /**
     * Returns false for a null or empty list without a database call; otherwise returns the result
     * of deleteIds on the row ids.
     */
    private static boolean removePasslogs(List<UserPasslog> passlogs) {
        if (passlogs == null || passlogs.isEmpty()) {
            return false;
        }
        List<String> ids = new ArrayList<>(passlogs.size());
        for (UserPasslog passlog : passlogs) {
            ids.add(String.valueOf(passlog.getId()));
        }
        return DBManager.DBManagerHolder.instance.deleteIds(ids, "userpasslog");
    }

    public static int getCacheRecordIndex(String deviceMac) {
        DBManager dbManager = DBManager.DBManagerHolder.instance;
        Cursor cursor = null;
        String recordIndex = null;
        try {
            // Only the first row of the descending order is read, so the result is the highest
            // recordindex stored for this MAC.
            String sql = "select recordindex from userpasslog where devicemac = '" + escapeSql(deviceMac) + "' order by recordindex desc ";
            Logger2.log("QC202/UserPasslogManager", " getCacheRecordIndexbyDeviceMac: " + sql);
            cursor = dbManager.rawQuery(sql);
            if (cursor != null && cursor.moveToFirst()) {
                recordIndex = cursor.getString(cursor.getColumnIndex("recordindex"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Returns 0 when no row matched or the query threw, so a device with no stored records
        // reports index 0.
        return recordIndex != null ? Integer.parseInt(recordIndex) : 0;
    }

    public static int getUploadRecordIndex(String deviceMac) {
        DBManager dbManager = DBManager.DBManagerHolder.instance;
        Cursor cursor = null;
        String recordIndex = null;
        try {
            // Same as getCacheRecordIndex but limited to rows whose status is "uploaded".
            String sql = "select recordindex from userpasslog where devicemac = '" + escapeSql(deviceMac) + "' AND status = 'uploaded' order by recordindex desc ";
            Logger2.log("QC202/UserPasslogManager", " getUploadRecordIndexbyDeviceMac: " + sql);
            cursor = dbManager.rawQuery(sql);
            if (cursor != null && cursor.moveToFirst()) {
                recordIndex = cursor.getString(cursor.getColumnIndex("recordindex"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return recordIndex != null ? Integer.parseInt(recordIndex) : 0;
    }

    private static List<UserPasslog> queryByMac(String mac) {
        ArrayList<UserPasslog> userPasslogList = new ArrayList<>();
        DBManager dbManager = DBManager.DBManagerHolder.instance;
        Cursor cursor = null;
        try {
            String sql = "select * from userpasslog where devicemac = '" + escapeSql(mac) + "'";
            cursor = dbManager.rawQuery(sql);
            fillFromCursor(userPasslogList, cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return userPasslogList;
    }

    public static ArrayList<UserPasslog> queryNew(String count) {
        ArrayList<UserPasslog> userPasslogList = new ArrayList<>();
        DBManager dbManager = DBManager.DBManagerHolder.instance;
        Cursor cursor = null;
        try {
            // The count string is spliced in as the row limit, so "20" yields at most the 20
            // newest "new" rows by createtime.
            String sql = "select * from userpasslog where status = 'new' order by createtime desc  limit 0, " + count;
            Logger2.log("QC202/UserPasslogManager", "SQL == " + sql);
            cursor = dbManager.rawQuery(sql);
            fillFromCursor(userPasslogList, cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return userPasslogList;
    }

    private static ArrayList<UserPasslog> queryOldest() {
        ArrayList<UserPasslog> userPasslogList = new ArrayList<>();
        DBManager dbManager = DBManager.DBManagerHolder.instance;
        Cursor cursor = null;
        try {
            // Returns at most the 100 rows with the earliest createtime; insertPasslogs deletes
            // these when trimming.
            String sql = "select * from userpasslog order by createtime asc  limit 0, 100";
            cursor = dbManager.rawQuery(sql);
            fillFromCursor(userPasslogList, cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return userPasslogList;
    }

    private static void fillFromCursor(ArrayList<UserPasslog> userPasslogList, Cursor cursor) {
        // moveToNext starts before the first row, so the loop visits every row; a row that fails
        // to read is skipped and the rest are still returned.
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                try {
                    UserPasslog passlog = new UserPasslog();
                    passlog.id = cursor.getLong(cursor.getColumnIndex("id"));
                    passlog.status = cursor.getString(cursor.getColumnIndex("status"));
                    passlog.index = cursor.getString(cursor.getColumnIndex("recordindex"));
                    passlog.app_user_id = cursor.getString(cursor.getColumnIndex("appuserid"));
                    passlog.room_id = cursor.getString(cursor.getColumnIndex("roomid"));
                    passlog.server_id = cursor.getString(cursor.getColumnIndex("serverid"));
                    passlog.device_mac = cursor.getString(cursor.getColumnIndex("devicemac"));
                    passlog.create_time = cursor.getString(cursor.getColumnIndex("createtime"));
                    passlog.pass_method = cursor.getString(cursor.getColumnIndex("passmethod"));
                    passlog.pass_result_code = cursor.getInt(cursor.getColumnIndex("passresultcode"));
                    userPasslogList.add(passlog);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static void insertPasslogs(String deviceMac, List<UserPasslog> passlogs) {
        Logger2.log("QC202/UserPasslogManager", "insertUserPasslogs count == " + passlogs.size());
        // The count is taken before inserting, so with 201 rows stored, 100 are removed, leaving
        // 101 plus the new entries.
        int count = DBManager.DBManagerHolder.instance.countAll("userpasslog");
        Logger2.log("QC202/UserPasslogManager", "count == " + count);
        // Once the table holds more than 200 records, drop the 100 oldest.
        if (count > 200) {
            removePasslogs(queryOldest());
        }
        // Existing rows for this MAC are compared with the new entries through contains, so
        // duplicates depend on UserPasslog equality.
        List<UserPasslog> passlogs_db = queryByMac(deviceMac);
        // Walking backwards lets remove(i) run without shifting entries not yet checked; the
        // caller's list is changed in place.
        for (int i = passlogs.size() - 1; i >= 0; i--) {
            UserPasslog passlog = passlogs.get(i);
            if (passlogs_db.contains(passlog)) {
                passlogs.remove(i);
            }
        }
        Logger2.log("QC202/UserPasslogManager", "insertUserPasslogs count == " + passlogs.size());
        DBManager dbManager = DBManager.DBManagerHolder.instance;
        List<ContentValues> valueses = new ArrayList<>();
        for (UserPasslog passlog : passlogs) {
            valueses.add(toContentValues(passlog));
        }
        dbManager.insertAll("userpasslog", valueses);
    }

    private static ContentValues toContentValues(UserPasslog passlog) {
        ContentValues values = new ContentValues();
        // Entries not yet stored have no positive id, so no id is put and the row is written
        // without one.
        if (passlog.getId() > 0) {
            values.put("id", Long.valueOf(passlog.getId()));
        }
        values.put("status", passlog.getStatus());
        values.put("recordindex", passlog.getIndex());
        values.put("appuserid", passlog.getAppUserID());
        values.put("roomid", passlog.getRoomID());
        values.put("serverid", passlog.getServerID());
        values.put("devicemac", passlog.getDeviceMac());
        values.put("createtime", passlog.getCreateTime());
        values.put("passmethod", passlog.getPassMethod());
        values.put("passresultcode", Integer.valueOf(passlog.getPass_result_code()));
        return values;
    }
}
