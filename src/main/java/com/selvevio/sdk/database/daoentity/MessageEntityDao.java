/*
 * Maps MessageEntity objects to rows of the MESSAGE_ENTITY table for greenDAO. Properties, the
 * CREATE TABLE statement, both bindValues overloads and both readEntity methods share column order
 * 0 to 12, and each bind position is the property ordinal plus one. greenDAO binds an entity
 * before an insert or update, reads cursor rows back with readEntity, and calls
 * updateKeyAfterInsert to put the generated row id into the entity. The transient check field has
 * no column and is neither written nor read.
 */
package com.selvevio.sdk.database.daoentity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selvevio.sdk.database.bean.MessageEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE_ENTITY".
 */
public class MessageEntityDao extends AbstractDao<MessageEntity, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "MESSAGE_ENTITY";

    /**
     * Properties of entity MessageEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal first, SQL column name last; the ordinal is the cursor offset and, plus one, the
         * bind position.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TargetId = new Property(1, String.class, "targetId", false, "TARGET_ID");
        /**
         * Every int and boolean property is a primitive, so its column is NOT NULL and the value
         * is always bound.
         */
        public final static Property ConversationType = new Property(2, int.class, "conversationType", false, "CONVERSATION_TYPE");
        public final static Property ConversationTitle = new Property(3, String.class, "conversationTitle", false, "CONVERSATION_TITLE");
        public final static Property ConversationContent = new Property(4, String.class, "conversationContent", false, "CONVERSATION_CONTENT");
        public final static Property ConversationTime = new Property(5, Long.class, "conversationTime", false, "CONVERSATION_TIME");
        public final static Property IconUrl = new Property(6, String.class, "iconUrl", false, "ICON_URL");
        public final static Property LatestMessageId = new Property(7, int.class, "latestMessageId", false, "LATEST_MESSAGE_ID");
        public final static Property NotificationStatus = new Property(8, int.class, "notificationStatus", false, "NOTIFICATION_STATUS");
        public final static Property Top = new Property(9, int.class, "top", false, "TOP");
        public final static Property UnReadMessageCount = new Property(10, int.class, "unReadMessageCount", false, "UN_READ_MESSAGE_COUNT");
        public final static Property CustomAssistantType = new Property(11, int.class, "customAssistantType", false, "CUSTOM_ASSISTANT_TYPE");
        /**
         * Declared boolean here but stored in an INTEGER column as 1 or 0.
         */
        public final static Property Valid = new Property(12, boolean.class, "valid", false, "VALID");
    }

    public MessageEntityDao(DaoConfig config) {
        super(config);
    }

    public MessageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Without IF NOT EXISTS, the statement fails when the table is already present.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TARGET_ID\" TEXT ," + // 1: targetId
                "\"CONVERSATION_TYPE\" INTEGER NOT NULL ," + // 2: conversationType
                "\"CONVERSATION_TITLE\" TEXT ," + // 3: conversationTitle
                "\"CONVERSATION_CONTENT\" TEXT ," + // 4: conversationContent
                "\"CONVERSATION_TIME\" INTEGER ," + // 5: conversationTime
                "\"ICON_URL\" TEXT ," + // 6: iconUrl
                "\"LATEST_MESSAGE_ID\" INTEGER NOT NULL ," + // 7: latestMessageId
                "\"NOTIFICATION_STATUS\" INTEGER NOT NULL ," + // 8: notificationStatus
                "\"TOP\" INTEGER NOT NULL ," + // 9: top
                "\"UN_READ_MESSAGE_COUNT\" INTEGER NOT NULL ," + // 10: unReadMessageCount
                "\"CUSTOM_ASSISTANT_TYPE\" INTEGER NOT NULL ," + // 11: customAssistantType
                "\"VALID\" INTEGER NOT NULL);"); // 12: valid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, the drop avoids an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageEntity entity) {
        // Clears values left from the previous entity on this reused statement, so skipped null
        // fields really bind as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // An unbound id inserts NULL into the autoincrement key, letting SQLite choose the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The TARGET_ID column has no UNIQUE constraint, so several rows can share a targetId.
        String targetId = entity.getTargetId();
        if (targetId != null) {
            stmt.bindString(2, targetId);
        }
        // Primitive columns are bound with no null check.
        stmt.bindLong(3, entity.getConversationType());
        String conversationTitle = entity.getConversationTitle();
        if (conversationTitle != null) {
            stmt.bindString(4, conversationTitle);
        }
        String conversationContent = entity.getConversationContent();
        if (conversationContent != null) {
            stmt.bindString(5, conversationContent);
        }
        // conversationTime is nullable and, like the text columns, is skipped when null.
        Long conversationTime = entity.getConversationTime();
        if (conversationTime != null) {
            stmt.bindLong(6, conversationTime);
        }
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(7, iconUrl);
        }
        stmt.bindLong(8, entity.getLatestMessageId());
        stmt.bindLong(9, entity.getNotificationStatus());
        // isTop returns the stored int, so the value is written unchanged; 1 stays 1.
        stmt.bindLong(10, entity.isTop());
        stmt.bindLong(11, entity.getUnReadMessageCount());
        stmt.bindLong(12, entity.getCustomAssistantType());
        // The boolean becomes 1L for true and 0L for false, matching the read side, where any
        // non-zero value is true.
        stmt.bindLong(13, entity.getValid() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageEntity entity) {
        // Makes the same bindings as the DatabaseStatement overload; the two must be kept in step.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String targetId = entity.getTargetId();
        if (targetId != null) {
            stmt.bindString(2, targetId);
        }
        stmt.bindLong(3, entity.getConversationType());
        String conversationTitle = entity.getConversationTitle();
        if (conversationTitle != null) {
            stmt.bindString(4, conversationTitle);
        }
        String conversationContent = entity.getConversationContent();
        if (conversationContent != null) {
            stmt.bindString(5, conversationContent);
        }
        Long conversationTime = entity.getConversationTime();
        if (conversationTime != null) {
            stmt.bindLong(6, conversationTime);
        }
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(7, iconUrl);
        }
        stmt.bindLong(8, entity.getLatestMessageId());
        stmt.bindLong(9, entity.getNotificationStatus());
        stmt.bindLong(10, entity.isTop());
        stmt.bindLong(11, entity.getUnReadMessageCount());
        stmt.bindLong(12, entity.getCustomAssistantType());
        stmt.bindLong(13, entity.getValid() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block, returning null when that
        // column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MessageEntity readEntity(Cursor cursor, int offset) {
        // Passes columns offset+0 to offset+12 to the constructor in order; with offset 0, column
        // 9 fills top and column 12 fills valid. Nullable columns become null, primitive ones use
        // getInt, and valid is true for any non-zero short, so a stored 1 reads as true and 0 as
        // false.
        MessageEntity entity = new MessageEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // targetId
            cursor.getInt(offset + 2), // conversationType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // conversationTitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // conversationContent
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // conversationTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // iconUrl
            cursor.getInt(offset + 7), // latestMessageId
            cursor.getInt(offset + 8), // notificationStatus
            cursor.getInt(offset + 9), // top
            cursor.getInt(offset + 10), // unReadMessageCount
            cursor.getInt(offset + 11), // customAssistantType
            cursor.getShort(offset + 12) != 0 // valid
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MessageEntity entity, int offset) {
        // Overwrites all 13 persisted fields of an existing object from the row; check keeps
        // whatever value it had.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTargetId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setConversationType(cursor.getInt(offset + 2));
        entity.setConversationTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setConversationContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setConversationTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setIconUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLatestMessageId(cursor.getInt(offset + 7));
        entity.setNotificationStatus(cursor.getInt(offset + 8));
        entity.setTop(cursor.getInt(offset + 9));
        entity.setUnReadMessageCount(cursor.getInt(offset + 10));
        entity.setCustomAssistantType(cursor.getInt(offset + 11));
        // Any non-zero stored value reads as true; only 0 reads as false.
        entity.setValid(cursor.getShort(offset + 12) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(MessageEntity entity, long rowId) {
        // Writes the new row id into the entity, so hasKey is true afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MessageEntity entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageEntity entity) {
        // Expects a non-null entity; the key counts as present once id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
