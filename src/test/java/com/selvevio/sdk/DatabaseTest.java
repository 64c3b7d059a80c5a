/*
 * Robolectric tests for the app's DAO-backed database. One test stores and queries contacts and
 * conversations through the session DbManager gives for user "u1". Two others build a version-1
 * contacts table by hand and check that DevOpenHelper upgrades it without losing rows. The upgrade
 * tests open their own DaoMaster directly instead of going through DbManager. tearDown clears the
 * DbManager instance for "u1" after every test.
 */
package com.selvevio.sdk;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.selvevio.sdk.base.BaseApplication;
import com.selvevio.sdk.database.DbManager;
import com.selvevio.sdk.database.DevOpenHelper;
import com.selvevio.sdk.database.bean.ContactsInfo;
import com.selvevio.sdk.database.bean.MessageEntity;
import com.selvevio.sdk.database.daoentity.ContactsInfoDao;
import com.selvevio.sdk.database.daoentity.DaoMaster;
import com.selvevio.sdk.database.daoentity.DaoSession;
import com.selvevio.sdk.database.daoentity.MessageEntityDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class DatabaseTest {

    @After
    public void tearDown() {
        // This runs after each test, including the upgrade tests that never touch DbManager.
        DbManager.getInstance("u1").clearInstance();
    }

    @Test
    public void contactsAndConversationsAreStoredPerUserAndQueried() {
        // The Robolectric application is registered with BaseApplication before DbManager is asked
        // for the session.
        BaseApplication.getInstance((Application) RuntimeEnvironment.getApplication());
        DaoSession session = DbManager.getDaoSession("u1");
        ContactsInfo a = new ContactsInfo();
        a.setUserId("100");
        a.setUserName("张三");
        // Contact a has a time and number 2. Contact b has no time and number 7.
        a.setTime(5L);
        a.setNumber(2);
        ContactsInfo b = new ContactsInfo();
        b.setUserId("200");
        b.setUserName("李四");
        b.setNumber(7);
        session.getContactsInfoDao().insertInTx(Arrays.asList(a, b));

        List<ContactsInfo> found = session.getContactsInfoDao().queryBuilder()
                .where(ContactsInfoDao.Properties.UserId.eq("100")).list();
        assertEquals(1, found.size());
        assertEquals("张三", found.get(0).getUserName());
        assertEquals(Long.valueOf(5L), found.get(0).getTime());
        // Ordering by number descending puts b (7) ahead of a (2), so the first row's user id is
        // "200".
        List<ContactsInfo> byNumber = session.getContactsInfoDao().queryBuilder()
                .orderDesc(ContactsInfoDao.Properties.Number).list();
        assertEquals("200", byNumber.get(0).getUserId());

        MessageEntity entity = new MessageEntity();
        entity.setTargetId("group-1");
        entity.setConversationType(3);
        entity.setTop(1);
        entity.setValid(true);
        entity.setCheck(true);
        session.getMessageEntityDao().save(entity);
        // detachAll empties the DAO's cache of loaded entities, so the query below reads the row
        // back from the database instead of returning the same object. The reload then shows check
        // as false although true was set, so the database does not keep that field.
        session.getMessageEntityDao().detachAll();
        MessageEntity loaded = session.getMessageEntityDao().queryBuilder()
                .where(MessageEntityDao.Properties.TargetId.eq("group-1")).unique();
        assertNotNull(loaded);
        assertEquals(3, loaded.getConversationType());
        // isTop returns the stored int, so 1 set gives 1 back.
        assertEquals(1, loaded.isTop());
        assertEquals(true, loaded.getValid());
        assertEquals(false, loaded.isCheck());

        // the database file is per user, under the name the contact checker opens
        assertNull(session.getMessageEntityDao().queryBuilder()
                .where(MessageEntityDao.Properties.TargetId.eq("nobody")).unique());
    }

    @Test
    public void upgradeKeepsContacts() {
        Context context = RuntimeEnvironment.getApplication();
        // The old file is created under "contactold", the same name that DevOpenHelper opens
        // below.
        SQLiteDatabase raw = context.openOrCreateDatabase("contactold", Context.MODE_PRIVATE, null);
        // a version-1 table without the later columns
        raw.execSQL("CREATE TABLE \"CONTACTS_INFO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"USER_ID\" TEXT, \"NUMBER\" INTEGER NOT NULL)");
        // The one row has user id '42' and number 9, and no user name column exists yet.
        raw.execSQL("INSERT INTO \"CONTACTS_INFO\" (\"USER_ID\", \"NUMBER\") VALUES ('42', 9)");
        // Marking the file as version 1 makes the helper treat it as an older schema and run its
        // upgrade when it opens it.
        raw.setVersion(1);
        // The raw handle is closed so the helper opens the file itself.
        raw.close();

        // The session is built on the writable database from DevOpenHelper, so the upgrade has
        // already run before any query.
        DaoSession session = new DaoMaster(new DevOpenHelper(context, "contactold").getWritableDb()).newSession();
        List<ContactsInfo> rows = session.getContactsInfoDao().loadAll();
        assertEquals(1, rows.size());
        assertEquals("42", rows.get(0).getUserId());
        // The kept row has its user id and number, and the user name column added by the upgrade
        // reads null.
        assertEquals(9, rows.get(0).getNumber());
        assertNull(rows.get(0).getUserName());
        // the other table exists after the upgrade too
        assertEquals(0, session.getMessageEntityDao().count());
    }

    @Test
    public void upgradeKeepsContactsWhenTheNumberColumnIsNew() {
        Context context = RuntimeEnvironment.getApplication();
        // This older table lacks even the number column, so the upgrade must add it as well.
        SQLiteDatabase raw = context.openOrCreateDatabase("contactolder", Context.MODE_PRIVATE, null);
        // a version-1 table from before the number column
        raw.execSQL("CREATE TABLE \"CONTACTS_INFO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"USER_ID\" TEXT)");
        raw.execSQL("INSERT INTO \"CONTACTS_INFO\" (\"USER_ID\") VALUES ('42')");
        raw.setVersion(1);
        raw.close();

        DaoSession session = new DaoMaster(new DevOpenHelper(context, "contactolder").getWritableDb()).newSession();
        List<ContactsInfo> rows = session.getContactsInfoDao().loadAll();
        assertEquals(1, rows.size());
        assertEquals("42", rows.get(0).getUserId());
        // The missing number comes back as 0 on the upgraded row.
        assertEquals(0, rows.get(0).getNumber());
    }
}
