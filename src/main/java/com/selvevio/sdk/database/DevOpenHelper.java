/*
 * Opens the greenDAO database and replaces the upgrade step with a MigrationHelper data migration
 * for ContactsInfoDao.
 */
package com.selvevio.sdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.selvevio.sdk.database.daoentity.ContactsInfoDao;
import com.selvevio.sdk.database.daoentity.DaoMaster;
import com.selvevio.sdk.log.LogUtil;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库升级类
 */

public class DevOpenHelper extends DaoMaster.DevOpenHelper {

    public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory) {
        super(context, name, cursorFactory);
    }

    public DevOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        LogUtil.d("oldVersion===" + oldVersion + "==newVersion===" + newVersion);
        // super.onUpgrade is not called, so only the migration runs; when newVersion is not
        // greater than oldVersion nothing changes.
        if (newVersion > oldVersion) {//数据库升级
            MigrationHelper.getInstance().migrate(db, ContactsInfoDao.class);//数据库迁移
        }
    }
}
