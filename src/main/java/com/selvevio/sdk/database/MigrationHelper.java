/*
 * Carries rows across a greenDAO schema change for the DAO classes passed to migrate, working on
 * an open Database. Three passes run in order: existing tables are renamed aside, DaoMaster drops
 * and recreates every table it knows, then each renamed table's rows are copied into the new
 * table. Tables of the given classes that did not exist before are only created, empty.
 */
package com.selvevio.sdk.database;

import android.database.Cursor;

import com.selvevio.sdk.database.daoentity.DaoMaster;
import com.selvevio.sdk.log.LogUtil;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 数据库升级时保留数据：给出的表先改名为临时表，重建所有表后把新旧表共有的列拷回，再删临时表
 */
public class MigrationHelper {
    private static final String TEMP_SUFFIX = "_TEMP";
    /**
     * Created lazily under the class lock by getInstance, and holds no state.
     */
    private static MigrationHelper instance;

    private MigrationHelper() {
    }

    public static synchronized MigrationHelper getInstance() {
        if (instance == null) {
            instance = new MigrationHelper();
        }
        return instance;
    }

    @SafeVarargs
    public final void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> configs = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // DaoConfig reads each DAO's table name and properties from its class.
            configs.add(new DaoConfig(db, daoClass));
        }
        List<String> renamed = new ArrayList<>();
        for (DaoConfig config : configs) {
            if (tableExists(db, config.tablename)) {
                // Any leftover temp table is dropped first so the rename cannot clash with an
                // existing name.
                db.execSQL("DROP TABLE IF EXISTS \"" + config.tablename + TEMP_SUFFIX + "\"");
                db.execSQL("ALTER TABLE \"" + config.tablename + "\" RENAME TO \"" + config.tablename + TEMP_SUFFIX + "\"");
                renamed.add(config.tablename);
            }
        }
        DaoMaster.dropAllTables(db, true);
        DaoMaster.createAllTables(db, false);
        for (DaoConfig config : configs) {
            if (!renamed.contains(config.tablename)) {
                continue;
            }
            String temp = config.tablename + TEMP_SUFFIX;
            List<String> oldColumns = columns(db, temp);
            List<String> common = new ArrayList<>();
            List<String> values = new ArrayList<>();
            // Columns come from the new schema. A column is copied if the old table had it. A new
            // column of primitive Java type is filled with 0. Any other new column is left out of
            // the insert so the new table's default applies. Old columns missing from the new
            // schema are not copied.
            for (Property property : config.properties) {
                String column = property.columnName;
                if (oldColumns.contains(column)) {
                    common.add("\"" + column + "\"");
                    values.add("\"" + column + "\"");
                } else if (property.type.isPrimitive()) {
                    common.add("\"" + column + "\"");
                    values.add("0");
                }
            }
            if (!common.isEmpty()) {
                String list = join(common);
                db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + list + ") SELECT " + join(values) + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
            LogUtil.d("migrated " + config.tablename + " columns " + common);
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type='table' AND name=?", new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> columns(Database db, String table) {
        // LIMIT 0 returns no rows, but the cursor still carries the column names.
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
        try {
            return new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        } finally {
            cursor.close();
        }
    }

    /**
     * Joins with bare commas: items a and b give a,b.
     */
    private static String join(List<String> items) {
        StringBuilder sb = new StringBuilder();
        for (String item : items) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(item);
        }
        return sb.toString();
    }
}
