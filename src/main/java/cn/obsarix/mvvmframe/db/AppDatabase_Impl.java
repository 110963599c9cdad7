/*
 * Implements the abstract Room database for a single app_config table. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops, validates and opens the schema, and forwards each
 * lifecycle event to any registered RoomDatabase callbacks. onOpen stores the opened database and
 * starts invalidation tracking, so the tracker built by createInvalidationTracker watches
 * app_config. clearAllTables empties that table off the main thread, and getRequiredTypeConverters
 * supplies the ConfigTypeConverter instance. No auto-migrations or specs are declared.
 */
package cn.obsarix.mvvmframe.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import converter.ConfigTypeConverter;
import converter.ConverterFactory;

public final class AppDatabase_Impl extends AppDatabase {
    @Override
    public void clearAllTables() {
        // Room rejects this call on the main thread unless main-thread queries were allowed,
        // because the delete, checkpoint and VACUUM below block on disk I/O.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside a Room transaction so observers are notified once it commits;
            // if execSQL throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // delete back.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `app_config`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after endTransaction even when the delete failed; the full WAL checkpoint is
            // issued first so the VACUUM below works on the checkpointed file.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is only attempted when no outer
            // transaction is still open on this connection.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables or views, so both maps stay empty and app_config is the
        // only observed table.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "app_config");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 1 must match the @Database version; the two strings passed after the
        // delegate are the identity hashes Room checks against room_master_table to detect a
        // changed schema.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase database) {
                // key is the primary key, so at most one row exists per key, and all three columns
                // reject NULL.
                database.execSQL("CREATE TABLE IF NOT EXISTS `app_config` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`key`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on fixed id 42 keeps exactly one identity row in Room's master
                // table across repeated creates.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1ffa60cb049f614059869fcc6e6201ad')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase database) {
                // Used when Room falls back to destructive migration; once the table is dropped,
                // every registered callback receives onDestructiveMigration with the same
                // database.
                database.execSQL("DROP TABLE IF EXISTS `app_config`");
                List<? extends RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onDestructiveMigration(database);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase database) {
                List<? extends RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onCreate(database);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase database) {
                // mDatabase is set and the invalidation tracker initialised before user onOpen
                // callbacks run, so those callbacks can already query and observe app_config.
                AppDatabase_Impl.this.mDatabase = database;
                AppDatabase_Impl.this.internalInitInvalidationTracker(database);
                List<? extends RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onOpen(database);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase database) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase database) {
                DBUtil.dropFtsSyncTriggers(database);
            }

            // Compares the expected app_config schema with the table found on disk
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                HashMap<String, TableInfo.Column> columns = new HashMap<>(3);
                columns.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
                columns.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
                columns.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> indices = new HashSet<>(0);
                TableInfo expected = new TableInfo("app_config", columns, foreignKeys, indices);
                // TableInfo.read inspects the table on disk; any difference in columns,
                // nullability, primary-key position, foreign keys or indices makes validation
                // fail, and the message lists both the expected and the found schema.
                TableInfo existing = TableInfo.read(database, "app_config");
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "app_config(cn.obsarix.mvvmframe.db.entity.AppConfigEntity).\n Expected:\n" + expected
                            + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "1ffa60cb049f614059869fcc6e6201ad", "1ed57e29b6069188971bb4fbe2de1b1a");
        // The RoomOpenHelper becomes the SQLite open callback, so creation, migration and
        // validation run when the factory-built helper first opens the database named in the
        // configuration.
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public List getAutoMigrations(Map map) {
        return new ArrayList<>();
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public Map getRequiredTypeConverters() {
        Map typeConvertersMap = new HashMap();
        // Registers ConfigTypeConverter as a required converter, paired with the object
        // ConverterFactory.createConverter returns.
        typeConvertersMap.put(ConfigTypeConverter.class, ConverterFactory.createConverter());
        return typeConvertersMap;
    }
}
