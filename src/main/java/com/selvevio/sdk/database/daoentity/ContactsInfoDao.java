/*
 * Maps ContactsInfo objects to rows of the CONTACTS_INFO table for greenDAO. Properties, the
 * CREATE TABLE statement, the two bindValues overloads and both readEntity methods all use the
 * same column order 0 to 8, with bind positions one higher than property ordinals. greenDAO calls
 * bindValues before executing an insert or update, readEntity when turning cursor rows into
 * objects, and updateKeyAfterInsert to copy the generated row id back into the entity. Only number
 * is a primitive; every other column may hold NULL and maps to a null field.
 */
package com.selvevio.sdk.database.daoentity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selvevio.sdk.database.bean.ContactsInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CONTACTS_INFO".
 */
public class ContactsInfoDao extends AbstractDao<ContactsInfo, Long> {

    /**
     * Table name used by greenDAO's generated SQL; it must match the quoted name in createTable
     * and dropTable.
     */
    public static final String TABLENAME = "CONTACTS_INFO";

    /**
     * Properties of entity ContactsInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal used for cursor offsets and bind positions, and
         * the last is the SQL column name; only Id is marked as primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property UserHeadUrl = new Property(3, String.class, "userHeadUrl", false, "USER_HEAD_URL");
        public final static Property UserMobile = new Property(4, String.class, "userMobile", false, "USER_MOBILE");
        public final static Property ProjectRoles = new Property(5, String.class, "projectRoles", false, "PROJECT_ROLES");
        public final static Property QdAccountId = new Property(6, String.class, "qdAccountId", false, "QD_ACCOUNT_ID");
        public final static Property Time = new Property(7, Long.class, "time", false, "TIME");
        /**
         * Primitive int, so the column is NOT NULL and the value is always bound, never skipped.
         */
        public final static Property Number = new Property(8, int.class, "number", false, "NUMBER");
    }

    public ContactsInfoDao(DaoConfig config) {
        super(config);
    }

    public ContactsInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, the statement fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACTS_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT ," + // 1: userId
                "\"USER_NAME\" TEXT ," + // 2: userName
                "\"USER_HEAD_URL\" TEXT ," + // 3: userHeadUrl
                "\"USER_MOBILE\" TEXT ," + // 4: userMobile
                "\"PROJECT_ROLES\" TEXT ," + // 5: projectRoles
                "\"QD_ACCOUNT_ID\" TEXT ," + // 6: qdAccountId
                "\"TIME\" INTEGER ," + // 7: time
                "\"NUMBER\" INTEGER NOT NULL);"); // 8: number
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, the drop succeeds even when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACTS_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContactsInfo entity) {
        // Statements are reused across entities, so earlier values must be cleared; otherwise a
        // null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound, so the insert gets NULL for the INTEGER PRIMARY KEY
        // AUTOINCREMENT column and SQLite assigns the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
        String userHeadUrl = entity.getUserHeadUrl();
        if (userHeadUrl != null) {
            stmt.bindString(4, userHeadUrl);
        }
        String userMobile = entity.getUserMobile();
        if (userMobile != null) {
            stmt.bindString(5, userMobile);
        }
        String projectRoles = entity.getProjectRoles();
        if (projectRoles != null) {
            stmt.bindString(6, projectRoles);
        }
        String qdAccountId = entity.getQdAccountId();
        if (qdAccountId != null) {
            stmt.bindString(7, qdAccountId);
        }
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(8, time);
        }
        // Bind position 9 is property ordinal 8; number has no null check because it is a
        // primitive.
        stmt.bindLong(9, entity.getNumber());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ContactsInfo entity) {
        // Makes the same bindings as the DatabaseStatement overload, for the plain Android
        // statement type; both must be changed together.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
        String userHeadUrl = entity.getUserHeadUrl();
        if (userHeadUrl != null) {
            stmt.bindString(4, userHeadUrl);
        }
        String userMobile = entity.getUserMobile();
        if (userMobile != null) {
            stmt.bindString(5, userMobile);
        }
        String projectRoles = entity.getProjectRoles();
        if (projectRoles != null) {
            stmt.bindString(6, projectRoles);
        }
        String qdAccountId = entity.getQdAccountId();
        if (qdAccountId != null) {
            stmt.bindString(7, qdAccountId);
        }
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(8, time);
        }
        stmt.bindLong(9, entity.getNumber());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block; offset is where that block
        // starts in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ContactsInfo readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 to offset+8 in Properties order; with offset 2, userId comes from
        // cursor column 3 and number from column 10. A NULL text or long column becomes null.
        ContactsInfo entity = new ContactsInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userHeadUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userMobile
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // projectRoles
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // qdAccountId
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // time
            cursor.getInt(offset + 8) // number
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ContactsInfo entity, int offset) {
        // Overwrites every persisted field of an existing object from the row, setting fields to
        // null for NULL columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserHeadUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserMobile(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProjectRoles(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setQdAccountId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setNumber(cursor.getInt(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(ContactsInfo entity, long rowId) {
        // Stores the database-assigned row id in the entity, so getKey and hasKey report it
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ContactsInfo entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ContactsInfo entity) {
        // True once the entity has an id, either set by the caller or written back after insert;
        // expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
