/*
 * Reports whether the per-user SQLite database named "contact" plus the user id holds a
 * CONTACTS_INFO table, opening or creating that database file to check.
 */
package com.taldabex.guanjia.contact.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class ContactTableChecker {

    /**
     * 检测某个用户的通讯录表是否存在
     */
    public static boolean tableExists(Context context, String userId) {
        SQLiteDatabase db = context.openOrCreateDatabase("contact" + userId, Context.MODE_PRIVATE, null);

        // Table names are unique in sqlite_master, so the single count row is 0 or 1 here.
        Cursor cursor = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type='table' AND name='CONTACTS_INFO'", null);
        boolean result = false;
        if (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            if (count > 0) {
                result = true;
            }
        }
        cursor.close();
        db.close();
        return result;
    }
}
