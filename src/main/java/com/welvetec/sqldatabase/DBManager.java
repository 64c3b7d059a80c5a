/*
 * Wraps one SQLiteOpenHelper behind a lazily built process-wide singleton and offers query, count,
 * insert, replace, update and delete helpers over named tables. Every method except countWhere is
 * synchronized on that single instance, so those calls run one at a time across threads.
 * updateRecords, replaceAll, insertAll and deleteIds each run their loop in one transaction. If a
 * row throws, the whole batch rolls back and the method returns false after printing the stack
 * trace. Methods that return a Cursor leave closing it to the caller.
 */
package com.welvetec.sqldatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welvetec.opendoor.AppContextHolder;
import com.welvetec.opendoor.Logger2;

import java.util.List;

public final class DBManager {
    private static final String TAG = "QC202/DBManager";

    private OpenDoorDbHelper dbHelper;

    /**
     * This holder class is initialised on the first getInstance call, so the manager and its
     * helper are built then, once, from whatever AppContextHolder.context holds at that moment.
     */
    static final class DBManagerHolder {
        public static final DBManager instance = new DBManager(AppContextHolder.context);
    }

    private DBManager(Context context) {
        dbHelper = new OpenDoorDbHelper(context);
        Logger2.log(TAG, " DBManager " + Thread.currentThread().getName() + " helper " + dbHelper);
    }

    public static DBManager getInstance() {
        return DBManagerHolder.instance;
    }

    /**
     * Null columns select every column, and no grouping, ordering or limit is applied.
     */
    private synchronized Cursor queryReadable(String table, String whereClause, String[] whereArgs) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        return db.query(table, null, whereClause, whereArgs, null, null, null, null);
    }

    public final synchronized Cursor query(String table, String whereClause, String[] whereArgs) {
        return queryReadable(table, whereClause, whereArgs);
    }

    public final synchronized boolean updateRecords(String table, List<ContentValues> recordsToUpdate) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        boolean success = false;
        try {
            for (ContentValues v : recordsToUpdate) {
                // Each value set must carry an id. getAsLong returns null when the key is missing,
                // and unboxing that null throws, which rolls back the whole batch.
                String id = Long.toString(v.getAsLong("id"));
                // The id is bound as a string, and the CAST makes it compare as an integer against
                // the INTEGER id column.
                db.update(table, v, "id= CAST(? AS INTEGER)", new String[] { id });
            }
            db.setTransactionSuccessful();
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // If setTransactionSuccessful was not reached, endTransaction rolls back every change
            // made in the loop.
            db.endTransaction();
        }
        return success;
    }

    /**
     * Not synchronized. table and whereClause are pasted into the SQL text and only whereArgs are
     * bound. For example, table userpasslog with clause status=? gives select count(1) from
     * userpasslog where status=?. Any error returns 0, so a failure looks the same as no matching
     * rows.
     */
    public final int countWhere(String table, String whereClause, String[] whereArgs) {
        Cursor c = null;
        int result = 0;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            String sql = "select count(1) from " + table + " where " + whereClause;
            c = db.rawQuery(sql, whereArgs);
            if (null != c && c.moveToFirst()) {
                result = c.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != c) {
                c.close();
                c = null;
            }
        }
        return result;
    }

    /**
     * Errors are printed and yield 0, the same result an empty table gives.
     */
    public final synchronized int countAll(String table) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String sql = "select count(*) from " + table;
        Cursor cursor = null;
        int result = 0;
        try {
            cursor = db.rawQuery(sql, null);
            if (null != cursor && cursor.moveToFirst()) {
                result = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
                cursor = null;
            }
        }
        return result;
    }

    public final synchronized Cursor rawQuery(String sql) {
        return rawQueryWithArgs(sql, null);
    }

    /**
     * Logs the SQL, then returns an open cursor that the caller must close.
     */
    public final synchronized Cursor rawQueryWithArgs(String sql, String[] args) {
        Logger2.log(TAG, "SQL = " + sql);
        SQLiteDatabase database = dbHelper.getReadableDatabase();

        return database.rawQuery(sql, args);
    }

    /**
     * A row that matches an existing primary key or UNIQUE column set deletes the old row and
     * takes its place.
     */
    public final synchronized boolean replaceAll(String table, List<ContentValues> newRecords) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        boolean success = false;
        try {
            for (ContentValues v : newRecords) {
                db.insertWithOnConflict(table, null, v, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return success;
    }

    /**
     * Returns true only when at least one row was removed, and false both when nothing matched and
     * on error. A null whereClause deletes every row.
     */
    public synchronized final boolean deleteWhere(String table, String whereClause, String[] whereArgs) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        boolean result = false;
        try {
            result = db.delete(table, whereClause, whereArgs) != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public final synchronized boolean insertAll(String table, List<ContentValues> newRecords) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        boolean success = false;
        try {
            for (ContentValues v : newRecords) {
                // SQLiteDatabase.insert catches SQL errors and returns -1, so a row that fails
                // here is skipped without making the batch fail.
                db.insert(table, null, v);
            }
            db.setTransactionSuccessful();
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return success;
    }

    /**
     * Not wrapped in try: exceptions reach the caller. Returns the new row id, or -1.
     */
    public final synchronized long insertOrReplace(String table, ContentValues values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        return db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Ids arrive as strings and are compared as integers. An id that matches nothing deletes
     * nothing and does not fail the batch.
     */
    public final synchronized boolean deleteIds(List<String> idList, String table) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        db.beginTransaction();
        boolean success = false;
        try {
            for (String id : idList) {
                db.delete(table, "id= CAST(? AS INTEGER)", new String[] { id });
            }
            db.setTransactionSuccessful();
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return success;
    }

}
